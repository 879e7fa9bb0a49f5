/*
 * Tests SimpleFormActivity, walking a trip made by newTrip through its steps and checking the
 * flags stored on its Realm form after each. stepOne, stepThree and stepFour fill their screens
 * and tap bt_next, so they are called in step order on the same activity; stepFour also accepts
 * the dialog that follows. Certificates enter through scanCertificate, and asynchronous results
 * are awaited on the stored form rather than on views. The other tests cover refusals, a transit
 * trip, group rows, state kept across pause and recreation, and a form sent too late.
 */
package com.drarimex.spain.th.ui.simpleForm

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drarimex.spain.th.R
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.testing.Backend
import com.drarimex.spain.th.testing.Certificates
import com.drarimex.spain.th.testing.acceptDialog
import com.drarimex.spain.th.testing.awaitMain
import com.drarimex.spain.th.testing.daysFromNow
import com.drarimex.spain.th.testing.pickDate
import com.drarimex.spain.th.testing.tap
import com.drarimex.spain.th.testing.type
import com.drarimex.spain.th.testing.newTrip
import com.drarimex.spain.th.testing.scanWithCamera
import com.drarimex.spain.th.ui.FormFinishedActivity
import com.drarimex.spain.th.ui.components.InputCountryComponent
import com.drarimex.spain.th.ui.components.InputPhoneComponent
import com.drarimex.spain.th.ui.components.InputSearchableSelectorComponent
import com.drarimex.spain.th.ui.components.InputSpinnerComponent
import com.drarimex.spain.th.ui.components.InputTextComponent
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

