/*
 * Tests the trips list, the signed-trip card and the saved-certificate screens by building the
 * activities under Robolectric with the Backend rule and the default Realm. trip writes a form
 * straight into Realm, sign sends it through ApiHelper.sendForm and stores the signed reply, and
 * rows lays a screen out at a fixed size so RecyclerView rows exist to look up. syncedTrips chains
 * the backend version check, the activity start and the wait for the first adapter. Each test
 * drives a screen through its click handlers or taps on laid-out rows, then checks both the views
 * and the rows in Realm, awaiting every asynchronous answer first.
 */
package com.drarimex.spain.th.ui.myTrips

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarimex.spain.th.R
import com.drarimex.spain.th.api.ApiClient
import com.drarimex.spain.th.api.ApiHelper
import com.drarimex.spain.th.api.ApiListener
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.db.user.UserDB
import com.drarimex.spain.th.db.user.UserDBHelper
import com.drarimex.spain.th.models.CCD
import com.drarimex.spain.th.testing.Backend
import com.drarimex.spain.th.testing.Certificates
import com.drarimex.spain.th.testing.acceptDialog
import com.drarimex.spain.th.testing.awaitMain
import com.drarimex.spain.th.testing.shownDialogMessage
import com.drarimex.spain.th.testing.signIn
import com.drarimex.spain.th.testing.tap
import com.drarimex.spain.th.ui.dccActivity.DCCActivity
import com.drarimex.spain.th.ui.myTrips.myDCCs.MyDCCsActivity
import com.drarimex.spain.th.ui.simpleForm.SimpleFormActivity
import com.drarimex.spain.th.ui.validatedFormActivity.ValidatedFormActivity
import com.drarimex.spain.th.utils.MyApplication
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** My trips, their QR codes, the saved certificates and the certificate card, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyTripsTest {

    @get:Rule
    val backend = Backend()
    /**
     * Both are getters rather than stored values, so each read calls the factory again instead of
     * keeping one object from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val realm get() = Realm.getDefaultInstance()
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 86400000L

    /** A trip arriving at midnight UTC of that moment's day, as the date picker gives it. */
    private fun trip(alias: String, arrival: Long, email: String? = null, idCard: String = "X$alias", flight: String = "IB1234"): Int {
        // A user is attached only when an email is given; without one, null is passed as the
        // owner.
        val user = email?.let { com.drarimex.spain.th.models.User().apply { this.email = it } }
        // Integer division drops the time of day, e.g. an arrival of 129,600,000 ms (1.5 days)
        // becomes 86,400,000. The returned id is the key every other helper and assertion uses.
        val id = FormDBHelper.addFormDB(app, realm, alias, idCard, flight, Date(arrival / day * day), false, false, user, true)
        // Realm writes need a transaction; the name set here is what the card tests later read
        // back as "Ana Lopez".
        realm.executeTransaction { FormDBHelper.getFormDB(realm, id).apply { name = "Ana"; surname = "Lopez"; isLegalAcceptance = true; countryOrigin = "FR" } }
        return id
    }

    /** Signs the trip with the backend as the form's submit does. */
    private fun sign(id: Int) {
        // Set only by the success callback, and polled by awaitMain below so sign returns after
        // the signed QR is stored.
        var done = false
        ApiHelper.sendForm(app, FormDBHelper.getFormJsonFromId(realm, id), object : ApiListener {
            override fun onSuccesfullCode(response: Any?) {
                // The raw ResponseBody is parsed with Gson into GroupResponse, and its qr and
                // typeQR are stored on the form.
                val signed = com.google.gson.Gson().fromJson((response as okhttp3.ResponseBody).string(), com.drarimex.spain.th.api.models.GroupResponse::class.java)
                FormDBHelper.setValidated(realm, id, signed.qr, signed.typeQR); done = true
            }
            // Both failure paths throw instead of setting done, so the error code or missing
            // connection shows up in the failure.
            override fun onFailureCode(errorCode: Int, message: String?) = throw AssertionError("code $errorCode")
            override fun onConnectionFailure() = throw AssertionError("no connection")
        })
        awaitMain { done }
    }

    /** The list with its rows laid out, as the screen draws them. */
    private fun rows(activity: android.app.Activity, id: Int): RecyclerView {
        val screen = activity.window.decorView
        // Without a measure and layout pass a RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null; 1080 × 4000 leaves height for several
        // rows.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 4000)
        // The !! fails the test at once if the layout has no view with that id.
        return activity.findViewById(id)!!
    }

    private fun syncedTrips(): RecyclerView {
        // The activity is built only after isCorrectBackendVersion has turned true.
        MyApplication.getInstance().checkBackendVersion()
        awaitMain { MyApplication.getInstance().isCorrectBackendVersion }
        val myTrips = Robolectric.buildActivity(MyTripsActivity::class.java).setup().get()
        // The list is first built when the sync's reply has been stored.
        awaitMain { myTrips.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter != null }
        return rows(myTrips, R.id.recycler_view)
    }

    @Test
    fun pendingTripsComeFirstAndTheSignedInUsersFormsAreMerged() {
        // All trips below carry this email, so they belong to the signed-in user that the sync
        // merges with.
        backend.signIn()
        val kept = trip("Kept", System.currentTimeMillis() + day, "ana@example.org")
        sign(kept)
        val gone = trip("Gone", System.currentTimeMillis() + day, "ana@example.org")
        sign(gone)
        // The arrival is read before deletion so it can be compared with the copy the sync
        // restores.
        val arrival = FormDBHelper.getFormDB(realm, gone).arrivalDate
        FormDBHelper.deleteFormDB(realm, gone)
        // Unsigned and arriving a day later than the signed trips, yet it must show first.
        trip("Pending", System.currentTimeMillis() + 2 * day, "ana@example.org")

        val list = syncedTrips()
        val trips = FormDBHelper.getFormDBList(realm)
        assertEquals("Pending", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_alias)!!.text.toString())
        // Exactly one Kept row shows the merge did not add the server's copy beside the local one.
        assertEquals(1, trips.count { it.idCard == "XKept" })
        assertNotNull(FormDBHelper.getFormDB(realm, kept).uuid)
        assertEquals(arrival, trips.single { it.idCard == "XGone" }.arrivalDate)
        // No trip made here uses flight UX1092, so this row can only come from the sync.
        assertEquals(1, trips.single { it.flight == "UX1092" }.platform)
        // The list shows every stored trip and nothing else.
        assertEquals(list.adapter!!.itemCount, trips.size)
    }

    @Test
    fun aTripTheServerInvalidatedIsRemoved() {
        backend.signIn()
        // The trip the stand-in's forms.json holds as invalidated, arriving in six days.
        val id = trip("Invalid", System.currentTimeMillis() + 6 * day, "ana@example.org", "X1234567", "IB3170")
        // Marks the trip validated locally without calling the backend, so it looks signed before
        // the sync.
        FormDBHelper.setValidated(realm, id, "qr", "DOCUMENTAL_CONTROL")
        syncedTrips()
        assertNull(FormDBHelper.getFormDB(realm, id))
        assertTrue(FormDBHelper.getFormDBList(realm).none { it.flight == "IB3170" })
    }

    @Test
    fun aTripOpensItsFormUnlessExpiredOrAnotherUsers() {
        // No email, so no owner is set; arriving tomorrow, it is still open.
        val open = trip("Open", System.currentTimeMillis() + day)
        // Arrived three days ago, so clicking it must be refused as expired.
        val expired = trip("Old", System.currentTimeMillis() - 3 * day)
        val myTrips = Robolectric.buildActivity(MyTripsActivity::class.java).setup().get()

        myTrips.onFormClicked(open)
        val intent = shadowOf(myTrips).nextStartedActivity
        assertEquals(SimpleFormActivity::class.java.name, intent.component!!.className)
        // The started intent carries the form id under FORM_ID; -1 would mean the extra is
        // missing.
        assertEquals(open, intent.getIntExtra("FORM_ID", -1))

        myTrips.onFormClicked(expired)
        assertEquals(app.getString(R.string.my_trip_nor_validated_expired_message), shownDialogMessage(myTrips))

        // Stores a different local user, so the trip created next for ana is someone else's.
        UserDBHelper.updateDataUser(realm, UserDB().apply { email = "eva@example.org" })
        val others = trip("Others", System.currentTimeMillis() + day, "ana@example.org")
        myTrips.onFormClicked(others)
        assertEquals(app.getString(R.string.my_trip_user_error), shownDialogMessage(myTrips))
    }

    @Test
    fun aSignedTripWithoutItsQrDownloadsItAndShowsTheCard() {
        backend.signIn()
        val id = trip("Signed", System.currentTimeMillis() + day, "ana@example.org")
        sign(id)
        // Reads the server's uuid for this trip with a blocking call, matching the row by its
        // idCard.
        val uuid = ApiClient.apiInterface().getFormsMobile(false).execute().body()!!.single { it.idCard == "XSigned" }.uuidForm
        // Keeps the uuid but clears the QR, so the trip is signed yet has no code on the device.
        realm.executeTransaction { FormDBHelper.getFormDB(realm, id).apply { this.uuid = uuid; qr = null } }
        val myTrips = Robolectric.buildActivity(MyTripsActivity::class.java).setup().get()

        myTrips.onFormClicked(id)
        myTrips.acceptDialog()
        // The click and the accepted dialog start the download; the card opens only after qr is
        // stored.
        awaitMain { FormDBHelper.getFormDB(realm, id).qr != null }
        val show = shadowOf(myTrips).nextStartedActivity
        assertEquals(ValidatedFormActivity::class.java.name, show.component!!.className)

        // recreate() destroys and rebuilds the card, so the checks below run on the rebuilt
        // screen; idle() runs the main-looper tasks queued meanwhile.
        val card = Robolectric.buildActivity(ValidatedFormActivity::class.java, show).setup().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ana Lopez", card.findViewById<TextView>(R.id.tv_name)!!.text.toString().trim())
        assertNotNull(card.findViewById<ImageView>(R.id.iv_qr_code)!!.drawable)
    }

    @Test
    fun aSignedGroupTripShowsItsCardsInTheSlider() {
        val id = trip("Group", System.currentTimeMillis() + day)
        // Must be set before the passenger is added and the group is signed.
        realm.executeTransaction { FormDBHelper.getFormDB(realm, id).isGroupForm = true }
        FormDBHelper.addPassenger(realm, id, com.drarimex.spain.th.db.form.FormDB().apply { name = "Leo"; surname = "Lopez"; idCard = "M1" })
        // Gives the first passenger, the one just added, an empty questionnaire before signing.
        FormDBHelper.updatePassengerQuestionnaire(realm, FormDBHelper.getFormDB(realm, id).groupUsers[0].id, com.drarimex.spain.th.models.group.Questionnaire())
        sign(id)
        // The group's stored QR begins with "[".
        assertTrue(FormDBHelper.getFormDB(realm, id).qr.startsWith("["))

        // IS_GROUP_FORM selects the slider layout; the card is built from this intent rather than
        // from the trips list.
        val show = Intent(app, ValidatedFormActivity::class.java).putExtra("FORM_ID", id).putExtra("IS_GROUP_FORM", true)
        val cards = Robolectric.buildActivity(ValidatedFormActivity::class.java, show).setup().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val slider = rows(cards, R.id.indicator_container)
        // Two cards: the lead traveller and the one added passenger.
        assertEquals(2, slider.adapter!!.itemCount)
        assertEquals("Ana Lopez", slider.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_name)!!.text.toString().trim())
        assertNotNull(slider.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_qr_code)!!.drawable)
    }

    @Test
    fun aTripIsRenamedAndDeletedButNotAnotherUsers() {
        val id = trip("Madrid", System.currentTimeMillis() + day)
        val myTrips = Robolectric.buildActivity(MyTripsActivity::class.java).setup().get()
        myTrips.onFormEditClicked(id)
        // The alias dialog opened by the edit click is the latest dialog shown.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<com.drarimex.spain.th.ui.components.InputTextComponent>(R.id.itcAlias)!!.setText("Sevilla")
        dialog.findViewById<View>(R.id.btContinue)!!.performClick()
        assertEquals("Sevilla", FormDBHelper.getFormDB(realm, id).alias)

        myTrips.onFormDeleted(id)
        // Deletion waits for the confirmation dialog; the row is gone only after it is accepted.
        myTrips.acceptDialog()
        assertNull(FormDBHelper.getFormDB(realm, id))

        UserDBHelper.updateDataUser(realm, UserDB().apply { email = "eva@example.org" })
        val others = trip("Others", System.currentTimeMillis() + day, "ana@example.org")
        myTrips.onFormEditClicked(others)
        assertEquals(app.getString(R.string.my_trip_user_error), shownDialogMessage(myTrips))
    }

    @Test
    fun savedCertificatesAreListedRenamedOpenedAndDeleted() {
        // addCCD returns the certificate's id, which the open intent must carry as DCC_ID.
        val id = FormDBHelper.addCCD(realm, CCD().apply { alias = "Ana"; data = Certificates.vaccination("Ana", "Lopez", "1990-05-01", "2026-10-01", 2, 2) })
        val myDccs = Robolectric.buildActivity(MyDCCsActivity::class.java).setup().get()
        var list = rows(myDccs, R.id.rv_my_dccs)
        assertEquals(1, list.adapter!!.itemCount)

        // Row 0 is the only certificate, so its edit button renames the one saved here.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ib_edit)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<com.drarimex.spain.th.ui.components.InputTextComponent>(R.id.itcAlias)!!.setText("Ana 2")
        dialog.findViewById<View>(R.id.btContinue)!!.performClick()
        assertEquals("Ana 2", FormDBHelper.getCCD(realm, id).alias)

        // Laid out again so row 0 is read from the list as it stands after the rename.
        list = rows(myDccs, R.id.rv_my_dccs)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = shadowOf(myDccs).nextStartedActivity
        assertEquals(DCCActivity::class.java.name, open.component!!.className)
        assertEquals(id, open.getIntExtra("DCC_ID", -1))

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ib_delete)!!.performClick()
        myDccs.acceptDialog()
        assertNull(FormDBHelper.getCCD(realm, id))
        // The list itself must drop the row, not only Realm.
        assertEquals(0, rows(myDccs, R.id.rv_my_dccs).adapter!!.itemCount)
    }

    @Test
    fun theCertificateCardShowsTheVaccinationAndGivesAWalletPass() {
        val id = FormDBHelper.addCCD(realm, CCD().apply { alias = "Ana"; data = Certificates.vaccination("Ana", "Lopez", "1990-05-01", "2026-10-01", 2, 2) })
        val card = Robolectric.buildActivity(DCCActivity::class.java, Intent(app, DCCActivity::class.java).putExtra("DCC_ID", id)).setup().get()
        assertEquals("Ana Lopez", card.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        assertEquals(app.getString(R.string.dcc_type_vaccination), card.findViewById<TextView>(R.id.tv_type)!!.text.toString())
        // tv_field1 shows the vaccine's product name decoded from the certificate.
        assertEquals("Comirnaty", card.findViewById<TextView>(R.id.tv_field1)!!.text.toString())
        assertNotNull(card.findViewById<ImageView>(R.id.iv_qr_code)!!.drawable)

        // The wallet pass needs a confirmation dialog before it is built.
        card.tap(R.id.ll_wallet)
        card.acceptDialog()
        var pass: Intent? = null
        // Polls until an activity is started, keeping the intent for the checks below.
        awaitMain { pass = shadowOf(card).nextStartedActivity; pass != null }
        assertEquals(Intent.ACTION_VIEW, pass!!.action)
        assertEquals("content", pass!!.data!!.scheme)
        // The pass must exist as a non-empty .pkpass file in the external cache, shared as a
        // content URI.
        assertTrue(card.externalCacheDir!!.listFiles()!!.any { it.name.endsWith(".pkpass") && it.length() > 0 })
    }
}
