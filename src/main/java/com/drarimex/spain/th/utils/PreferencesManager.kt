/*
 * Stores and reads single values in one private SharedPreferences file, "SpTH_Prefs", through
 * static helpers that Java can also call. Every call looks the file up again from the given
 * Context, so the class itself keeps no state. Writes go through apply, which updates the
 * in-memory values at once and saves to disk in the background. Reads fall back to a fixed default
 * when the key is absent.
 */
package com.drarimex.spain.th.utils

import android.content.Context
import com.google.gson.Gson

class PreferencesManager {

    companion object {

        @JvmStatic
        fun save(context: Context, key: String?, value: String?) {
            val sharedPreferences = context.getSharedPreferences("SpTH_Prefs", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(key, value)
            editor.apply()
        }

        /**
         * Stores the list as the single string its toString produces. For example, the items a and
         * b are stored as "[a, b]".
         */
        @JvmStatic
        fun save(context: Context, key: String?, value: ArrayList<String>) {
            val sharedPreferences = context.getSharedPreferences("SpTH_Prefs", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(key, value.toString())
            editor.apply()
        }

        @JvmStatic
        fun save(context: Context, key: String?, value: Int) {
            val sharedPreferences = context.getSharedPreferences("SpTH_Prefs", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putInt(key, value)
            editor.apply()
        }

        /**
         * A null value makes the !! throw NullPointerException before anything is put or applied,
         * so nothing is stored.
         */
        @JvmStatic
        fun save(context: Context, key: String?, value: Long?) {
            val sharedPreferences = context.getSharedPreferences("SpTH_Prefs", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putLong(key, value!!)
            editor.apply()
        }

        @JvmStatic
        fun save(context: Context, key: String?, value: Boolean) {
            val sharedPreferences = context.getSharedPreferences("SpTH_Prefs", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putBoolean(key, value)
            editor.apply()
        }

        /**
         * Returns null when nothing is stored under the key.
         */
        @JvmStatic
        fun getString(context: Context, key: String?): String? {
            val sharedPreferences = context.getSharedPreferences("SpTH_Prefs", Context.MODE_PRIVATE)
            return sharedPreferences.getString(key, null)
        }

        /**
         * Parses the stored text with Gson as a JSON array of strings. An absent key gives a new
         * empty list. Text that Gson cannot read as an array makes fromJson throw.
         */
        @JvmStatic
        fun getStringArrayList(context: Context, key: String?): ArrayList<String> {
            val sharedPreferences = context.getSharedPreferences("SpTH_Prefs", Context.MODE_PRIVATE)
            val value = sharedPreferences.getString(key, null)
            if (value != null) {
                val countries: Array<String> = Gson().fromJson(value, Array<String>::class.java)
                return ArrayList(listOf(*countries))
            }
            return ArrayList()
        }

        /**
         * An absent key reads as 0.
         */
        @JvmStatic
        fun getInt(context: Context, key: String?): Int {
            val sharedPreferences = context.getSharedPreferences("SpTH_Prefs", Context.MODE_PRIVATE)
            return sharedPreferences.getInt(key, 0)
        }

        /**
         * An absent key reads as 0L.
         */
        @JvmStatic
        fun getLong(context: Context, key: String?): Long {
            val sharedPreferences = context.getSharedPreferences("SpTH_Prefs", Context.MODE_PRIVATE)
            return sharedPreferences.getLong(key, 0)
        }

        /**
         * An absent key reads as true here, while the overload below lets the caller choose the
         * default.
         */
        @JvmStatic
        fun getBoolean(context: Context, key: String?): Boolean {
            val sharedPreferences = context.getSharedPreferences("SpTH_Prefs", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean(key, true)
        }

        @JvmStatic
        fun getBoolean(context: Context, key: String?, defaultValue: Boolean): Boolean {
            val sharedPreferences = context.getSharedPreferences("SpTH_Prefs", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean(key, defaultValue)
        }

        /**
         * Deletes the key whatever type was stored under it. An absent key leaves the file
         * unchanged.
         */
        @JvmStatic
        fun remove(context: Context, key: String?) {
            context.getSharedPreferences("SpTH_Prefs", Context.MODE_PRIVATE)
                .edit()
                .remove(key)
                .apply()
        }
    }
}
