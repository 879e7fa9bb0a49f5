package com.drarimex.spain.th.api

/**
 * The outcome of a form sent through ApiHelper.sendForm. response is the reply's ResponseBody;
 * errorCode is an ErrorCode code, an HTTP status (403: the token expired) or one of Constants'
 * CERT_ERROR, CAPTCHA_ERROR and GENERIC_ERROR.
 */
interface ApiListener {
    fun onSuccesfullCode(response: Any?)
    fun onFailureCode(errorCode: Int, message: String?)
    fun onConnectionFailure()
}
