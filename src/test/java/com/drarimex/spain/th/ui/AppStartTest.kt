package com.drarimex.spain.th.ui

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.security.KeyChain
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.drarimex.spain.th.R
import com.drarimex.spain.th.api.ApiClient
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.ui.certActivity.CertActivity
import com.drarimex.spain.th.ui.certActivity.fragment.CertKoFragment
import com.drarimex.spain.th.ui.certActivity.fragment.CertOkFragment
import com.drarimex.spain.th.ui.tutorial.TutorialActivity
import com.drarimex.spain.th.utils.MyApplication
import com.drarimex.spain.th.utils.PreferencesManager
import com.drarimex.spain.th.testing.Backend
import com.drarimex.spain.th.testing.awaitMain
import com.drarimex.spain.th.testing.shownDialogMessage
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration
import java.util.Date

/** The app from its launcher: splash gate, certificate check and tutorial, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule
    val backend = Backend()
    /**
     * A getter, read after Robolectric has created the application for the test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the activity the manifest names as launcher, as a user's tap on the app does. */
    private fun launch(): AppCompatActivity {
        // The launch intent comes from the manifest, so the test follows whichever activity is
        // declared as launcher.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent).setup().get()
        println("screen: ${launcher.javaClass.simpleName}")
        // Moves the main looper's clock on by three seconds, so work posted with a delay up to
        // then runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return launcher
    }

    private fun started(activity: AppCompatActivity): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the poll waits for a start not yet
        // seen.
        awaitMain { next = shadowOf(activity).nextStartedActivity; next != null }
        println("screen: ${next!!.component!!.shortClassName}")
        return next!!
    }

    /**
     * Registers a package under the Play services name, so a lookup for it finds it installed.
     */
    private fun installPlayServices() = shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms" })

    @Test
    fun theFirstLaunchChecksTheCertificateThenShowsTheTutorialWithTheRemoteSettings() {
        // With no stored CertCompatibility the launcher sends the user to the certificate check.
        assertEquals(CertActivity::class.java.name, started(launch()).component!!.className)

        PreferencesManager.save(app, "CertCompatibility", true)
        // Arrival 20 days ago, a form the start-up cleanup removes.
        val expired = FormDBHelper.addFormDB(app, Realm.getDefaultInstance(), "Old", "X1", "IB1", Date(System.currentTimeMillis() - 20 * 86400000L), false, false, null, true)
        val next = started(launch())

        assertEquals(TutorialActivity::class.java.name, next.component!!.className)
        assertTrue(PreferencesManager.getBoolean(app, "TutorialDone", false))
        assertEquals("vid-en", MyApplication.getInstance().knowMoreVideoId)
        assertEquals("Remember to sign your form before you arrive.", PreferencesManager.getString(app, "LocalizedInitialAlertMessage"))
        assertNull(FormDBHelper.getFormDB(Realm.getDefaultInstance(), expired))
        // Master data and the backend version check are still loading after the next screen opens,
        // so the test waits for both.
        awaitMain { FormDBHelper.getMasterDataDB(Realm.getDefaultInstance()) != null && MyApplication.getInstance().isCorrectBackendVersion }
    }

    @Test
    fun theTutorialLeadsHome() {
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        // Taps the first child of the content view.
        tutorial.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0).performClick()
        assertEquals(HomeActivity::class.java.name, started(tutorial).component!!.className)
    }

    @Test
    fun anAppWithoutNetworkOffersToRetry() {
        // Overrides the rule's address with one where nothing answers, so every call fails to
        // connect; the rule puts the previous value back afterwards.
        System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:9")
        PreferencesManager.save(app, "CertCompatibility", true)
        val splash = launch()
        awaitMain { shownDialogMessage(splash) != null }
        assertEquals(app.getString(R.string.network_generic_error_message), shownDialogMessage(splash))
    }

    @Test
    fun aCompatibleDeviceWithPlayServicesPassesTheCertificateCheck() {
        val cert = Robolectric.buildActivity(CertActivity::class.java).setup().get()
        cert.findViewById<Button>(R.id.btCheck)!!.performClick()
        // Without Play services installed the check ends in the not-compatible dialog.
        assertEquals(app.getString(R.string.device_not_compatible_message), shownDialogMessage(cert))

        installPlayServices()
        // Calls the app's private check again so it sees the package just installed.
        MyApplication.getInstance().javaClass.getDeclaredMethod("checkMobileServicesAvailable").apply { isAccessible = true }.invoke(MyApplication.getInstance())
        cert.findViewById<Button>(R.id.btCheck)!!.performClick()
        awaitMain { cert.supportFragmentManager.fragments.any { it is CertOkFragment } }
        // A passed check stores CertCompatibility as true.
        assertTrue(PreferencesManager.getBoolean(app, "CertCompatibility", false))
    }

    @Test
    fun aFailedHandshakeOffersToInstallTheRootCertificate() {
        installPlayServices()
        MyApplication.getInstance().javaClass.getDeclaredMethod("checkMobileServicesAvailable").apply { isAccessible = true }.invoke(MyApplication.getInstance())
        // A server that answers the TLS handshake in plain text, as one whose certificate can't be read.
        val plain = java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())
        // Answers one connection with plain HTTP text, so the TLS handshake fails.
        Thread { plain.accept().use { it.getOutputStream().write("HTTP/1.1 400 Bad Request\r\n\r\n".toByteArray()) } }.start()
        System.setProperty(ApiClient.SERVER_PROPERTY, "https://127.0.0.1:${plain.localPort}")
        val cert = Robolectric.buildActivity(CertActivity::class.java).setup().get()
        cert.findViewById<Button>(R.id.btCheck)!!.performClick()
        awaitMain { cert.supportFragmentManager.fragments.any { it is CertKoFragment } }
        // The default given is true, so false here means the failed check stored false.
        assertFalse(PreferencesManager.getBoolean(app, "CertCompatibility", true))

        // Installing hands the certificate bytes to the system's certificate installer.
        cert.installCert()
        val install = shadowOf(cert).nextStartedActivityForResult.intent
        assertEquals(KeyChain.createInstallIntent().action, install.action)
        assertNotNull(install.getByteArrayExtra("CERT"))
        // The name under which the installer offers the certificate.
        assertEquals("DCGRCA", install.getStringExtra("name"))
    }
}

