/*
 * Reports whether Google Play services answers with SUCCESS for this context. The HMS check always
 * returns false.
 */
package com.drarimex.spain.th.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlin.jvm.JvmStatic

class MobileServicesUtils {
    companion object {
        @JvmStatic
        fun isGMSAvailable(context: Context): Boolean {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        }

        @JvmStatic
        fun isHMSAvailable(context: Context): Boolean {
            return false
        }
    }
}
