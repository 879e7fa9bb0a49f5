package com.drarimex.spain.th.api

import android.content.Context
import com.drarimex.spain.th.db.form.Form
import com.drarimex.spain.th.models.User
import com.drarimex.spain.th.utils.constants.Constants
import com.google.gson.JsonParser
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.net.ssl.SSLException

/**
 * The calls whose replies are handed to listeners. An error reply carries {"code", "message"};
 * without a code the HTTP status is passed on. A failed TLS handshake is Constants.CERT_ERROR.
 */
object ApiHelper {

    /** Signs a form (a group form on the group path). With no form it only probes the server's certificate. */
    @JvmStatic
    fun sendForm(context: Context, form: Form?, listener: ApiListener) {
        val api = ApiClient.apiInterface()
        val call = if (form?.isGroupForm() == true) api.sendGroupForm(form) else api.sendForm(form ?: Form())
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    listener.onSuccesfullCode(response.body())
                } else {
                    val (code, message) = error(response)
                    listener.onFailureCode(code, message)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (t is SSLException) listener.onFailureCode(Constants.CERT_ERROR, t.message)
                else listener.onConnectionFailure()
            }
        })
    }

    /** Asks the server to send a one-time code to the user, by e-mail or SMS as user.emailConfirmation says. */
    @JvmStatic
    fun sendConfirmationCode(context: Context, user: User?, listener: SendConfirmationListener) {
        ApiClient.apiInterface().sendConfirmationCode(user ?: User()).enqueue(object : Callback<Int> {
            override fun onResponse(call: Call<Int>, response: Response<Int>) {
                val seconds = response.body()
                if (response.isSuccessful && seconds != null) {
                    listener.onSuccesfullPetition(seconds)
                } else {
                    val (code, message) = error(response)
                    listener.onFailurePetition(code, message)
                }
            }

            override fun onFailure(call: Call<Int>, t: Throwable) {
                if (t is SSLException) listener.onFailurePetition(Constants.CERT_ERROR, t.message)
                else listener.onConnectionFailure()
            }
        })
    }

    private fun error(response: Response<*>): Pair<Int, String?> = try {
        val body = JsonParser.parseString(response.errorBody()?.string()).asJsonObject
        val code = if (body.has("code")) body.get("code").asInt else response.code()
        Pair(code, if (body.has("message")) body.get("message").asString else null)
    } catch (e: Exception) {
        Pair(if (response.code() == Constants.INVALID_TOKEN_ERROR) Constants.INVALID_TOKEN_ERROR else Constants.GENERIC_ERROR, null)
    }
}
