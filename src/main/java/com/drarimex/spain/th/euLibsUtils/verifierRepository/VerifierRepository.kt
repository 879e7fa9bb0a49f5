package com.drarimex.spain.th.euLibsUtils.verifierRepository

import androidx.lifecycle.LiveData

import java.security.cert.Certificate

/**
 * Source of signing certificates for verification; lookups and sync are suspend functions, so
 * callers must run them inside a coroutine.
 */
interface VerifierRepository {
    /**
     * Looks up the signing certificate matched to a key ID.
     *
     * @return The certificate, or null if the data could not be obtained.
     */
    suspend fun getCertificate(kid: String): Certificate?

    /**
     * @return LiveData which holds true if certificates are updated, or false otherwise.
     */
    val certificateFetchStatus: LiveData<Boolean>

    /**
     * Method to execute massive sync actions.
     *
     * @return True if sync action is OK, otherwise False.
     */
    suspend fun syncData(): Boolean
}
