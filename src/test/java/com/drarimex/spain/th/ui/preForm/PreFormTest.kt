/*
 * Tests PreFormActivity's origin check and its certificate check against the Backend rule.
 * checkOrigin builds the screen, picks an arrival three days ahead, sets the origin country and an
 * optional zone, taps validate and waits for the result text to change; every test starts there.
 * The certificate tests then supply a QR from the camera, from a saved certificate picked by
 * alias, or from an image file, and wait for the validation panel before reading its verdict.
 */
package com.drarimex.spain.th.ui.preForm

import android.view.View
import android.widget.TextView
import com.drarimex.spain.th.R
import com.drarimex.spain.th.testing.Backend
import com.drarimex.spain.th.testing.Certificates
import com.drarimex.spain.th.testing.awaitMain
import com.drarimex.spain.th.testing.daysFromNow
import com.drarimex.spain.th.testing.pickDate
import com.drarimex.spain.th.testing.tap
import com.drarimex.spain.th.testing.scanWithCamera
import com.drarimex.spain.th.ui.components.InputCountryComponent
import com.drarimex.spain.th.ui.components.InputSpinnerComponent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The pre-form check of an origin and of a certificate, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PreFormTest {

    @get:Rule
    val backend = Backend()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * zone is a position in the zone spinner; null leaves the zone unset and skips the wait for
     * it.
     */
    private fun checkOrigin(country: String, zone: Int? = null): PreFormActivity {
        val preForm = Robolectric.buildActivity(PreFormActivity::class.java).setup().get()
        val (y, m, d) = daysFromNow(3)
        preForm.pickDate(R.id.idc_arrival_date, y, m, d)
        preForm.findViewById<InputCountryComponent>(R.id.icc_initial_country)!!.countryCodePicker.setCountryForNameCode(country)
        // When a zone is asked for, waits until the country's zone spinner has become visible.
        awaitMain { zone == null || preForm.findViewById<View>(R.id.isc_initial_zone)!!.visibility == View.VISIBLE }
        zone?.let { preForm.findViewById<InputSpinnerComponent>(R.id.isc_initial_zone)!!.findViewById<android.widget.Spinner>(R.id.spinner)!!.setSelection(it) }
        val result = preForm.findViewById<TextView>(R.id.tv_flight_info_result)!!
        // Captured before tapping, so the wait below ends only on a new result and not on text
        // already shown.
        val before = result.text.toString()
        preForm.tap(R.id.btn_validate)
        awaitMain { result.text.toString() != before }
        return preForm
    }

    @Test
    fun theOriginsRiskDecidesWhatTheTravellerNeeds() {
        val high = checkOrigin("BR")
        // BR leads straight to the form, with no certificate option offered.
        assertEquals(View.VISIBLE, high.findViewById<View>(R.id.btn_start_form)!!.visibility)
        assertEquals(View.GONE, high.findViewById<View>(R.id.ll_have_cvd)!!.visibility)
        assertEquals(app.getString(R.string.no_form_needed_message), checkOrigin("FR").findViewById<TextView>(R.id.tv_flight_info_result)!!.text.toString())
        // The same country gives different answers by zone: position 0 needs no form, position 1
        // asks for a certificate.
        assertEquals(app.getString(R.string.no_form_needed_message), checkOrigin("GB", zone = 0).findViewById<TextView>(R.id.tv_flight_info_result)!!.text.toString())
        val medium = checkOrigin("GB", zone = 1)
        assertEquals(View.VISIBLE, medium.findViewById<View>(R.id.ll_have_cvd)!!.visibility)
        assertEquals(View.GONE, medium.findViewById<View>(R.id.btn_start_form)!!.visibility)
    }

    /**
     * Returns the verdict text once the validation panel is visible.
     */
    private fun scan(preForm: PreFormActivity, qr: String): String {
        preForm.scanWithCamera(qr)
        awaitMain { preForm.findViewById<View>(R.id.llValidation)!!.visibility == View.VISIBLE }
        return preForm.findViewById<TextView>(R.id.tv_validate_text)!!.text.toString()
    }

    @Test
    fun aScannedCertificateIsCheckedForTheArrival() {
        assertEquals(app.getString(R.string.validator_result_validated),
            scan(checkOrigin("GB", zone = 1), Certificates.vaccination("Ana", "Lopez", "1990-05-01", "2026-10-01", 2, 2)))
        // A forged certificate with the same traveller data must be rejected.
        assertEquals(app.getString(R.string.validator_result_not_validated),
            scan(checkOrigin("GB", zone = 1), Certificates.forged("Ana", "Lopez", "1990-05-01")))
    }

    @Test
    fun aSavedCertificateIsFoundByItsAliasAndChecked() {
        val realm = io.realm.Realm.getDefaultInstance()
        // Two saved certificates, so the alias filter below has one to keep and one to drop.
        com.drarimex.spain.th.db.form.FormDBHelper.addCCD(realm, com.drarimex.spain.th.models.CCD().apply { alias = "Luis"; data = Certificates.forged("Luis", "Gil", "1980-01-01") })
        com.drarimex.spain.th.db.form.FormDBHelper.addCCD(realm, com.drarimex.spain.th.models.CCD().apply { alias = "Ana"; data = Certificates.vaccination("Ana", "Lopez", "1990-05-01", "2026-10-01", 2, 2) })
        val preForm = checkOrigin("GB", zone = 1)
        preForm.tap(R.id.bt_load_from_DDBB)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // "an" appears in "Ana" only when case is ignored, and not in "Luis", so one row is
        // expected: Ana's valid one.
        dialog.findViewById<android.widget.EditText>(R.id.et_input)!!.setText("an")
        val rows = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        // Measured and laid out so the dialog's list binds its rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, 1000)
        assertEquals(1, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        dialog.findViewById<View>(R.id.bt_accept)!!.performClick()
        awaitMain { preForm.findViewById<View>(R.id.llValidation)!!.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.validator_result_validated), preForm.findViewById<TextView>(R.id.tv_validate_text)!!.text.toString())
    }

    @Test
    fun aCertificateFromAnImageFileIsChecked() {
        val preForm = checkOrigin("GB", zone = 1)
        // ZXing encodes the certificate into a 600 × 600 module matrix.
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(Certificates.vaccination("Ana", "Lopez", "1990-05-01", "2026-10-01", 2, 2),
            com.google.zxing.BarcodeFormat.QR_CODE, 600, 600)
        val image = android.graphics.Bitmap.createBitmap(600, 600, android.graphics.Bitmap.Config.ARGB_8888)
        // Each true module is painted black and each false one white, giving a scannable image.
        for (x in 0 until 600) for (y in 0 until 600) image.setPixel(x, y, if (matrix[x, y]) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
        val file = java.io.File(preForm.externalCacheDir, "certificate.png")
        file.outputStream().use { image.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // The file is exposed through the app's FileProvider authority as a content URI, as a
        // picker would return it.
        val uri = androidx.core.content.FileProvider.getUriForFile(preForm, "com.drarimex.spain.th.provider", file)

        // Granted before the tap, so the file picker opens without a permission prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        preForm.tap(R.id.bt_load_file)
        val chooser = shadowOf(preForm).nextStartedActivityForResult
        // Answers the picker request with the image's URI as if the user had chosen it.
        shadowOf(preForm).receiveResult(chooser.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri))
        awaitMain { preForm.findViewById<View>(R.id.llValidation)!!.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.validator_result_validated), preForm.findViewById<TextView>(R.id.tv_validate_text)!!.text.toString())
    }
}
