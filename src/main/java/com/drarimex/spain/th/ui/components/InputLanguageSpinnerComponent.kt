/*
 * Shows a language spinner with a flag image and applies the chosen language app-wide through the
 * application singleton. The adapter lists names from LanguageEnum, and init preselects the
 * application's current language. Each new selection maps the spinner position to a language code,
 * swaps the flag, sets the locale and then calls the optional change listener. The languageIndex
 * stored in the application prevents repeated work when the same position is selected again.
 */
package com.drarimex.spain.th.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import com.drarimex.spain.th.databinding.InputLanguageSpinnerComponentBinding
import com.drarimex.spain.th.enums.LanguageEnum
import com.drarimex.spain.th.utils.MyApplication

class InputLanguageSpinnerComponent : LinearLayout {
    private var onLanguageChanged: OnLanguageChanged? = null
    private lateinit var binding: InputLanguageSpinnerComponentBinding

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        binding = InputLanguageSpinnerComponentBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        val adapter = ArrayAdapter(
            getContext(), android.R.layout.simple_spinner_item, LanguageEnum.getLanguageNameList()
        )

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinner.setAdapter(adapter)

        binding.spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A null or different stored index means the position is new; reselecting the
                // stored one does nothing and fires no callback, for example the preselection from
                // init when it matches the stored index.
                if (MyApplication.getInstance().languageIndex == null || MyApplication.getInstance().languageIndex != position) {
                    MyApplication.getInstance().languageIndex = position

                    // Positions 1, 2 and 3 map to ES, DE and FR; 0 and any other position fall
                    // back to EN, so this mapping must follow the adapter's list order.
                    when(position) {
                        1 -> {
                            val selectedLanguage = LanguageEnum.getLanguageFromCode("ES")
                            binding.flag.setImageResource(selectedLanguage!!.flag)
                            MyApplication.getInstance().setLocale("ES")
                        }
                        2 -> {
                            val selectedLanguage = LanguageEnum.getLanguageFromCode("DE")
                            binding.flag.setImageResource(selectedLanguage!!.flag)
                            MyApplication.getInstance().setLocale("DE")
                        }
                        3 -> {
                            val selectedLanguage = LanguageEnum.getLanguageFromCode("FR")
                            binding.flag.setImageResource(selectedLanguage!!.flag)
                            MyApplication.getInstance().setLocale("FR")
                        }
                        else -> {
                            val selectedLanguage = LanguageEnum.getLanguageFromCode("EN")
                            binding.flag.setImageResource(selectedLanguage!!.flag)
                            MyApplication.getInstance().setLocale("EN")
                        }
                    }

                    // Called only after the locale has been set, so the listener sees the new
                    // language.
                    if (onLanguageChanged != null)
                        onLanguageChanged!!.onLanguageChanged()
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        })

        // Tapping the flag opens the spinner's dropdown as if the spinner itself were tapped.
        binding.flag.setOnClickListener { binding.spinner.performClick() }

        val languageEnum: LanguageEnum = MyApplication.getInstance().languageEnum

        setOptionSelected(languageEnum)
    }

    fun setOptionSelected(languageEnum: LanguageEnum) {
        // The enum's ordinal is used as the spinner position, so the name list order must follow
        // the enum order for the shown name and flag to agree.
        binding.spinner.setSelection(languageEnum.ordinal)
        binding.flag.setImageResource(languageEnum.flag)
    }

    fun setOnLanguageChanged(onLanguageChanged: OnLanguageChanged?) {
        this.onLanguageChanged = onLanguageChanged
    }

    interface OnLanguageChanged {
        fun onLanguageChanged()
    }
}
