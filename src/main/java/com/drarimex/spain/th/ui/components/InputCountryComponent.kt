/*
 * Provides a compound view made of a title and a country code picker. At construction it reads the
 * title, noSpainFlag and inputEnabled from XML attributes, and it chooses a default country from
 * the device locale. All three constructors route through init, so the binding exists before any
 * setter runs. Setters can later change the title, the selected country, the excluded countries
 * and whether the picker is clickable.
 */
package com.drarimex.spain.th.ui.components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.InputCountryComponentBinding
import com.hbb20.CountryCodePicker

class InputCountryComponent : LinearLayout, InputCountryComponentAccessors {

    private lateinit var mContext: Context
    private var title:String? = null
    private var noSpainFlag: Boolean = false
    private var inputEnabled: Boolean = true
    private lateinit var binding: InputCountryComponentBinding

    constructor(context: Context) : super(context){
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle){
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?){
        mContext = context
        // Inflating with attachToRoot true places the layout's views directly inside this
        // LinearLayout.
        binding = InputCountryComponentBinding.inflate(LayoutInflater.from(context),this, true)
        // With the null attrs passed by the one-argument constructor, the getters below return
        // their defaults: no title, noSpainFlag false and inputEnabled true.
        val typedArray: TypedArray = mContext.theme.obtainStyledAttributes(attrs, R.styleable.InputCountryComponentAlt, 0, 0)
        title = typedArray.getString(R.styleable.InputCountryComponentAlt_title)
        noSpainFlag = typedArray.getBoolean(R.styleable.InputCountryComponentAlt_noSpainFlag, false)
        inputEnabled = typedArray.getBoolean(R.styleable.InputCountryComponentAlt_inputEnabled, true)
        // The typed array is recycled only after every attribute has been read.
        typedArray.recycle()

        binding.tvTitle.text = title
        binding.countryCodePicker.setCcpClickable(inputEnabled)

        // Holds the region code of the first locale, for example "ES" for es-ES, or "" when the
        // locale has no region.
        val currentLanguage: String = mContext.resources.configuration.locales[0].country
        // For example, a locale of fr-FR gives FR, es-ES with noSpainFlag gives DE, and a locale
        // with no region gives ES, or DE if noSpainFlag is set.
        if (currentLanguage != ""){
            binding.countryCodePicker.setDefaultCountryUsingNameCode(currentLanguage)
            if (noSpainFlag && currentLanguage == "ES")
                binding.countryCodePicker.setDefaultCountryUsingNameCode("DE")
        }else{
            if (noSpainFlag){
                binding.countryCodePicker.setDefaultCountryUsingNameCode("DE")
            }else{
                binding.countryCodePicker.setDefaultCountryUsingNameCode("ES")
            }
        }

        // Setting a default does not change the current selection, so this call applies the chosen
        // default to the picker.
        binding.countryCodePicker.resetToDefaultCountry()
    }

    override fun getCountryCodePicker(): CountryCodePicker{
        return binding.countryCodePicker
    }

    fun setTitle(title: String?){
        this.title = title
        binding.tvTitle.text = title
    }

    fun setTitle(resId: Int){
        setTitle(mContext.getString(resId))
    }

    fun setCountry(countryCode: String?){
        // The default country and the reset are applied together in the same way as in init, so
        // the new code becomes the visible selection.
        binding.countryCodePicker.setDefaultCountryUsingNameCode(countryCode)
        binding.countryCodePicker.resetToDefaultCountry()
    }

    fun setExcludedCountries(excludedCountries: String?){
        binding.countryCodePicker.setExcludedCountries(excludedCountries)
    }

    fun setInputEnabled(inputEnabled: Boolean){
        // The flag is stored and applied right away, so the picker's clickability always matches
        // it.
        this.inputEnabled = inputEnabled
        binding.countryCodePicker.setCcpClickable(inputEnabled)
    }
}
