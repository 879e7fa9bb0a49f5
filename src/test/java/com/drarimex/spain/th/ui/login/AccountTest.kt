/*
 * Exercises the login, registration, profile and user-menu screens under Robolectric with the
 * Backend rule. The rule's server object records the one-time codes and validation mails it sends,
 * so the tests can read them back. Each test types into fields and taps buttons, then polls with
 * awaitMain for the asynchronous result: a stored user, a finished activity or a dialog text. A
 * few checks call ApiClient directly with a synchronous execute() to confirm the server side of an
 * outcome.
 */
package com.drarimex.spain.th.ui.login

import com.drarimex.spain.th.R
import com.drarimex.spain.th.api.ApiClient
import com.drarimex.spain.th.db.user.UserDBHelper
import com.drarimex.spain.th.testing.Backend
import com.drarimex.spain.th.testing.acceptDialog
import com.drarimex.spain.th.testing.awaitMain
import com.drarimex.spain.th.testing.shownDialogMessage
import com.drarimex.spain.th.testing.signIn
import com.drarimex.spain.th.testing.tap
import com.drarimex.spain.th.testing.type
import com.drarimex.spain.th.ui.components.InputTextComponent
import com.drarimex.spain.th.ui.login.register.RegisterActivity
import com.drarimex.spain.th.ui.user.UserActivity
import com.drarimex.spain.th.ui.user.UserMenuActivity
import com.drarimex.spain.th.utils.PreferencesManager
import com.drarimex.spain.th.utils.TokenUtils
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The account jobs from their screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @get:Rule
    val backend = Backend()
    private val realm get() = Realm.getDefaultInstance()

    @Test
    fun aUserLogsInWithTheOneTimeCodeAndIsKept() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.itc_username, "ana@example.org")
        login.type(R.id.itc_password, "Viaje#2022")
        login.tap(R.id.btLogin)
        // Login has two phases: correct credentials make the server record a code for the address,
        // and the test reads that code back and types it into the code field.
        awaitMain { backend.server.sentCodes["ana@example.org"] != null }

        login.type(R.id.itc_code, backend.server.sentCodes["ana@example.org"]!!)
        login.tap(R.id.bt_confirm)
        awaitMain { login.isFinishing }

        // A finished login leaves the user's name in Realm and a token whose email matches the
        // address.
        assertEquals("Ana", UserDBHelper.getUserData(realm).name)
        assertEquals("ana@example.org", TokenUtils.getTokenData()!!.email)
    }

    @Test
    fun aBadEmailIsRefusedOnTheFieldAndAWrongPasswordByTheServer() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Strings that are not addresses are refused with the e-mail error shown on the field
        // itself.
        for (notAnAddress in listOf("ana", "anamaria")) {
            login.type(R.id.itc_username, notAnAddress)
            login.tap(R.id.btLogin)
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_email_message),
                login.findViewById<InputTextComponent>(R.id.itc_username)!!.errorMessage)
        }

        login.type(R.id.itc_username, "ana@example.org")
        login.type(R.id.itc_password, "wrong")
        // A well-formed address with a wrong password is refused by the server, and its refusal
        // text is shown in a dialog.
        login.tap(R.id.btLogin)
        awaitMain { shownDialogMessage(login) != null }
        assertEquals("E-mail or password not right.", shownDialogMessage(login))
    }

    @Test
    fun anUnvalidatedAccountCanAskForTheValidationMailAgain() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.type(R.id.itc_username, "new@example.org")
        login.type(R.id.itc_password, "Viaje#2022")
        login.tap(R.id.btLogin)
        // The not-validated dialog offers to resend the mail, and accepting it makes the server
        // record one validation mail for this address.
        awaitMain { shownDialogMessage(login) == "The account is not validated yet." }
        login.acceptDialog()
        awaitMain { shownDialogMessage(login) == RuntimeEnvironment.getApplication().getString(R.string.login_send_validation_user_email) }
        assertEquals(listOf("new@example.org"), backend.server.sentValidationMails)

        // A validated or unknown account gets no validation mail.
        for (email in listOf("ana@example.org", "nobody@example.org"))
            // execute() runs the call synchronously on the test thread.
            assertFalse(ApiClient.apiInterface().sendValidationUser(com.drarimex.spain.th.models.User().apply { this.email = email }).execute().isSuccessful)
        // The count is still one, so neither direct request added a mail.
        assertEquals(1, backend.server.sentValidationMails.size)
    }

    @Test
    fun aNewUserRegistersWithTheCodeButNotWithAWeakPassword() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.type(R.id.itc_name, "Eva")
        register.type(R.id.itc_surname, "Ruiz")
        register.findViewById<com.drarimex.spain.th.ui.components.InputPhoneComponent>(R.id.ipc_phone)!!.setPhoneNumber("ES_34", "600123456")
        register.type(R.id.itc_email, "eva@example.org")
        register.type(R.id.itc_password, "weak")
        register.type(R.id.itc_confirm_password, "weak")
        // Register stays disabled until the terms box is ticked; once it is ticked, the weak
        // password is refused with the password error.
        assertFalse(register.findViewById<android.view.View>(R.id.bt_register)!!.isEnabled)
        register.tap(R.id.cb_register_terms)
        register.tap(R.id.bt_register)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_password_message),
            register.findViewById<InputTextComponent>(R.id.itc_password)!!.errorMessage)

        // With a stronger password the same code flow runs, and accepting the success dialog
        // finishes the screen.
        register.type(R.id.itc_password, "Viaje#2022")
        register.type(R.id.itc_confirm_password, "Viaje#2022")
        register.tap(R.id.bt_register)
        awaitMain { backend.server.sentCodes["eva@example.org"] != null }
        register.type(R.id.itc_code, backend.server.sentCodes["eva@example.org"]!!)
        register.tap(R.id.bt_confirm)
        awaitMain { shownDialogMessage(register) == RuntimeEnvironment.getApplication().getString(R.string.confirm_code_user_register_success) }
        register.acceptDialog()
        assertTrue(register.isFinishing)
    }

    @Test
    fun theProfileIsShownAndSaved() {
        backend.signIn()
        val controller = Robolectric.buildActivity(UserActivity::class.java).setup()
        val profile = controller.get()
        // The signed-in user's stored surname fills the profile.
        assertEquals("Lopez", profile.findViewById<InputTextComponent>(R.id.itc_surname)!!.getText())
        profile.type(R.id.itc_name, "Anabel")
        // The edited name goes through a pause and a resume before saving, and the saved value
        // still reaches Realm.
        controller.pause().resume()
        profile.tap(R.id.bt_save_data)
        awaitMain { shownDialogMessage(profile) == RuntimeEnvironment.getApplication().getString(R.string.user_data_update_success) }
        assertEquals("Anabel", UserDBHelper.getUserData(realm).name)
    }

    @Test
    fun loggingOutForgetsTheUserAndTheToken() {
        backend.signIn()
        val menu = Robolectric.buildActivity(UserMenuActivity::class.java).setup().get()
        // Logout asks for confirmation, and after it is accepted, both the stored user and the
        // token are removed.
        menu.tap(R.id.cl_close_session_button)
        menu.acceptDialog()
        awaitMain { UserDBHelper.getUserData(realm) == null }
        assertNull(PreferencesManager.getString(RuntimeEnvironment.getApplication(), "token"))
    }

    @Test
    fun deletingTheAccountForgetsItOnTheServerToo() {
        backend.signIn()
        val menu = Robolectric.buildActivity(UserMenuActivity::class.java).setup().get()
        // Unsubscribing needs a confirmation and then shows a success dialog; after both, the
        // local user is gone.
        menu.tap(R.id.cl_unsubscribe_button)
        menu.acceptDialog()
        awaitMain { shownDialogMessage(menu) == RuntimeEnvironment.getApplication().getString(R.string.user_data_unsubscribe_success) }
        menu.acceptDialog()
        assertNull(UserDBHelper.getUserData(realm))
        // Logging in again with the old credentials now gets 401, so the account is gone on the
        // server as well.
        assertEquals(401, com.drarimex.spain.th.api.ApiClient.apiInterface().loginUser(com.drarimex.spain.th.models.User().apply { email = "ana@example.org"; password = "Viaje#2022" }).execute().code())
    }
}
