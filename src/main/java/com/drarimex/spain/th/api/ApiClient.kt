package com.drarimex.spain.th.api

import android.os.Handler
import android.os.Looper
import com.drarimex.spain.th.utils.MyApplication
import com.drarimex.spain.th.utils.PreferencesManager
import com.drarimex.spain.th.utils.constants.Constants
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.net.URI

/**
 * Builds the Retrofit client of the backend. The signed-in user's token is kept in the "token"
 * preference: it is taken from the Authorization header of the code check's reply and sent on
 * every call while it is stored.
 */
object ApiClient {

    /** The setting that points the app at another server, for example "http://127.0.0.1:8080". */
    const val SERVER_PROPERTY = "th.server"

    private var retrofitBaseUrl: String? = null
    private var api: ApiInterface? = null

    @JvmStatic
    @Synchronized
    fun apiInterface(): ApiInterface {
        val baseUrl = url(Constants.API_URL)
        if (api == null || retrofitBaseUrl != baseUrl) {
            api = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient())
                // Replies reach the callbacks on the main thread, as Retrofit does on Android.
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .build()
                .create(ApiInterface::class.java)
            retrofitBaseUrl = baseUrl
        }
        return api!!
    }

    /** The address of the wallet pass service. */
    @JvmStatic
    fun walletUrl(): String = url(Constants.API_WALLET_URL + Constants.WALLET_ENDPOINT)

    /** A Constants URL, moved to the server the setting names when it is set. */
    @JvmStatic
    fun url(constantUrl: String): String {
        val server = System.getProperty(SERVER_PROPERTY) ?: return constantUrl
        return server.trimEnd('/') + URI(constantUrl).rawPath
    }

    private fun httpClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val context = MyApplication.getInstance()
            val token = PreferencesManager.getString(context, Constants.TOKEN)
            val request = chain.request().newBuilder().apply {
                if (token != null) header("Authorization", "Bearer $token")
            }.build()
            val response = chain.proceed(request)
            val issued = response.header("Authorization")
            if (response.isSuccessful && issued != null && request.url().encodedPath().endsWith(Constants.LOGIN_VERIFY_CODE_ENDPOINT)) {
                PreferencesManager.save(context, Constants.TOKEN, issued.removePrefix("Bearer "))
            }
            response
        }
        .build()
}