/** The simple travel form, step by step from a new trip to its QR code, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SimpleFormTest {

    @get:Rule
    val backend = Backend()
    private val app get() = RuntimeEnvironment.getApplication()
    private val realm get() = Realm.getDefaultInstance()

    /**
     * The FORM_ID extra selects the Realm form the screen edits.
     */
    private fun open(formId: Int) = Robolectric.buildActivity(SimpleFormActivity::class.java, Intent(app, SimpleFormActivity::class.java).putExtra("FORM_ID", formId)).setup().get()

    private fun SimpleFormActivity.fragment(tag: String): Fragment = supportFragmentManager.findFragmentByTag(tag)!!

    private fun stepOne(form: SimpleFormActivity) {
        // The name and the birth date below match the test certificate, so a scanned certificate
        // belongs to this traveller.
        form.type(R.id.itc_name, "Ana")
        form.type(R.id.itc_surname, "Lopez")
        form.pickDate(R.id.idc_birth_date, 1990, 5, 1)
        form.findViewById<RadioButton>(R.id.rb_female_gender)!!.isChecked = true
        // The phone is set through the component with a country code and a number, not typed.
        form.findViewById<InputPhoneComponent>(R.id.ipc_phone)!!.setPhoneNumber("ES_34", "600111222")
        form.type(R.id.itc_email, "ana@example.org")
        form.tap(R.id.bt_next)
    }

    /**
     * The default seat is valid; passing "123A" exercises its refusal. Departure is two days
     * ahead.
     */
    private fun stepThree(form: SimpleFormActivity, seat: String = "12A", departureInDays: Int = 2) {
        form.findViewById<InputSearchableSelectorComponent>(R.id.issc_airLine)!!.selectedItem = "Iberia"
        form.type(R.id.itc_seat, seat)
        val (y, m, d) = daysFromNow(departureInDays)
        form.pickDate(R.id.idc_departure_date, y, m, d)
        // The region is chosen before the city.
        form.findViewById<InputSpinnerComponent>(R.id.isc_CCAA_hotel)!!.setOptionSelected("Madrid, Comunidad de")
        form.findViewById<InputSearchableSelectorComponent>(R.id.issc_city_hotel)!!.selectedItem = "Madrid"
        form.tap(R.id.bt_next)
    }

    private fun stepFour(form: SimpleFormActivity, country: String, zone: Int) {
        form.findViewById<InputCountryComponent>(R.id.icc_initial_country)!!.countryCodePicker.setCountryForNameCode(country)
        // zone is a position in the zone spinner; 0 skips both the wait and the selection.
        // Otherwise it waits until that position exists, e.g. zone 2 needs at least 3 entries.
        awaitMain { zone == 0 || form.findViewById<InputSpinnerComponent>(R.id.icc_initial_zone)!!.findViewById<Spinner>(R.id.spinner)!!.count > zone }
        if (zone > 0) form.findViewById<InputSpinnerComponent>(R.id.icc_initial_zone)!!.findViewById<Spinner>(R.id.spinner)!!.setSelection(zone)
        form.tap(R.id.bt_next)
        // Tapping next raises a dialog that must be accepted before step four completes.
        form.acceptDialog()
    }

    @Test
    fun aTravellerFillsTheSimpleFormAndGetsTheQrCode() {
        val id = newTrip(3)
        val form = open(id)
        stepOne(form)
        assertTrue(FormDBHelper.getFormDB(realm, id).isStepOneValidated)
        stepThree(form)
        assertEquals("12A", FormDBHelper.getFormDB(realm, id).seat)
        // GB with zone position 2 must be stored as risk level MEDIUM.
        stepFour(form, "GB", 2)
        awaitMain { FormDBHelper.getFormDB(realm, id).isStepFourValidated }
        assertEquals("MEDIUM", FormDBHelper.getFormDB(realm, id).riskLevel)

        scanCertificate(form, Certificates.vaccination("Ana", "Lopez", "1990-05-01", "2026-10-01", 2, 2))
        awaitMain { FormDBHelper.getFormDB(realm, id).isCvdValidated }
        // After validation a dialog offers to save the certificate; accepting it opens the alias
        // dialog.
        form.acceptDialog()
        // The alias field's root view is searched for both the field and its continue button.
        val alias = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.itcAlias)!!.rootView
        alias.findViewById<com.drarimex.spain.th.ui.components.InputTextComponent>(R.id.itcAlias)!!.setText("Ana")
        alias.findViewById<android.view.View>(R.id.btContinue)!!.performClick()
        // The certificate is saved under the alias typed.
        assertEquals(listOf("Ana"), FormDBHelper.getCCDStringList(realm))

        form.tap(R.id.bt_next)
        assertTrue(FormDBHelper.getFormDB(realm, id).isStepFiveValidated)
        form.tap(R.id.cb_accept)
        form.findViewById<RadioButton>(R.id.rb_tutor_no)!!.isChecked = true
        form.tap(R.id.bt_next)
        var finished: Intent? = null
        // Drains started activities until FormFinishedActivity shows up, skipping any started
        // earlier.
        awaitMain { finished = shadowOf(form).nextStartedActivity; finished?.component?.className == FormFinishedActivity::class.java.name }
        assertEquals(FormFinishedActivity::class.java.name, finished!!.component!!.className)
        assertTrue(FormDBHelper.getFormDB(realm, id).isValidated)
        // This path must end with a QR of type FAST_CONTROL.
        assertEquals("FAST_CONTROL", FormDBHelper.getFormDB(realm, id).typeQR)
    }

    @Test
    fun theStepsRefuseWhatTheirRulesDoNotAllow() {
        val id = newTrip(3)
        val form = open(id)
        // A birth date five years back is refused with the under-twelve dialog, and next stays
        // disabled.
        form.pickDate(R.id.idc_birth_date, java.time.LocalDate.now().year - 5, 5, 1)
        assertEquals(app.getString(R.string.age_under_twelve), com.drarimex.spain.th.testing.shownDialogMessage(form))
        assertTrue(!form.findViewById<android.view.View>(R.id.bt_next)!!.isEnabled)
        assertTrue(!FormDBHelper.getFormDB(realm, id).isStepOneValidated)
        stepOne(form)

        // "123A" is refused with the seat error shown on the field and step three left
        // unvalidated.
        stepThree(form, seat = "123A")
        assertEquals(app.getString(R.string.error_seat_message), form.findViewById<com.drarimex.spain.th.ui.components.InputTextComponent>(R.id.itc_seat)!!.errorMessage)
        assertTrue(!FormDBHelper.getFormDB(realm, id).isStepThreeValidated)
        stepThree(form)
        assertTrue(FormDBHelper.getFormDB(realm, id).isStepThreeValidated)
        // Going back to step three shows the seat that was stored.
        form.tap(R.id.ib_step_three)
        assertEquals("12A", form.findViewById<com.drarimex.spain.th.ui.components.InputTextComponent>(R.id.itc_seat)!!.getText())

        // A traveller in transit gives the next country's arrival date in place of an address.
        val transit = newTrip(3)
        // Flags transit and marks step one done directly, so the screen opens on step three.
        realm.executeTransaction { FormDBHelper.getFormDB(realm, transit).apply { isTransit = true; isStepOneValidated = true } }
        val transitForm = open(transit)
        transitForm.findViewById<InputSearchableSelectorComponent>(R.id.issc_airLine)!!.selectedItem = "Iberia"
        daysFromNow(2).let { (y, m, d) -> transitForm.pickDate(R.id.idc_departure_date, y, m, d) }
        daysFromNow(4).let { (y, m, d) -> transitForm.pickDate(R.id.idc_country_arriveDate, y, m, d) }
        transitForm.tap(R.id.bt_next)
        assertTrue(FormDBHelper.getFormDB(realm, transit).isStepThreeValidated)
    }

    @Test
    fun aGroupMemberWithAPlainNameIsAcceptedAndTypingSurvivesLeavingTheScreen() {
        val id = newTrip(3)
        realm.executeTransaction { FormDBHelper.getFormDB(realm, id).isGroupForm = true }
        val controller = Robolectric.buildActivity(SimpleFormActivity::class.java, Intent(app, SimpleFormActivity::class.java).putExtra("FORM_ID", id)).setup()
        val form = controller.get()
        form.type(R.id.itc_name, "Ana")
        // Pausing, stopping and resuming must keep the typed name.
        controller.pause().stop().start().resume()
        assertEquals("Ana", form.findViewById<InputTextComponent>(R.id.itc_name)!!.getText())

        val rows = form.findViewById<RecyclerView>(R.id.rv_group_users)!!
        // 6000 px of height leaves the group list room to bind its first row.
        form.window.decorView.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 6000) }
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<InputTextComponent>(R.id.itc_name)!!.setText("Luis")
        row.findViewById<InputTextComponent>(R.id.itc_surname)!!.setText("Garcia")
        row.findViewById<InputTextComponent>(R.id.itc_passport)!!.setText("Y7654321")
        // Both yes answers are clicked so the row is filled like a complete member.
        row.findViewById<RadioButton>(R.id.rb_phone_yes)!!.performClick()
        row.findViewById<RadioButton>(R.id.rb_email_yes)!!.performClick()
        stepOne(form)
        assertTrue(FormDBHelper.getFormDB(realm, id).isStepOneValidated)
        // The first group member is stored with the name typed in its row.
        assertEquals("Luis", FormDBHelper.getFormDB(realm, id).groupUsers[0].name)

        // Turning the phone recreates the screen with the step it showed, then resumes at the first step not done.
        val done = newTrip(2)
        // Every step through five is marked done, so the first step not done is six.
        realm.executeTransaction { FormDBHelper.getFormDB(realm, done).apply {
            name = "Ana"; surname = "Lopez"; seat = "12A"; countryOrigin = "GB"; locationOrigin = "GB-ENG"; isRedCountry = true
            isStepOneValidated = true; isStepThreeValidated = true; isStepFourValidated = true; isStepFiveValidated = true } }
        val turned = Robolectric.buildActivity(SimpleFormActivity::class.java, Intent(app, SimpleFormActivity::class.java).putExtra("FORM_ID", done)).setup()
        for (step in listOf(R.id.ib_step_one, R.id.ib_step_three, R.id.ib_step_four, R.id.ib_step_five, R.id.ib_step_six)) {
            turned.get().tap(step)
            // Each turn waits until no fragment tagged "Loading Fragment" remains before
            // recreating.
            awaitMain { turned.get().supportFragmentManager.findFragmentByTag("Loading Fragment") == null }
            turned.recreate()
            assertTrue(turned.get().supportFragmentManager.findFragmentByTag("STEP_SIX_FRAGMENT") != null)
        }
    }

    @Test
    fun aRefusedCertificateIsExplainedAndAFormLateByADayIsNotSent() {
        val id = newTrip(3)
        val form = open(id)
        stepOne(form)
        stepThree(form)
        stepFour(form, "GB", 2)
        awaitMain { FormDBHelper.getFormDB(realm, id).isStepFourValidated }
        scanCertificate(form, Certificates.forged("Ana", "Lopez", "1990-05-01"))
        // A forged certificate must bring up the signature error dialog and leave isCvdValidated
        // false.
        awaitMain { com.drarimex.spain.th.testing.shownDialogMessage(form) == app.getString(R.string.error_cvd_sign_validation) }
        assertTrue(!FormDBHelper.getFormDB(realm, id).isCvdValidated)

        // newTrip(-2) with every step through five marked done, so only the final send remains.
        val late = newTrip(-2)
        realm.executeTransaction { FormDBHelper.getFormDB(realm, late).apply { isStepOneValidated = true; isStepThreeValidated = true; isStepFourValidated = true; isStepFiveValidated = true } }
        val lateForm = open(late)
        lateForm.tap(R.id.cb_accept)
        lateForm.tap(R.id.bt_next)
        // Sending is refused with the 24-hour message and the form stays unvalidated.
        assertEquals(app.getString(R.string.dialog_form_24_hours_error_message), com.drarimex.spain.th.testing.shownDialogMessage(lateForm))
        assertTrue(!FormDBHelper.getFormDB(realm, late).isValidated)
    }

    private fun scanCertificate(form: SimpleFormActivity, qr: String) {
        // Selects the digital certificate option before the camera scan is supplied.
        form.findViewById<RadioButton>(R.id.rb_digital_ue)!!.performClick()
        form.scanWithCamera(qr)
    }
}
