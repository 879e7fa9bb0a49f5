package com.drarimex.spain.th.api

import com.drarimex.spain.th.api.models.GetQrRequest
import com.drarimex.spain.th.api.models.GroupResponse
import com.drarimex.spain.th.api.models.RiskZoneRequest
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.models.User
import com.drarimex.spain.th.models.Version
import com.drarimex.spain.th.models.response.LoginError
import com.drarimex.spain.th.testing.Backend
import com.drarimex.spain.th.testing.Certificates
import com.drarimex.spain.th.testing.awaitMain
import com.drarimex.spain.th.testing.signIn
import com.drarimex.spain.th.utils.PreferencesManager
import com.drarimex.spain.th.utils.TokenUtils
import com.drarimex.spain.th.utils.constants.Constants
import com.google.gson.Gson
import io.realm.Realm
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** The app's own client against the backend stand-in, one test per family of calls. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    @get:Rule
    val backend = Backend()
    private val api get() = ApiClient.apiInterface()
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Builds a Version from its three parts, e.g. version(4, 9, 3) for 4.9.3.
     */
    private fun version(v: Int, sub: Int, release: Int) = Version().apply { version = v; subversion = sub; this.release = release }

    @Test
    fun theAppVersionIsCheckedAgainstTheMinimumAndBringsTheRemoteSettings() {
        val current = api.verifyAppVersion(version(4, 14, 0)).execute().body()!!
        assertTrue(current.isValid())
        assertEquals(true, current.deescalation)
        assertEquals("vid-en", current.knowMoreVideoIdEn)
        // 4.9.3 is refused although as text it would sort after 4.10.0, so the parts are compared
        // as numbers.
        assertFalse(api.verifyAppVersion(version(4, 9, 3)).execute().body()!!.isValid())
        assertEquals("1.16.0", api.backendVersion.execute().body())
    }

    @Test
    fun riskIsEvaluatedForTheZoneElseTheCountryOnTheArrivalDate() {
        // The zone list carries each zone's own code together with its country's code.
        assertTrue(api.riskZones.execute().body()!!.any { it.locationCode == "GB-SCT" && it.countryCode == "GB" })
        // Posts the arrival date, country and optional zone, and returns the parsed answer.
        fun risk(country: String, zone: String?, date: String) = api.isRiskZone(RiskZoneRequest(date, country, zone)).execute().body()!!

        assertEquals("NO_RISK", risk("GB", "GB-SCT", "2026-12-20").riskLevel)
        // Known zone GB-SCT still sets isRiskZone even though its level is NO_RISK, so the flag
        // and the level are not tied together.
        assertTrue(risk("GB", "GB-SCT", "2026-12-20").isRiskZone)
        assertFalse(risk("AR", null, "2026-12-20").isRiskZone)
        // An empty zone counts as no zone, so GB's country level, MEDIUM, is used instead of the
        // NO_RISK of GB-SCT.
        assertEquals("MEDIUM", risk("GB", "", "2026-12-20").riskLevel)
        assertEquals("HIGH", risk("BR", null, "2026-12-20").riskLevel)
        // Same country with a later arrival gives a different level, so the level depends on the
        // date.
        assertEquals("MEDIUM", risk("BR", null, "2030-02-01").riskLevel)
    }

    @Test
    fun aOneTimeCodeGivesATokenThatOpensTheAccountCalls() {
        val user = User().apply { email = "ana@example.org"; emailConfirmation = true }
        var seconds = 0
        // The listener reports how long the code stays valid, in seconds.
        ApiHelper.sendConfirmationCode(context, user, object : SendConfirmationListener {
            override fun onSuccesfullPetition(sent: Int) { seconds = sent }
            // Thrown on the main looper, so it comes out of awaitMain's idle call and fails the
            // test.
            override fun onFailurePetition(errorCode: Int, message: String?) = throw AssertionError("code $errorCode")
            override fun onConnectionFailure() = throw AssertionError("no connection")
        })
        awaitMain { seconds > 0 }
        assertEquals(300, seconds)
        // There is no token yet, so the account call is refused.
        assertEquals(403, api.userData.execute().code())

        // A code sure to be wrong: "000000", unless that happens to be the one sent, and then
        // "111111".
        user.confirmationCode = "000000".takeIf { it != backend.server.sentCodes[user.email] } ?: "111111"
        assertFalse(api.loginVerifyCode(user).execute().isSuccessful)
        user.confirmationCode = backend.server.sentCodes[user.email]
        assertTrue(api.loginVerifyCode(user).execute().isSuccessful)

        // A successful check leaves a token in preferences that decodes to the signed-in address.
        assertEquals("ana@example.org", TokenUtils.getTokenData()!!.email)
        assertFalse(TokenUtils.isTokenExpired())
        assertEquals("Lopez", api.userData.execute().body()!!.surname)
        // With the stored token removed the call is refused again, so the token is read from
        // preferences when each request is made.
        PreferencesManager.remove(context, Constants.TOKEN)
        assertEquals(403, api.userData.execute().code())
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        val refused = api.loginUser(User().apply { email = "ana@example.org"; password = "nope" }).execute()
        // The error body can be read only once, so it is parsed before the assertions.
        val error = Gson().fromJson(refused.errorBody()!!.charStream(), LoginError::class.java)
        assertFalse(refused.isSuccessful)
        assertEquals("message", error.type)

        val unvalidated = api.loginUser(User().apply { email = "new@example.org"; password = "Viaje#2022" }).execute()
        // An account that has not been validated is told apart by typeError, not by type.
        assertEquals("validatedUser", Gson().fromJson(unvalidated.errorBody()!!.charStream(), LoginError::class.java).typeError)
        assertTrue(api.loginUser(User().apply { email = "ana@example.org"; password = "Viaje#2022" }).execute().isSuccessful)
    }

    @Test
    fun aSignedFormGivesAQrCodeThatCanBeRecoveredByItsUuid() {
        val realm = Realm.getDefaultInstance()
        // Arrival is one day ahead; the last argument is the firstPassenger flag.
        val id = FormDBHelper.addFormDB(context, realm, "Trip", "X1234567", "IB1234", Date(System.currentTimeMillis() + 86400000), false, false, null, true)
        val formDB = FormDBHelper.getFormDB(realm, id)
        // Realm objects can change only inside a write transaction.
        realm.executeTransaction { formDB.name = "Ana"; formDB.surname = "Lopez"; formDB.isLegalAcceptance = true; formDB.countryOrigin = "FR" }
        // sendForm needs an account token, so the test signs in first.
        backend.signIn()

        var reply: Any? = null
        var failure: Int? = null
        ApiHelper.sendForm(context, FormDBHelper.getFormJsonFromId(realm, id), object : ApiListener {
            override fun onSuccesfullCode(response: Any?) { reply = response }
            override fun onFailureCode(errorCode: Int, message: String?) { failure = errorCode }
            override fun onConnectionFailure() = throw AssertionError("no connection")
        })
        // Waits for either callback, so a refusal surfaces as a failed parse below rather than as
        // a timeout.
        awaitMain { reply != null || failure != null }
        // On success the listener gets the raw ResponseBody, which is parsed here as
        // GroupResponse.
        val signed = Gson().fromJson((reply as ResponseBody).string(), GroupResponse::class.java)
        assertEquals("FAST_CONTROL", signed.typeQR)

        realm.executeTransaction { formDB.isLegalAcceptance = false }
        // Reset, so that the wait below ends only on this second call's answer.
        failure = null
        ApiHelper.sendForm(context, FormDBHelper.getFormJsonFromId(realm, id), object : ApiListener {
            override fun onSuccesfullCode(response: Any?) = throw AssertionError("signed without legal acceptance")
            override fun onFailureCode(errorCode: Int, message: String?) { failure = errorCode }
            override fun onConnectionFailure() = throw AssertionError("no connection")
        })
        awaitMain { failure != null }
        // Without legal acceptance the server refuses the form with code 207.
        assertEquals(207, failure)
        // The form screens tell the server's errors apart by code alone.
        assertEquals(com.drarimex.spain.th.enums.ErrorCode.values().size, com.drarimex.spain.th.enums.ErrorCode.values().map { it.code }.toSet().size)

        // single() fails unless exactly one stored form has flight IB1234.
        val uuid = api.getFormsMobile(false).execute().body()!!.single { it.flight == "IB1234" }.uuidForm
        // The QR fetched again by the form's uuid matches the one returned when the form was
        // signed.
        assertEquals(signed.qr, api.getQrForm(GetQrRequest(uuid)).execute().body()!!.qrBase64)
    }

    @Test
    fun aCertificateIsValidOnlyWhenSignedByTheTrustListAndMatchingTheTraveller() {
        val realm = Realm.getDefaultInstance()
        // The pattern has no time zone, so the date is parsed in the default zone.
        val id = FormDBHelper.addFormDB(context, realm, "Trip", "X1", "IB1234", java.text.SimpleDateFormat("yyyy-MM-dd").parse("2026-12-20"), false, false, null, true)
        val formDB = FormDBHelper.getFormDB(realm, id)
        // Writes the QR text into the form's questionnaire and returns the server's list of
        // certificate errors.
        fun check(qr: String): List<String> {
            realm.executeTransaction { formDB.name = "Ana"; formDB.surname = "Lopez"; formDB.questionnaire.cvdDigital = qr }
            return api.validateCVDForm(FormDBHelper.getFormJsonFromId(realm, id)).execute().body()!!.cvdErrorList
        }

        assertEquals(emptyList<String>(), check(Certificates.vaccination("Ana", "Lopez", "1990-05-01", "2026-10-01", 2, 2)))
        // Each fault gives its own error: the given name Eva differs from the traveller's name
        // Ana, the certificate is dose 1 of 2, and its date, 2026-12-15, is only five days before
        // the 2026-12-20 arrival.
        assertEquals(listOf("CVD_NAME_ERROR", "VACCINATION_DOSE_ERROR", "VACCINATION_COMPLETE_MIN_DAYS_AFTER_ERROR"),
            check(Certificates.vaccination("Eva", "Lopez", "1990-05-01", "2026-12-15", 1, 2)))
        // The forged certificate fails only the signature check, since its data matches the
        // traveller.
        assertEquals(listOf("CVD_SIGNATURE_VALIDATION"), check(Certificates.forged("Ana", "Lopez", "1990-05-01")))

        // An unsaved Form with no certificate, set to have only the certificate checked.
        val paper = com.drarimex.spain.th.db.form.Form().apply { arrivalDate = "2026-12-20T10:00:00.000Z"; validateOnlyCCD = true }
        assertEquals(listOf("CVD_NOT_FOUND"), api.validateCVDForm(paper).execute().body()!!.cvdErrorList)
    }

    @Test
    fun theCheckerDataComesFromTheServer() {
        // The single trust-list entry has the kid that Certificates signs with.
        assertEquals("SyTnxNOLKCg=", api.certData.execute().body()!!.single().kid)
        assertTrue(api.countriesWithRules.execute().body()!!.contains("DE"))
        assertTrue(api.rules.execute().isSuccessful)
        assertTrue(api.valueSets.execute().isSuccessful)
        // No token was stored in this test, so all of these calls answer without one.
        assertNull(PreferencesManager.getString(context, Constants.TOKEN))
    }

}
