/*
 * Walks FormActivity through its steps under Robolectric. For each step it fills the fields with
 * the testing helpers, taps Next and reads that step's flag on the FormDB row in the default
 * Realm. Every test seeds the city catalogue first. The later tests use doneUpTo to write the
 * earlier steps' data and flags directly, so the form opens part-way through. Asynchronous
 * results, such as zone lists, certificate checks and started activities, are waited for with
 * awaitMain rather than with a single looper idle.
 */
package com.drarimex.spain.th.ui.form

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.drarimex.spain.th.R
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.testing.Backend
import com.drarimex.spain.th.testing.Certificates
import com.drarimex.spain.th.testing.acceptDialog
import com.drarimex.spain.th.testing.awaitMain
import com.drarimex.spain.th.testing.daysFromNow
import com.drarimex.spain.th.testing.pickDate
import com.drarimex.spain.th.testing.shownDialogMessage
import com.drarimex.spain.th.testing.tap
import com.drarimex.spain.th.testing.type
import com.drarimex.spain.th.testing.newTrip
import com.drarimex.spain.th.testing.scanWithCamera
import com.drarimex.spain.th.testing.visibleErrors
import com.drarimex.spain.th.ui.FormFinishedActivity
import com.drarimex.spain.th.ui.components.InputCountryComponent
import com.drarimex.spain.th.ui.components.InputPhoneComponent
import com.drarimex.spain.th.ui.components.InputSearchableSelectorComponent
import com.drarimex.spain.th.ui.components.InputSpinnerComponent
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The full six-step form (de-escalation off), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FormTest {

    @get:Rule
    val backend = Backend()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the default Realm rather than holding one instance across the
     * test.
     */
    private val realm get() = Realm.getDefaultInstance()

    /** The city catalogue, as Home seeds it before any form is opened. */
    private fun seedCities() = FormDBHelper.addCitiesDB(realm, com.drarimex.spain.th.utils.MasterDataSerializer.deserializeCitiesList(
        org.json.JSONArray(com.drarimex.spain.th.utils.MasterDataSerializer.loadJSONFromAsset(app, "cities.json"))))

    /**
     * FORM_ID selects the FormDB row the activity edits, and setup() brings the activity to
     * resumed.
     */
    private fun open(formId: Int) = Robolectric.buildActivity(FormActivity::class.java, Intent(app, FormActivity::class.java).putExtra("FORM_ID", formId)).setup().get()

    /**
     * Taps Next and asserts the given flag; if the check fails, the message lists the visible
     * field errors and any dialog text.
     */
    private fun step(form: FormActivity, check: () -> Boolean) {
        form.tap(R.id.btNext)
        assertTrue("errors: ${form.visibleErrors()} dialog: ${shownDialogMessage(form)}", check())
    }

    private fun stepOne(form: FormActivity, id: Int) {
        form.type(R.id.itc_name, "Ana")
        form.type(R.id.itc_surname, "Lopez")
        form.pickDate(R.id.idc_birthdate, 1990, 5, 1)
        form.findViewById<RadioButton>(R.id.rb_female_gender)!!.isChecked = true
        form.findViewById<InputPhoneComponent>(R.id.ipc_phone)!!.setPhoneNumber("ES_34", "600111222")
        form.type(R.id.itc_email, "ana@example.org")
        step(form) { FormDBHelper.getFormDB(realm, id).isStepOneValidated }
    }

    private fun stepTwo(form: FormActivity, id: Int) {
        form.type(R.id.itc_address, "Rue de Rivoli")
        form.type(R.id.itc_address_number, "10")
        form.findViewById<InputCountryComponent>(R.id.icc_country)!!.countryCodePicker.setCountryForNameCode("FR")
        form.type(R.id.itc_state, "Paris")
        form.type(R.id.itc_city, "Paris")
        form.type(R.id.itc_postal_code, "75001")
        step(form) { FormDBHelper.getFormDB(realm, id).isStepTwoValidated }
    }

    private fun stepThree(form: FormActivity, id: Int) {
        form.findViewById<InputSearchableSelectorComponent>(R.id.issc_airLine)!!.selectedItem = "Iberia"
        form.type(R.id.itcSeat, "12A")
        // The departure date is two days ahead, destructured into year, month and day.
        val (y, m, d) = daysFromNow(2)
        form.pickDate(R.id.idc_departure_date, y, m, d)
        form.type(R.id.itc_hotel, "Hotel Sol")
        form.type(R.id.itc_address_hotel, "Gran Via")
        form.findViewById<InputSpinnerComponent>(R.id.isc_ccaa_hotel)!!.setOptionSelected("Madrid, Comunidad de")
        // Idling after the region and again after the province lets whatever a selection posts run
        // before the next, dependent field is set.
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<InputSpinnerComponent>(R.id.isc_province_hotel)!!.setOptionSelected("Madrid")
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<InputSearchableSelectorComponent>(R.id.issc_city_hotel)!!.selectedItem = "Madrid"
        form.type(R.id.itc_zip_code, "28001")
        step(form) { FormDBHelper.getFormDB(realm, id).isStepThreeValidated }
    }

    private fun stepFour(form: FormActivity, id: Int, country: String, zone: Int) {
        form.findViewById<InputCountryComponent>(R.id.icc_departure_country)!!.countryCodePicker.setCountryForNameCode(country)
        // Waits until the zone spinner holds more than zone entries, so the index exists; zone 2
        // needs a count of at least 3, and zone 0 skips both the wait and the selection.
        awaitMain { zone == 0 || form.findViewById<InputSpinnerComponent>(R.id.icc_departure_zone)!!.findViewById<Spinner>(R.id.spinner)!!.count > zone }
        if (zone > 0) form.findViewById<InputSpinnerComponent>(R.id.icc_departure_zone)!!.findViewById<Spinner>(R.id.spinner)!!.setSelection(zone)
        val rows = form.findViewById<RecyclerView>(R.id.rv_form_countries)!!
        // A RecyclerView creates row views only once it is laid out, so the window is measured and
        // laid out at 1080 by 6000 pixels before the first row's view holder is fetched.
        form.window.decorView.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 6000) }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RadioButton>(R.id.icc_tourism)!!.performClick()
        form.tap(R.id.btNext)
        // Next brings up a confirmation dialog, and the step-four flag is awaited after the dialog
        // is accepted.
        form.acceptDialog()
        awaitMain { FormDBHelper.getFormDB(realm, id).isStepFourValidated }
    }

    private fun scanCertificate(form: FormActivity, qr: String) {
        form.findViewById<RadioButton>(R.id.rb_digital_ue)!!.performClick()
        form.scanWithCamera(qr)
    }

    @Test
    fun aTravellerFillsTheSixStepsAndGetsTheQrCode() {
        seedCities()
        val id = newTrip(3)
        val form = open(id)
        stepOne(form, id)
        stepTwo(form, id)
        stepThree(form, id)
        stepFour(form, id, "GB", 2)
        // The tourism radio on the first destination row is stored as the reason TOURISM.
        assertEquals("TOURISM", FormDBHelper.getFormDB(realm, id).reasonTrip)

        scanCertificate(form, Certificates.vaccination("Ana", "Lopez", "1990-05-01", "2026-10-01", 2, 2))
        // The certificate check finishes asynchronously, and a dialog follows that is accepted
        // before Next.
        awaitMain { FormDBHelper.getFormDB(realm, id).isCvdValidated }
        form.acceptDialog()
        step(form) { FormDBHelper.getFormDB(realm, id).isStepFiveValidated }

        form.tap(R.id.cb_accept)
        form.findViewById<RadioButton>(R.id.rb_tutor_no)!!.isChecked = true
        form.tap(R.id.btNext)
        var finished: Intent? = null
        // nextStartedActivity removes each intent it returns, so each poll keeps the latest one in
        // finished and compares its class name.
        awaitMain { finished = shadowOf(form).nextStartedActivity; finished?.component?.className == FormFinishedActivity::class.java.name }
        assertTrue(FormDBHelper.getFormDB(realm, id).isValidated)
    }

    /**
     * Writes the personal, trip and origin fields and the flags in one transaction. Steps one to
     * three are always marked done. A step of 4 or more also marks step four and the red-country
     * flag, and 5 or more marks step five, so doneUpTo(id, 3) leaves four, five and red-country
     * false.
     */
    private fun doneUpTo(id: Int, step: Int) = realm.executeTransaction {
        FormDBHelper.getFormDB(realm, id).apply {
            name = "Ana"; surname = "Lopez"; seat = "12A"; countryOrigin = "GB"; locationOrigin = "GB-ENG"
            isStepOneValidated = true; isStepTwoValidated = true; isStepThreeValidated = true
            isStepFourValidated = step >= 4; isStepFiveValidated = step >= 5; isRedCountry = step >= 4
        }
    }

    @Test
    fun aFormResumesAtTheFirstStepNotDoneUnlessTheArrivalDateLocksIt() {
        seedCities()
        val soon = newTrip(2)
        doneUpTo(soon, 3)
        val resumed = open(soon)
        // With steps one to three done, the trip made by newTrip(2) opens on step four, and going
        // back to step three shows the stored seat.
        assertTrue(resumed.supportFragmentManager.findFragmentByTag("STEP_FOUR_FRAGMENT") != null)
        resumed.tap(R.id.ibStepThree)
        assertEquals("12A", resumed.findViewById<com.drarimex.spain.th.ui.components.InputTextComponent>(R.id.itcSeat)!!.text)

        val later = newTrip(5)
        doneUpTo(later, 3)
        val locked = open(later)
        // The trip made by newTrip(5) stays on step three, and tapping step four shows the
        // 72-hours error instead.
        assertTrue(locked.supportFragmentManager.findFragmentByTag("STEP_THREE_FRAGMENT") != null)
        locked.tap(R.id.ibStepFour)
        assertEquals(app.getString(R.string.dialog_form_72_hours_error_message), shownDialogMessage(locked))

        // Turning the phone recreates the screen with the step it showed, then resumes as above.
        val done = newTrip(2)
        doneUpTo(done, 5)
        val turned = Robolectric.buildActivity(FormActivity::class.java, Intent(app, FormActivity::class.java).putExtra("FORM_ID", done)).setup()
        // With steps one to five done, every tapped step, six included, comes back as step six
        // after recreate().
        for (step in listOf(R.id.ibStepOne, R.id.ibStepTwo, R.id.ibStepThree, R.id.ibStepFour, R.id.ibStepFive, R.id.ibStepSix)) {
            turned.get().tap(step)
            turned.recreate()
            assertTrue(turned.get().supportFragmentManager.findFragmentByTag("STEP_SIX_FRAGMENT") != null)
        }
    }

    @Test
    fun aChangedRiskLevelSendsTheTravellerBackToTheQuestionnaire() {
        seedCities()
        val id = newTrip(2)
        doneUpTo(id, 5)
        // A HIGH risk level with a validated certificate: finishing step six shows the high-risk
        // alert and stores MEDIUM, and accepting the alert returns to step five with its flag
        // cleared.
        realm.executeTransaction { FormDBHelper.getFormDB(realm, id).apply { riskLevel = "HIGH"; isCvdValidated = true } }
        val form = open(id)
        form.tap(R.id.cb_accept)
        form.findViewById<RadioButton>(R.id.rb_tutor_no)!!.isChecked = true
        form.tap(R.id.btNext)
        awaitMain { shownDialogMessage(form) == app.getString(R.string.high_risk_level_alert) }
        assertEquals("MEDIUM", FormDBHelper.getFormDB(realm, id).riskLevel)
        form.acceptDialog()
        assertTrue(form.supportFragmentManager.findFragmentByTag("STEP_FIVE_FRAGMENT") != null)
        assertTrue(!FormDBHelper.getFormDB(realm, id).isStepFiveValidated)
    }
}
