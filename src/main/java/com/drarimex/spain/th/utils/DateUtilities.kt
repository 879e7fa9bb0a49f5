/*
 * Converts between Date and the app's string formats, with every formatter set to UTC so a stored
 * date keeps its calendar day on any device. Field order for display comes from the app language
 * held by MyApplication, and field order for parsing comes from the device locale. Null input and
 * parse failures both yield null; a failure is printed first. getAge and isOlderThan compare dates
 * through Calendar values.
 */
package com.drarimex.spain.th.utils

import android.content.Context
import com.drarimex.spain.th.enums.LanguageEnum
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic

class DateUtilities {
    companion object {

        @JvmStatic
        fun getStringDate(date: Date?): String? {
            if (date == null) {
                return null
            }
            // Only the day and month order follows the app language. Month names come from
            // Locale.getDefault().
            val dateFormat = if (MyApplication.getInstance().languageEnum == LanguageEnum.ES) {
                SimpleDateFormat("d MMM yyyy", Locale.getDefault())
            } else {
                SimpleDateFormat("MMM d yyyy", Locale.getDefault())
            }
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            return dateFormat.format(date)
        }

        @JvmStatic
        fun getDateFromString(context: Context, date: String?): Date? {
            if (date == null) {
                return null
            }
            // Pattern and locale come from the device's first configured locale, not the app
            // language. Parsing uses UTC, and unparseable input returns null.
            val dateFormat = if (context.resources.configuration.locales[0].language == "es") {
                SimpleDateFormat("d MMM yyyy", Locale.forLanguageTag("ES"))
            } else {
                SimpleDateFormat("MMM d yyyy", Locale.US)
            }
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            var dateToReturn: Date? = null
            try {
                dateToReturn = dateFormat.parse(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return dateToReturn
        }

        /**
         * Parses yyyy-MM-dd as UTC midnight. SimpleDateFormat is lenient by default, so month 13
         * rolls into the next year instead of failing.
         */
        @JvmStatic
        fun getBirthDateFromString(date: String?): Date? {
            if (date == null) {
                return null
            }
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            var dateToReturn: Date? = null
            try {
                dateToReturn = dateFormat.parse(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return dateToReturn
        }

        @JvmStatic
        fun getUTCStringFromDate(date: Date): String {
            // The Z is literal text, so only the UTC zone set below makes that suffix correct.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            return dateFormat.format(date)
        }

        /**
         * Accepts only the form without milliseconds. Text with a fraction before Z fails to parse
         * and returns null.
         */
        @JvmStatic
        fun getDateFromUTCString(date: String?): Date? {
            if (date == null) {
                return null
            }
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            var dateToReturn: Date? = null
            try {
                dateToReturn = dateFormat.parse(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return dateToReturn
        }

        /**
         * A null for either date returns 18. Example: for a birth on month 6 day 15, checked on
         * month 6 day 14 twenty years later, the difference 20 drops to 19. On day 15 it stays 20.
         */
        @JvmStatic
        fun getAge(birthday: Date?, actualDate: Date?): Int {
            if (birthday == null || actualDate == null) {
                return 18
            }
            // Both dates are read in UTC, where picked dates are stored at midnight; the year
            // difference drops by one before the birthday.
            val birthCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            birthCalendar.time = birthday
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.time = actualDate
            var age = calendar[Calendar.YEAR] - birthCalendar[Calendar.YEAR]
            if (calendar[Calendar.MONTH] < birthCalendar[Calendar.MONTH] ||
                (calendar[Calendar.MONTH] == birthCalendar[Calendar.MONTH] &&
                    calendar[Calendar.DAY_OF_MONTH] < birthCalendar[Calendar.DAY_OF_MONTH])) {
                age--
            }
            return age
        }

        /**
         * referenceDate is a span in milliseconds, not a moment. The result is true when arrival
         * lies earlier than now minus that span. With 86,400,000, an arrival 25 hours ago gives
         * true and one 23 hours ago gives false.
         */
        @JvmStatic
        fun isOlderThan(arrivalDate: Date, referenceDate: Long): Boolean {
            val arrivalDateCalendar = Calendar.getInstance()
            arrivalDateCalendar.time = arrivalDate
            val referenceTimeMillis = Calendar.getInstance().timeInMillis - referenceDate
            return arrivalDateCalendar.timeInMillis < referenceTimeMillis
        }
    }
}
