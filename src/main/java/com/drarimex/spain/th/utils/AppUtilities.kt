/*
 * Stateless helpers that Java can call as static methods, since most carry @JvmStatic. They cover
 * a network check, screen height, lookups over zone and string lists, a ';'-joined encoding of
 * lists, hour checks against an arrival date, a reminder alarm, a certificate loaded from a raw
 * resource and recursive enabling of views. No state is shared between the methods. The reminder
 * path creates its notification channel before it sets the alarm.
 */
package com.drarimex.spain.th.utils

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.DisplayMetrics
import android.view.ViewGroup
import com.drarimex.spain.th.R
import com.drarimex.spain.th.models.Zone
import com.drarimex.spain.th.notifications.NotificationPublisher
import java.io.BufferedInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

class AppUtilities {
    companion object {
        @JvmStatic
        fun checkInternetConnection(context: Context): Boolean {
            // True only when the active network has a Wi-Fi, cellular or Ethernet transport. It
            // also returns false when there is no active network, when the capabilities are
            // missing, or when another transport is the only one.
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                ?: return false
            return when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        }

        /**
         * The context is cast to Activity, so an application or service context throws
         * ClassCastException.
         */
        @JvmStatic
        fun getScreenHeight(context: Context): Int {
            val metrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
            return metrics.heightPixels
        }

        /**
         * Returns the index of the first element equal to name. No match also gives 0, the same as
         * a match at index 0. Example: a, b, c with name c gives 2, and name d gives 0.
         */
        @JvmStatic
        fun searchPositionNameFromList(options: List<String>, name: String): Int {
            var i = 0
            for (code in options) {
                if (code == name) {
                    return i
                }
                i++
            }
            return 0
        }

        /**
         * Matches on countryCode and keeps the input order in a new list.
         */
        @JvmStatic
        fun filterZonesByLocationCode(
            zones: ArrayList<Zone>,
            locationCode: String
        ): ArrayList<Zone> {
            val zonesFiltered = ArrayList<Zone>()
            for (zone in zones) {
                if (zone.countryCode == locationCode) {
                    zonesFiltered.add(zone)
                }
            }
            return zonesFiltered
        }

        /**
         * Keeps the input order, so an index into the result points at the same zone in zones.
         */
        @JvmStatic
        fun getZoneNames(zones: ArrayList<Zone>): ArrayList<String> {
            val zoneNames = ArrayList<String>()
            for (zone in zones) {
                zoneNames.add(zone.location)
            }
            return zoneNames
        }

        /**
         * Matches on locationCode and returns the first matching location, or null when no zone
         * matches.
         */
        @JvmStatic
        fun getZoneNameByCode(zones: ArrayList<Zone>, code: String): String? {
            for (zone in zones) {
                if (zone.locationCode == code) {
                    return zone.location
                }
            }
            return null
        }

        /**
         * Null or blank input gives an empty list. Otherwise every ';' splits, so "a;b" gives two
         * items and ";" gives two empty strings.
         */
        @JvmStatic
        fun transformStringToStringList(string: String?): List<String> {
            return if (string == null || string.isBlank()) {
                ArrayList<String>()
            } else {
                string.split(";")
            }
        }

        /**
         * There is no escaping, so an element containing ';' comes back as several elements. An
         * empty list becomes "", which splits back to an empty list.
         */
        @JvmStatic
        fun transformStringListToString(list: List<String>): String {
            return list.joinToString(separator = ";") { it }
        }

        /**
         * toHours truncates toward zero. With diffHours 48, an arrival 48.9 hours ahead counts as
         * 48 and gives false, and 47.5 hours counts as 47 and gives true. A past arrival gives a
         * negative count and true.
         */
        @JvmStatic
        fun checkHoursBeforeArrival(arrivalDate: Date, diffHours: Int): Boolean {
            val currentDate = Date()
            val timeDifference = arrivalDate.time - currentDate.time
            val hoursDifference = TimeUnit.MILLISECONDS.toHours(timeDifference)
            return hoursDifference < diffHours
        }

        /**
         * With diffHours 48, 48.9 hours after arrival truncates to 48 and gives true, while 47.9
         * hours gives 47 and false.
         */
        @JvmStatic
        fun checkHoursAfterArrival(arrivalDate: Date, diffHours: Int): Boolean {
            val currentDate = Date()
            val timeDifference = currentDate.time - arrivalDate.time
            val hoursDifference = TimeUnit.MILLISECONDS.toHours(timeDifference)
            return hoursDifference >= diffHours
        }

        /**
         * The request code is fixed at 1 and FLAG_UPDATE_CURRENT is set, so each call reuses one
         * PendingIntent with fresh extras, and the new alarm replaces any earlier one.
         */
        fun scheduleNotification(context: Context, content: String?, arrivalDate: Date?) {
            createNotificationChannel(context)
            val notificationIntent = Intent(context.applicationContext, NotificationPublisher::class.java)
            notificationIntent.putExtra("titleExtra", context.getString(R.string.app_name))
            notificationIntent.putExtra("messageExtra", content)
            val pendingIntent = PendingIntent.getBroadcast(
                context.applicationContext, 1, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // The reminder fires 48 hours before the arrival date
            val calendar = Calendar.getInstance()
            // A null arrivalDate throws NullPointerException here, after the channel already
            // exists.
            calendar.time = arrivalDate!!
            calendar.add(Calendar.HOUR, -48)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        }

        /**
         * The ID and name are fixed, so repeated calls reuse one channel instead of adding more.
         */
        @JvmStatic
        private fun createNotificationChannel(context: Context) {
            val name: CharSequence = "Remember"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channelId = "48_HOURS_PUSH"
            val channel = NotificationChannel(channelId, name, importance)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        /**
         * use closes the stream whether parsing succeeds or throws, and a missing or malformed
         * resource reaches the caller as an exception.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun getCertFromFile(context: Context): X509Certificate {
            val caInput = context.resources.openRawResource(R.raw.dcgrca)
            val cert = BufferedInputStream(caInput).use { bis ->
                val cf = CertificateFactory.getInstance("X509")
                cf.generateCertificate(bis) as X509Certificate
            }
            cert.serialNumber
            return cert
        }

        /**
         * Returns the first equal pair as indices i < j. For example, a, b, a gives 0 and 2. Lists
         * shorter than two items, or lists with no repeats, give null. The work grows with the
         * square of the size.
         */
        @JvmStatic
        fun duplicateStrings(list: ArrayList<String>): Array<Int>? {
            for (i in 0 until list.size - 1) {
                for (j in i + 1 until list.size) {
                    if (list[i] == list[j] && i != j) {
                        return arrayOf(i,j)
                    }
                }
            }
            return null
        }

        /**
         * Recurses so that every descendant takes the flag, while layout itself is left unchanged.
         * A null flag throws only when there is a child.
         */
        @JvmStatic
        fun setEnabledViews(layout: ViewGroup, isEnabled: Boolean?) {
            for (i in 0 until layout.childCount) {
                val child = layout.getChildAt(i)
                child.isEnabled = isEnabled!!
                if (child is ViewGroup) {
                    setEnabledViews(child, isEnabled)
                }
            }
        }
    }
}
