package com.drarimex.spain.th.testing

import backend.BackendServer
import com.drarimex.spain.th.api.ApiClient
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.drarimex.spain.th.R
import java.io.File
import kotlin.io.path.createTempDirectory
import android.widget.TextView

/**
 * Runs the backend stand-in on a free local port and points the app at it for one test; edit
 * changes a copy of its data files first.
 */
class Backend(private val edit: ((File) -> Unit)? = null) : ExternalResource() {
    lateinit var server: BackendServer
    lateinit var url: String
    private var previous: String? = null

    override fun before() {
        // FileProvider keeps each authority's roots for the life of the JVM, and every test has its own app folders.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val data = File("stubs/backend/data")
        server = if (edit == null) BackendServer() else BackendServer(dataDir = createTempDirectory().toFile().also {
            data.copyRecursively(it)
            edit.invoke(it)
        })
        previous = System.getProperty(ApiClient.SERVER_PROPERTY)
        url = server.start()
        System.setProperty(ApiClient.SERVER_PROPERTY, url)
    }

    override fun after() {
        server.stop()
        if (previous == null) System.clearProperty(ApiClient.SERVER_PROPERTY) else System.setProperty(ApiClient.SERVER_PROPERTY, previous!!)
    }
}

/** Runs the main looper until the condition holds, as the app's network callbacks arrive there. */
fun awaitMain(timeoutMillis: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting on the main looper" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** The message of the dialog the activity shows, or null when it shows none. */
fun shownDialogMessage(activity: AppCompatActivity): String? {
    shadowOf(Looper.getMainLooper()).idle()
    return activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()
        ?.view?.findViewById<TextView>(R.id.tv_message)?.text?.toString()
}

/** Types into the input component with that id. */
fun AppCompatActivity.type(id: Int, text: String) = findViewById<com.drarimex.spain.th.ui.components.InputTextComponent>(id)!!.setText(text)

/** Taps the view with that id, which must be enabled as a finger's tap needs. */
fun AppCompatActivity.tap(id: Int) {
    findViewById<android.view.View>(id)!!.also { check(it.isEnabled) { "tapped a disabled view" } }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the accept button of the dialog the activity shows. */
fun AppCompatActivity.acceptDialog() {
    shadowOf(Looper.getMainLooper()).idle()
    supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().view!!.let {
        (it.findViewById<android.view.View>(R.id.bt_accept) ?: it.findViewById<android.view.View>(R.id.bt_button))!!.performClick()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Signs in ana@example.org with a one-time code from the stand-in, as the login screen does. */
fun Backend.signIn(email: String = "ana@example.org") {
    val user = com.drarimex.spain.th.models.User().apply { this.email = email }
    val api = com.drarimex.spain.th.api.ApiClient.apiInterface()
    api.sendConfirmationCode(user).execute()
    user.confirmationCode = server.sentCodes[email]
    api.loginVerifyCode(user).execute()
    com.drarimex.spain.th.db.user.UserDBHelper.updateDataUser(io.realm.Realm.getDefaultInstance(), api.userData.execute().body())
}

/** Picks the date in the date component with that id, through its date picker. */
fun AppCompatActivity.pickDate(id: Int, year: Int, month: Int, day: Int) = window.decorView.pickDate(id, year, month, day)

fun android.view.View.pickDate(id: Int, year: Int, month: Int, day: Int) {
    val component = findViewById<com.drarimex.spain.th.ui.components.InputDateComponent>(id)!!
    component.findViewById<android.view.View>(R.id.tv_date)!!.performClick()
    val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
    picker.updateDate(year, month - 1, day)
    picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The date n days from now, as year, month (1-12) and day. */
fun daysFromNow(n: Int): Triple<Int, Int, Int> = java.time.LocalDate.now().plusDays(n.toLong()).let { Triple(it.year, it.monthValue, it.dayOfMonth) }

/** The error texts the screen shows, for assertion messages. */
fun AppCompatActivity.visibleErrors(): List<String> {
    fun all(v: android.view.View): List<android.view.View> =
        if (v is android.view.ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
    return all(window.decorView).filter { it.id == R.id.tv_error && it.visibility == android.view.View.VISIBLE }.map { (it as TextView).text.toString() }
}

/** A new trip arriving in that many days (at midnight UTC), as the terms' dialog creates it. */
fun newTrip(inDays: Int): Int {
    val date = daysFromNow(inDays).let {
        java.text.SimpleDateFormat("yyyy-MM-dd").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.parse("%04d-%02d-%02d".format(it.first, it.second, it.third))
    }
    return com.drarimex.spain.th.db.form.FormDBHelper.addFormDB(org.robolectric.RuntimeEnvironment.getApplication(), io.realm.Realm.getDefaultInstance(),
        "Madrid", "X1234567", "IB1234", date, false, false, null, true)
}

/** Taps the screen's scan button and hands the QR text to the scanner, as the camera would read it. */
fun AppCompatActivity.scanWithCamera(qr: String) {
    shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
    tap(R.id.bt_scan_code)
    val scan = shadowOf(this).nextStartedActivityForResult
    val scanner = org.robolectric.Robolectric.buildActivity(com.drarimex.spain.th.ui.BarcodeScannerActivity::class.java, scan.intent).setup().get()
    scanner.findViewById<com.budiyev.android.codescanner.CodeScannerView>(R.id.scanner_view)!!
        .onCodeRead(com.google.zxing.Result(qr, null, null, com.google.zxing.BarcodeFormat.QR_CODE))
    shadowOf(this).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
}
