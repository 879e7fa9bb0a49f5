/*
 * Runs the validator screen end to end for four certificates, through one helper that waits for
 * background loading before acting. check first requests the countries with rules and waits until
 * they are saved in preferences. It then opens the screen and waits until Realm holds one
 * certificate, some rules and two value sets. Only after that does it pick Germany, scan and start
 * validation, then wait for either result panel and report whether the valid one shows.
 */
package com.drarimex.spain.th.ui.validator

import android.view.View
import com.drarimex.spain.th.R
import com.drarimex.spain.th.db.cert.CertDB
import com.drarimex.spain.th.db.rules.RulesDB
import com.drarimex.spain.th.db.valueSet.ValueSetDB
import com.drarimex.spain.th.euLibsUtils.services.CountriesWithRulesService
import com.drarimex.spain.th.testing.Backend
import com.drarimex.spain.th.testing.Certificates
import com.drarimex.spain.th.testing.awaitMain
import com.drarimex.spain.th.testing.tap
import com.drarimex.spain.th.testing.scanWithCamera
import com.drarimex.spain.th.utils.PreferencesManager
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The certificate checker: a scanned certificate's signature and a country's rules, against the stand-in's trust list. */
@RunWith(RobolectricTestRunner::class)
class CheckerTest {

    @get:Rule
    val backend = Backend()

    /** Picks Germany, scans the QR text with the scanner screen and checks it; true when the valid panel shows. */
    private fun check(qr: String): Boolean {
        val app = RuntimeEnvironment.getApplication()
        CountriesWithRulesService.getCountriesWithRules(app)
        // The country list arrives in the background, so the test waits until the preference it is
        // saved under is non-empty.
        awaitMain { PreferencesManager.getStringArrayList(app, "CountriesWithRules").isNotEmpty() }
        val checker = Robolectric.buildActivity(ValidatorActivity::class.java).setup().get()
        val realm = Realm.getDefaultInstance()
        // Validating before these counts are reached would judge the certificate against partly
        // loaded data.
        awaitMain {
            realm.where(CertDB::class.java).findAll().size == 1 && realm.where(RulesDB::class.java).findAll().isNotEmpty() &&
                realm.where(ValueSetDB::class.java).findAll().size == 2
        }

        checker.findViewById<com.hbb20.CountryCodePicker>(R.id.countryCodePicker)!!.setCountryForNameCode("DE")
        checker.scanWithCamera(qr)

        checker.tap(R.id.btStartValidation)
        // Waits for either panel, since a refusal shows the other one, and only then reads which
        // is visible.
        awaitMain { checker.findViewById<View>(R.id.ll_validated_ok)!!.visibility == View.VISIBLE || checker.findViewById<View>(R.id.ll_validated_ko)!!.visibility == View.VISIBLE }
        return checker.findViewById<View>(R.id.ll_validated_ok)!!.visibility == View.VISIBLE
    }

    @Test
    fun aCompleteVaccinationPassesTheCountrysRules() {
        assertEquals(true, check(Certificates.vaccination("Ana", "Lopez", "1990-05-01", "2026-10-01", 2, 2)))
    }

    @Test
    fun aCertificateSignedByAnUnknownKeyIsRefused() {
        assertEquals(false, check(Certificates.forged("Ana", "Lopez", "1990-05-01")))
    }

    @Test
    fun anIncompleteScheduleBreaksARule() {
        // Only the fifth argument differs from the passing test, 1 instead of 2, so the refusal
        // comes from that value alone.
        assertEquals(false, check(Certificates.vaccination("Ana", "Lopez", "1990-05-01", "2026-10-01", 1, 2)))
    }

    @Test
    fun anExpiredCertificateIsRefused() {
        assertEquals(false, check(Certificates.expired("Ana", "Lopez", "1990-05-01")))
    }
}
