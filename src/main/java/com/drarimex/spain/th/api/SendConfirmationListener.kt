package com.drarimex.spain.th.api

/**
 * The outcome of ApiHelper.sendConfirmationCode: seconds is how long the sent code stays valid.
 */
interface SendConfirmationListener {
    fun onSuccesfullPetition(seconds: Int)
    fun onFailurePetition(errorCode: Int, message: String?)
    fun onConnectionFailure()
}
