/*
 * Reads claims from the JWT stored under "token" in the preferences. getTokenData decodes the
 * second dot-separated segment as URL-safe Base64 JSON into TokenData. Every helper decodes the
 * token afresh on each call. A missing token counts as expired, not superuser and not matching any
 * email.
 */
package com.drarimex.spain.th.utils

import android.util.Base64
import com.drarimex.spain.th.api.models.TokenData
import com.google.gson.Gson
import java.nio.charset.Charset
import java.util.Calendar

class TokenUtils {

    companion object {

        @JvmStatic
        fun isTokenExpired(): Boolean {
            // expirationDate is in seconds and is compared with the current time in milliseconds.
            // For example, 100 means expiry at 100000 ms.
            return Calendar.getInstance().timeInMillis > (getTokenData()?.expirationDate ?: 0L) * 1000
        }

        @JvmStatic
        fun isUserEmail(email: String?): Boolean {
            return getTokenData()?.email != null && getTokenData()?.email == email
        }

        @JvmStatic
        fun getExpiration(): Long {
            return getTokenData()?.expirationDate ?: 0L
        }

        @JvmStatic
        fun isTokenSuperUser(): Boolean {
            return getTokenData()?.superuser ?: false
        }

        @JvmStatic
        fun getTokenData(): TokenData? {
            // Decodes the payload part of the stored JWT
            PreferencesManager.getString(MyApplication.getInstance(), "token")?.let { token ->
                val split = token.split('.')
                val jwt = String(Base64.decode(split[1], Base64.URL_SAFE), Charset.defaultCharset())
                return Gson().fromJson(jwt, TokenData::class.java)
            }
            return null
        }
    }
}
