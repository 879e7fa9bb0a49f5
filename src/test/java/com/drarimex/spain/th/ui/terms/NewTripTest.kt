/*
 * Drives the terms screen under Robolectric, from ticking the checkbox through the trip dialog,
 * with each test sharing fillTrip to get there. fillTrip returns the dialog's root view so a test
 * can inspect the dialog's error views after pressing continue. The first test reads the started
 * activity and the scheduled alarm, then fires that alarm's broadcast itself and idles the main
 * looper so the notification is posted before it is read. The second test stores a trip in Realm
 * first, so the same data entered in the dialog is refused.
 */
package com.drarimex.spain.th.ui.terms

import android.app.AlarmManager
import android.app.NotificationManager
import android.view.View
import com.drarimex.spain.th.R
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.testing.Backend
import com.drarimex.spain.th.testing.acceptDialog
import com.drarimex.spain.th.testing.daysFromNow
import com.drarimex.spain.th.testing.pickDate
import com.drarimex.spain.th.testing.shownDialogMessage
import com.drarimex.spain.th.testing.tap
import com.drarimex.spain.th.ui.components.InputTextComponent
import com.drarimex.spain.th.ui.simpleForm.SimpleFormActivity
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Accepting the terms creates a trip, with its arrival reminder, and opens its form. */
@RunWith(RobolectricTestRunner::class)
class NewTripTest {

    @get:Rule
    val backend = Backend()
    /**
     * A getter, so each use reads the application of the test now running, since Robolectric
     * builds a fresh application for every test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Returns the dialog's root rather than the terms activity, because the error shown for a
     * refused trip lives in the dialog window.
     */
    private fun fillTrip(terms: TermsActivity, flight: String, inDays: Int): View {
        // The start button must be disabled before the checkbox is tapped, or the test fails here.
        assertFalse(terms.findViewById<View>(R.id.bt_start_form)!!.isEnabled)
        terms.tap(R.id.cb_check)
        terms.tap(R.id.bt_start_form)
        // The latest dialog's root is reached through one of its fields, so every later lookup
        // searches the whole dialog window.
        val dialog = ShadowDialog.getLatestDialog().findViewById<View>(R.id.itc_alias)!!.rootView
        dialog.findViewById<InputTextComponent>(R.id.itc_alias)!!.setText("Madrid")
        dialog.findViewById<InputTextComponent>(R.id.itc_passport)!!.setText("X1234567")
        dialog.findViewById<InputTextComponent>(R.id.itc_flight_number)!!.setText(flight)
        val (y, m, d) = daysFromNow(inDays)
        dialog.pickDate(R.id.idc_arrive_date, y, m, d)
        dialog.findViewById<View>(R.id.bt_continue)!!.performClick()
        return dialog
    }

    @Test
    fun aNewTripOpensTheSimpleFormAndRemindsTheTravellerBeforeArrival() {
        val terms = Robolectric.buildActivity(TermsActivity::class.java).setup().get()
        fillTrip(terms, "IB1234", 5)

        // The activity started after continue is read from the terms activity's shadow; its
        // FORM_ID extra is the stored trip's key, with -1 when the extra is absent.
        val form = shadowOf(terms).nextStartedActivity
        assertEquals(SimpleFormActivity::class.java.name, form.component!!.className)
        val trip = FormDBHelper.getFormDB(Realm.getDefaultInstance(), form.getIntExtra("FORM_ID", -1))
        assertEquals("Madrid", trip.alias)

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val reminder = alarms.nextScheduledAlarm!!
        // The reminder must fire 48 hours before arrival: 48 × 3,600,000 ms = 172,800,000 ms taken
        // off the arrival time.
        assertEquals(trip.arrivalDate.time - 48 * 3600000L, reminder.triggerAtTime)
        // Robolectric does not fire alarms by itself, so the alarm's PendingIntent is unwrapped
        // and its intent broadcast directly; idling the main looper then lets the receiver run.
        shadowOf(reminder.operation).savedIntent.let { app.sendBroadcast(it) }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // single() fails unless exactly one notification was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertTrue(posted.extras.getString("android.text")!!.contains("IB1234"))
    }

    @Test
    fun theSameTripTwiceIsRefusedAndAnUnknownAirlineIsWarnedOf() {
        // A trip with the same passport, flight and arrival day is stored before the dialog is
        // filled; its date is midnight UTC on the day five days ahead, built from the same triple
        // the dialog is given.
        FormDBHelper.addFormDB(app, Realm.getDefaultInstance(), "Old", "X1234567", "IB1234",
            java.text.SimpleDateFormat("yyyy-MM-dd").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
                .parse(daysFromNow(5).let { "%04d-%02d-%02d".format(it.first, it.second, it.third) }), false, false, null, true)
        val terms = Robolectric.buildActivity(TermsActivity::class.java).setup().get()
        val dialog = fillTrip(terms, "IB1234", 5)
        // The duplicate is refused inside the dialog by showing its already-exists error.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tv_form_already_exists_error)!!.visibility)

        val other = Robolectric.buildActivity(TermsActivity::class.java).setup().get()
        // This trip differs from the stored one in both flight and day, so the outcome checked
        // next is the warning dialog, not the duplicate error.
        fillTrip(other, "ZZ123", 6)
        assertEquals(app.getString(R.string.dialog_form_flightnumber_warning_message), shownDialogMessage(other))
        other.acceptDialog()
        // Accepting the warning still lets the simple form start.
        assertEquals(SimpleFormActivity::class.java.name, shadowOf(other).nextStartedActivity.component!!.className)
    }
}