/** An app older than the backend's minimum version is asked to update. */
@RunWith(RobolectricTestRunner::class)
class OutdatedAppTest {
    /**
     * The copy's minimum becomes 5.0.0, above the app's version.
     */
    @get:Rule
    val backend = Backend { data -> java.io.File(data, "app.json").apply { writeText(readText().replace("\"minVersion\": \"4.10.0\"", "\"minVersion\": \"5.0.0\"")) } }

    @Test
    fun anOutdatedAppIsAskedToUpdate() {
        val app = RuntimeEnvironment.getApplication()
        PreferencesManager.save(app, "CertCompatibility", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Lets the splash's delayed work run before waiting for the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        awaitMain { shownDialogMessage(splash) != null }
        assertEquals(app.getString(R.string.splash_update_dialog_message), shownDialogMessage(splash))
    }
}

/** A backend version with a part that is not a number is not taken for a supported one. */
@RunWith(RobolectricTestRunner::class)
class UnreadableBackendVersionTest {
    @get:Rule
    val backend = Backend { data -> java.io.File(data, "app.json").apply { writeText(readText().replace("\"backendVersion\": \"1.16.0\"", "\"backendVersion\": \"1.16.0-rc1\"")) } }

    @Test
    fun aVersionWithASuffixLeavesTheBackendUnsupported() {
        MyApplication.getInstance().checkBackendVersion()
        // A fixed wait of about one second instead of awaitMain, since what is asserted is a flag
        // that stays false, which gives no moment to wait for.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertFalse(MyApplication.getInstance().isCorrectBackendVersion)
    }
}
