/*
 * Supported languages, each with a code, a display name and a flag drawable; companion helpers
 * look a language up by code or list all display names.
 */
package com.drarimex.spain.th.enums

import com.drarimex.spain.th.R

import java.util.ArrayList

enum class LanguageEnum(val code: String, val languageName: String, val flag: Int) {
    EN("EN", "ENGLISH", R.drawable.flag_united_kingdom),
    ES("ES", "ESPAÑOL", R.drawable.flag_spain),
    DE("DE", "DEUTSCH", R.drawable.flag_germany),
    FR("FR", "FRANÇAIS", R.drawable.flag_france);

    companion object {
        @JvmStatic
        fun getLanguageFromCode(code: String): LanguageEnum? {
            // Linear, case-sensitive scan, so "en" returns null and only "EN" matches.
            for (type: LanguageEnum in values()) {
                if (type.code == code) {
                    return type
                }
            }
            return null
        }

        @JvmStatic
        fun getLanguageNameList(): ArrayList<String> {
            val list: ArrayList<String> = ArrayList()
            // Names come out in declaration order: ENGLISH, ESPAÑOL, DEUTSCH, FRANÇAIS.
            for (type: LanguageEnum in values()) {
                list.add(type.languageName)
            }
            return list
        }
    }
}
