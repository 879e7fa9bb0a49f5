/*
 * Looks up signing certificates by key ID in a Realm database. It also exposes a certificate fetch
 * status as read-only LiveData, backed by a private mutable holder.
 */
package com.drarimex.spain.th.euLibsUtils.verifierRepository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.drarimex.spain.th.db.cert.CertDBHelper

import dgca.verifier.app.decoder.base64ToX509Certificate

import io.realm.Realm

import java.security.cert.Certificate

import javax.inject.Inject

/**
 * Default implementation for verification repository. Handles data and status operations.
 */
class VerifierRepositoryImpl @Inject constructor(
    private val db: Realm
) : VerifierRepository {
    private val fetchStatus = MutableLiveData<Boolean>()

    override suspend fun getCertificate(kid: String): Certificate? {
        val certDb = CertDBHelper.getCertDb(db, kid)

        // A record that is found is decoded from its base64 raw data into an X.509 certificate. A
        // missing record returns null, while a found record whose rawData is null makes !! throw
        // NullPointerException.
        return if (certDb != null) base64ToX509Certificate(certDb.rawData!!) else null
    }

    override val certificateFetchStatus: LiveData<Boolean>
        get() = fetchStatus

    override suspend fun syncData(): Boolean {
        TODO("Not yet implemented")
    }
}
