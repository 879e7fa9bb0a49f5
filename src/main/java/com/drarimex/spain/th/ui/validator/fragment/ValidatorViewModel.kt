/*
 * Decodes a scanned QR text through a fixed chain of prefix removal, Base45, zlib decompression
 * and COSE parsing. It then either checks the COSE signature against a certificate found by key
 * id, or reads the issue and expiry fields from the CBOR payload. Each run creates its own
 * VerificationResult, passes it to every service in the chain, and reads the coseVerified flag
 * from it. Results reach the UI through LiveData: inProgress brackets a validation run,
 * signValidation carries its outcome, and serviceError is raised by the update services and
 * cleared by the UI. getInfo uses stored timestamps to decide which remote data to refresh.
 */
package com.drarimex.spain.th.ui.validator.fragment

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.drarimex.spain.th.euLibsUtils.prefixvalidation.DefaultPrefixValidationService
import com.drarimex.spain.th.euLibsUtils.prefixvalidation.PrefixValidationService
import com.drarimex.spain.th.euLibsUtils.services.RulesService
import com.drarimex.spain.th.euLibsUtils.services.TrustListService
import com.drarimex.spain.th.euLibsUtils.services.ValueSetsService
import com.drarimex.spain.th.euLibsUtils.verifierRepository.VerifierRepository
import com.drarimex.spain.th.euLibsUtils.verifierRepository.VerifierRepositoryImpl
import com.drarimex.spain.th.utils.PreferencesManager

import dgca.verifier.app.decoder.toBase64
import dgca.verifier.app.decoder.base45.Base45Service
import dgca.verifier.app.decoder.base45.DefaultBase45Service
import dgca.verifier.app.decoder.cbor.CborService
import dgca.verifier.app.decoder.cbor.DefaultCborService
import dgca.verifier.app.decoder.compression.CompressorService
import dgca.verifier.app.decoder.compression.DefaultCompressorService
import dgca.verifier.app.decoder.cose.CoseService
import dgca.verifier.app.decoder.cose.CryptoService
import dgca.verifier.app.decoder.cose.DefaultCoseService
import dgca.verifier.app.decoder.cose.VerificationCryptoService
import dgca.verifier.app.decoder.model.VerificationResult
import dgca.verifier.app.decoder.schema.DefaultSchemaValidator
import dgca.verifier.app.decoder.schema.SchemaValidator
import dgca.verifier.app.decoder.services.X509

import io.realm.Realm

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * The default arguments let the class be built without injected services; the repository default
 * opens the default Realm instance when the view model is constructed.
 */
