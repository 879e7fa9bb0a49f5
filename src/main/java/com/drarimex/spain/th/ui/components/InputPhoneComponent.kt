/*
 * Combines a country-code picker, a text field, a title and an error label into one form field for
 * phone numbers. init inflates the layout, reads the hint and title from styled attributes, and
 * picks the starting country from the device locale, falling back to "es" when the locale has no
 * country. Callers can read the number as parts (a prefix of name code and dial code joined by
 * "_", plus the typed body) or as one string of "00", the dial code and the body. setPhoneNumber
 * accepts the same prefix form that getPrefix returns. The error state lives only in the error
 * label's visibility, which setErrorMessage sets and getErrorMessage reads.
 */
package com.drarimex.spain.th.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.text.InputFilter
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources

import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.InputPhoneComponentBinding

import java.util.Locale

class InputPhoneComponent : LinearLayout, InputPhoneComponentAccessors {

    private lateinit var binding: InputPhoneComponentBinding
    private lateinit var mContext: Context
    private var title: String? = null
    private var hint: String? = null
    private var phoneBody: String? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        mContext = context
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated views directly to this LinearLayout.
        binding = InputPhoneComponentBinding.inflate(inflater, this, true)

        // The typed array is recycled right after the two reads, so it must not be used after that
        // point.
        val ta = getContext().obtainStyledAttributes(attrs, R.styleable.InputPhoneComponentAlt)

        // Attribute indices within InputPhoneComponentAlt: 0 = hint, 1 = title
        hint = ta.getString(0)
        title = ta.getString(1)

        ta.recycle()

        binding.tvTitle.text = title
        binding.etInput.hint = hint

        (Locale.getDefault().country).let { country ->

            if (country != "") {
                binding.countryCodePicker.setDefaultCountryUsingNameCode(country)
            } else {
                binding.countryCodePicker.setDefaultCountryUsingNameCode("es")
            }
        }

        // This is called after the default is set so that the current selection moves to that
        // default country.
        binding.countryCodePicker.resetToDefaultCountry()
    }

    fun setTitle(title: String?) {
        this.title = title
        binding.tvTitle.text = title
    }

    override fun setErrorMessage(errorMessage: String?) {

        // Passing null clears the text, hides the label and restores the normal background.
        if (errorMessage != null) {
            binding.tvError.text = errorMessage
            binding.tvError.visibility = View.VISIBLE
            binding.etInput.background =
                AppCompatResources.getDrawable(mContext, R.drawable.bg_form_input_red)
        } else {
            binding.tvError.text = ""
            binding.tvError.visibility = View.GONE
            binding.etInput.background =
                AppCompatResources.getDrawable(mContext, R.drawable.bg_form_input)
        }
    }

    // Format: "<country name code>_<country phone code>"
    override fun getPrefix(): String {
        // For example, name code ES and dial code 34 give "ES_34".
        return "${binding.countryCodePicker.selectedCountryNameCode}_${binding.countryCodePicker.selectedCountryCode}"
    }

    override fun getPrefixCountryCode(): String {
        return binding.countryCodePicker.selectedCountryNameCode
    }

    override fun getPhoneBody(): String {
        return binding.etInput.text.toString()
    }

    override fun getPhone(): String {
        // For example, dial code 34 and body 612345678 give "0034612345678". The body is used
        // exactly as typed.
        return "00" + binding.countryCodePicker.selectedCountryCode + binding.etInput.text.toString()
    }

    fun setPhoneInputFilters(filters: Array<InputFilter>) {
        binding.etInput.filters = filters
    }

    fun setPhoneNumber(prefix: String?, phoneBody: String?) {

        if (prefix != null) {
            // Only the part before the first "_" is used, so a value from getPrefix round-trips. A
            // prefix with no "_" is used whole.
            val countryCode = prefix.split("_")[0]

            binding.countryCodePicker.setDefaultCountryUsingNameCode(countryCode.lowercase(Locale.getDefault()))
            binding.countryCodePicker.resetToDefaultCountry()
        }

        this.phoneBody = phoneBody
        // A null body leaves the typed text unchanged but still clears the stored phoneBody.
        phoneBody?.let { binding.etInput.setText(it) }
    }

    fun setExcludedCountries(excludedCountries: String?) {
        binding.countryCodePicker.setExcludedCountries(excludedCountries)
    }

    fun setInputEnabled(inputEnabled: Boolean) {
        binding.etInput.isEnabled = inputEnabled
        // Disabling the field also makes the picker unclickable, so the prefix is locked too.
        binding.countryCodePicker.setCcpClickable(inputEnabled)
    }

    /** The error shown, or null when none is. */
    override fun getErrorMessage(): String? = if (binding.tvError.visibility == View.VISIBLE) binding.tvError.text.toString() else null
}
