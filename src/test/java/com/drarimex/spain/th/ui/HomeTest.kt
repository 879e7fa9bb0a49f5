/*
 * Drives the Home screen under Robolectric, building a fresh activity for each scenario through
 * home() and advancing the main looper so posted work runs before each check. Each test first
 * writes the state the screen reads at launch, such as PreferencesManager keys, the default Realm
 * and the MyApplication singleton. It then builds Home and reads the same stores back to see what
 * changed. The checks cover the city seeding, the dialogs shown after a restart, the disabled
 * app's close button, where the user icon leads, the clearing of an expired session and the
 * language spinner.
 */
package com.drarimex.spain.th.ui

import android.os.Looper
import android.widget.Button
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import com.drarimex.spain.th.R
import com.drarimex.spain.th.db.user.UserDB
import com.drarimex.spain.th.db.user.UserDBHelper
import com.drarimex.spain.th.enums.LanguageEnum
import com.drarimex.spain.th.enums.RateCode
import com.drarimex.spain.th.models.City
import com.drarimex.spain.th.testing.Backend
import com.drarimex.spain.th.testing.shownDialogMessage
import com.drarimex.spain.th.ui.login.LoginActivity
import com.drarimex.spain.th.ui.user.UserMenuActivity
import com.drarimex.spain.th.utils.MyApplication
import com.drarimex.spain.th.utils.PreferencesManager
import com.yariksoffice.lingver.Lingver
import io.realm.Realm
import org.junit.Assert.assertEquals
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
import java.time.Duration
import java.util.Base64

/** Home: the city catalogue, the server's message, the rate prompt, the user icon and the language. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @get:Rule
    val backend = Backend()
    /**
     * A getter, so every use asks Robolectric for the application of the running test rather than
     * one captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * setup() runs create, start and resume, and the controller is returned so a test can drive
     * more lifecycle steps or fetch the activity.
     */
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup()

    /**
     * Builds three dot-separated parts, and only the middle one carries data: a JSON payload in
     * standard Base64. exp is now plus the argument, so token(3600) expires an hour after issue
     * and token(-60) expired a minute before it; with now = 1000, exp is 940.
     */
    private fun token(expiresInSeconds: Long): String {
        val now = System.currentTimeMillis() / 1000
        val payload = """{"iat":$now,"exp":${now + expiresInSeconds},"sub":"ana@example.org","superuser":false}"""
        return "e30." + Base64.getEncoder().encodeToString(payload.toByteArray()) + ".sig"
    }

    @Test
    fun theCitiesAreSeededOnceThenTheServersMessageAndTheRatePromptShow() {
        PreferencesManager.save(app, "LocalizedInitialAlertMessage", "Remember to sign your form.")
        PreferencesManager.save(app, "RateAppOption", RateCode.SHOW.rateCode)
        val controller = home()
        // Runs the main-looper tasks due within the next two seconds, delayed ones included,
        // before the rows are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The first launch is expected to leave exactly 8131 City rows and to show no dialog yet
        // on this first resume.
        assertEquals(8131, Realm.getDefaultInstance().where(City::class.java).findAll().size)
        assertNull(shownDialogMessage(controller.get()))

        // The stored message appears as a dialog only after a stop and a new start and resume.
        controller.pause().stop().start().resume()
        val home = controller.get()
        assertEquals("Remember to sign your form.", shownDialogMessage(home))
        home.supportFragmentManager.fragments.last().view!!.findViewById<Button>(R.id.bt_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Accepting the dialog removes the stored message, another dialog is then showing, and the
        // rate option moves from SHOW to WAITING.
        assertNull(PreferencesManager.getString(app, "LocalizedInitialAlertMessage"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(RateCode.WAITING.rateCode, PreferencesManager.getInt(app, "RateAppOption"))
    }

    @Test
    fun aDisabledAppOnlyOffersToCloseWithTheServersMessage() {
        // The disabled flag and the message are set before Home is built, so it reads them at
        // launch; after the restart, the dialog's button offers to close the app.
        MyApplication.getInstance().setAppEnabled(false)
        PreferencesManager.save(app, "LocalizedInitialAlertMessage", "This app is closed for maintenance.")
        val controller = home()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        controller.pause().stop().start().resume()
        val button = controller.get().supportFragmentManager.fragments.last().view!!.findViewById<Button>(R.id.bt_button)!!
        assertEquals(app.getString(R.string.btn_close_app), button.text.toString())
    }

    @Test
    fun theUserIconLeadsToLoginOrToTheSignedInUsersMenu() {
        val signedOut = home().get()
        signedOut.findViewById<ImageButton>(R.id.ib_user)!!.performClick()
        // With no stored user or token, the icon starts the login screen; nextStartedActivity pops
        // that intent from Robolectric's queue.
        assertEquals(LoginActivity::class.java.name, shadowOf(signedOut).nextStartedActivity.component!!.className)

        // A stored user plus a token valid for an hour count as signed in: the icon label is the
        // first letters of name and surname, and the icon opens the user menu.
        UserDBHelper.updateDataUser(Realm.getDefaultInstance(), UserDB().apply { email = "ana@example.org"; name = "Ana"; surname = "Lopez" })
        PreferencesManager.save(app, "token", token(3600))
        val signedIn = home().get()
        assertEquals("AL", signedIn.findViewById<TextView>(R.id.tv_user)!!.text.toString())
        signedIn.findViewById<ImageButton>(R.id.ib_user)!!.performClick()
        assertEquals(UserMenuActivity::class.java.name, shadowOf(signedIn).nextStartedActivity.component!!.className)
    }

    @Test
    fun anExpiredSessionIsClosedWithANotice() {
        // One Home is built and dropped before the session is stored, so the checks run on a
        // second launch.
        home()
        UserDBHelper.updateDataUser(Realm.getDefaultInstance(), UserDB().apply { email = "ana@example.org"; name = "Ana" })
        PreferencesManager.save(app, "token", token(-60))
        val home = home().get()

        // The expired token makes Home show the session-expired message and remove both the stored
        // user and the token.
        assertEquals(app.getString(R.string.session_expired), shownDialogMessage(home))
        assertNull(UserDBHelper.getUserData(Realm.getDefaultInstance()))
        assertNull(PreferencesManager.getString(app, "token"))
    }

    @Test
    fun choosingALanguageAppliesItAndRedrawsHome() {
        val controller = home()
        // Position 1 is Spanish, so the library locale, the app's language enum and the resource
        // configuration all change, and the Validate label is redrawn in that language.
        controller.get().findViewById<Spinner>(R.id.spinner)!!.setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("es", Lingver.getInstance().language)
        assertEquals(LanguageEnum.ES, MyApplication.getInstance().languageEnum)
        assertEquals("es", app.resources.configuration.locales[0].language)
        assertTrue(controller.get().findViewById<TextView>(R.id.tvValidate)!!.text.startsWith("Comprobar"))

        // Positions 2 and 3 are checked by the label's first word, and the view is looked up again
        // after each change.
        for ((position, word) in listOf(2 to "Prüfen", 3 to "Vérifier")) {
            controller.get().findViewById<Spinner>(R.id.spinner)!!.setSelection(position)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(controller.get().findViewById<TextView>(R.id.tvValidate)!!.text.startsWith(word))
        }
    }
}