class ValidatorViewModel @Inject constructor(
        private val prefixValidationService: PrefixValidationService = DefaultPrefixValidationService(),
        private val base45Service: Base45Service = DefaultBase45Service(),
        private val compressorService: CompressorService = DefaultCompressorService(),
        private val cryptoService: CryptoService = VerificationCryptoService(signatureService =
        X509()),
        private val coseService: CoseService = DefaultCoseService(),
        private val schemaValidator: SchemaValidator = DefaultSchemaValidator(),
        private val cborService: CborService = DefaultCborService(),
        private val verifierRepository: VerifierRepository =
                VerifierRepositoryImpl(Realm.getDefaultInstance())
): ViewModel(), ServiceErrorInterface {

    private val TAG = "VALIDATION"

    private val _inProgress = MutableLiveData<Boolean>();
    val inProgress: LiveData<Boolean> = _inProgress

    private val _signValidation = MutableLiveData<Boolean>();
    val signValidation: LiveData<Boolean> = _signValidation

    /**
     * Raised by onServiceError and lowered again by serviceErrorManaged, so the UI resets it once
     * it has reacted.
     */
    private val _serviceError = MutableLiveData<Boolean>();
    val serviceError: LiveData<Boolean> = _serviceError

    fun init(qrCodeText: String) {
        validateSignature(qrCodeText)
    }

    /**
     * The coroutine runs on viewModelScope, which uses the main dispatcher, so the LiveData fields
     * are set through value rather than posted.
     */
    fun validateSignature(code: String) {
        viewModelScope.launch {
            _inProgress.value = true
            val verificationResult = VerificationResult()
            val prefixIsRemoved = prefixValidationService.decode(code, verificationResult)

            val b45decoded =
                    base45Service.decode(prefixIsRemoved, verificationResult)
            val zlibDecoded =
                            compressorService.decode(b45decoded, verificationResult)

            // Each failure exit sets signValidation to false and clears inProgress before
            // returning, so an observer is not left showing progress.
            if (zlibDecoded == null) {
                Log.d(TAG, "Verification failed: Too many bytes read")
                _signValidation.value = false
                _inProgress.value = false
                return@launch
            }

            val cose = coseService.decode(zlibDecoded, verificationResult)
            if (cose == null) {
                Log.d(TAG, "Verification failed: COSE not decoded")
                _signValidation.value = false
                _inProgress.value = false
                return@launch
            }
            // The key id is what selects the signing certificate, so a COSE message without one
            // cannot be checked.
            if (cose.kid == null) {
                Log.d(TAG, "Verification failed: cannot extract kid from COSE")
                _signValidation.value = false
                _inProgress.value = false
                return@launch
            }
            //validate COSE signature
            val certificate = verifierRepository.getCertificate(cose.kid!!.toBase64())
            // The repository is searched by the Base64 form of the kid bytes. Finding no match
            // counts as a failed signature rather than an error.
            if (certificate == null) {
                Log.d(TAG, "Verification failed: failed to load certificate")
                _signValidation.value = false
            } else {
                // validate writes its outcome into verificationResult, and that object's
                // coseVerified flag becomes the published result.
                cryptoService.validate(zlibDecoded, certificate, verificationResult)
                _signValidation.value = verificationResult.coseVerified
            }

            _inProgress.value = false

        }

    }

    /**
     * Repeats the decode chain of validateSignature synchronously but checks no signature. It
     * returns null if decompression or COSE decoding fails; otherwise it returns the issuedAt
     * value as text.
     */
    fun getIssuedAt(code: String): String? {
        val verificationResult = VerificationResult()
        val prefixIsRemoved = prefixValidationService.decode(code, verificationResult)

        val b45decoded =
                base45Service.decode(prefixIsRemoved, verificationResult)
        val zlibDecoded = compressorService.decode(b45decoded, verificationResult)

        if (zlibDecoded == null) {
            Log.d(TAG, "Verification failed: Too many bytes read")
            return null
        }

        val cose = coseService.decode(zlibDecoded, verificationResult)?: return null

        // If CBOR decoding gives null, the safe call keeps the result a null reference.
        return cborService.decodeData(cose.cbor, verificationResult)?.issuedAt?.toString()
    }
    /**
     * Uses the same chain as getIssuedAt and returns expirationTime as text, or null at the same
     * failure points.
     */
    fun getExpirationDate(code: String): String? {
        val verificationResult = VerificationResult()
        val prefixIsRemoved = prefixValidationService.decode(code, verificationResult)

        val b45decoded =
                base45Service.decode(prefixIsRemoved, verificationResult)
        val zlibDecoded = compressorService.decode(b45decoded, verificationResult)

        if (zlibDecoded == null) {
            Log.d(TAG, "Verification failed: Too many bytes read")
            return null
        }

        val cose = coseService.decode(zlibDecoded, verificationResult)?: return null

        return cborService.decodeData(cose.cbor, verificationResult)?.expirationTime?.toString()
    }

    /**
     * Launch the Trust Certificates, Value Sets and Rules services when their stored data need to be updated
     */

    fun getInfo(context: Context) {
        // Certificates are updated once a day, value sets and rules every half day
        val updateLong = 86400000
        // In milliseconds, 86400000 is 24 hours and half of it is 43200000. For example, if both
        // stored dates are 13 hours old, 46800000 passes the rules and value-set checks but not
        // the certificate check.
        val updateSmallLong : Long = 86400000/2
        val calTest = Calendar.getInstance()
        // The three checks are independent, so any combination of services may start. Each check
        // subtracts a stored timestamp from the current time, and each service receives this view
        // model as its error callback.
        if (calTest.timeInMillis-PreferencesManager.getLong(context,"UpdateCertDate")>=updateLong) TrustListService.getTrustCerts(context, this)
        if (calTest.timeInMillis-PreferencesManager.getLong(context,"UpdateValueSetsDate")>=updateSmallLong) ValueSetsService.getValueSets(context, this)
        if (calTest.timeInMillis-PreferencesManager.getLong(context,"UpdateRulesDate")>=updateSmallLong) RulesService.getRules(context, this)
    }

    /**
     * Invoked by the TrustListService, ValueSetsService or RulesService calls started in getInfo.
     */
    override fun onServiceError() {
        _serviceError.value = true
    }

    /**
     * The UI calls this after handling an error so that the next onServiceError shows up as a
     * fresh change.
     */
    fun serviceErrorManaged() {
        _serviceError.value = false
    }
}
