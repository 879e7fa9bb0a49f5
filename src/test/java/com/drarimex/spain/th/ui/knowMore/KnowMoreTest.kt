/*
 * Opens the Know more, terms information, Home, MyTrips and Validator screens under Robolectric
 * and checks what their buttons start or show. Started intents are read from Robolectric's queue,
 * and shown dialogs from ShadowDialog.
 */
package com.drarimex.spain.th.ui.knowMore

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.drarimex.spain.th.R
import com.drarimex.spain.th.testing.Backend
import com.drarimex.spain.th.testing.acceptDialog
import com.drarimex.spain.th.testing.tap
import com.drarimex.spain.th.ui.HomeActivity
import com.drarimex.spain.th.ui.myTrips.MyTripsActivity
import com.drarimex.spain.th.ui.terms.MoreInfoActivity
import com.drarimex.spain.th.ui.tutorial.TutorialActivity
import com.drarimex.spain.th.ui.validator.ValidatorActivity
import com.drarimex.spain.th.utils.MyApplication
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Know more, the terms' information and the help dialogs, each from its screen. */
@RunWith(RobolectricTestRunner::class)
class KnowMoreTest {

    @get:Rule
    val backend = Backend()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Pops the next started intent from the activity's shadow, so each call consumes one intent
     * and a second call for the same click gets null.
     */
    private fun opened(activity: android.app.Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun knowMoreShowsTheVideoOfTheLanguageAndLeadsToTheTutorial() {
        // The English video id is set on the singleton before the screen is built, and the WebView
        // loads the embed address that ends in that id.
        MyApplication.getInstance().setKnowMoreVideoIdEn("vid-en")
        val knowMore = Robolectric.buildActivity(KnowMoreActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://www.youtube.com/embed/vid-en", shadowOf(knowMore.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        knowMore.tap(R.id.tv_tutorial)
        assertEquals(TutorialActivity::class.java.name, opened(knowMore).component!!.className)
        // Opening the tutorial also finishes Know more.
        assertTrue(knowMore.isFinishing)

        // With an empty id, the WebView is hidden with GONE instead of loading anything.
        MyApplication.getInstance().setKnowMoreVideoIdEn("")
        val withoutVideo = Robolectric.buildActivity(KnowMoreActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, withoutVideo.findViewById<WebView>(R.id.web_view)!!.visibility)
    }

    @Test
    fun theQuestionsTabOpensTheFaqAndTheContactTabShowsTheContacts() {
        val knowMore = Robolectric.buildActivity(KnowMoreActivity::class.java).setup().get()
        val navigation = knowMore.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        navigation.selectedItemId = R.id.navigation_faqs
        // Idling lets the tab's fragment be attached before its button is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        knowMore.tap(R.id.btFAQs)
        assertEquals(app.getString(R.string.faq_url), opened(knowMore).dataString)

        navigation.selectedItemId = R.id.navigation_contact
        shadowOf(Looper.getMainLooper()).idle()
        // The contact tab puts ContactFragment in fragment_container.
        assertTrue(knowMore.supportFragmentManager.findFragmentById(R.id.fragment_container) is com.drarimex.spain.th.ui.knowMore.fragment.ContactFragment)
    }

    @Test
    fun theTermsInformationOpensEachLink() {
        val moreInfo = Robolectric.buildActivity(MoreInfoActivity::class.java).setup().get()
        // Each pair of button and string resource must start an ACTION_VIEW intent whose data is
        // that string.
        for ((button, url) in listOf(R.id.bt_privacy_policy to R.string.privacy_policy_url, R.id.bt_ministry to R.string.ministry_url,
                R.id.bt_ministry_other_languages to R.string.ministry_other_languages_url)) {
            moreInfo.tap(button)
            val intent = opened(moreInfo)
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(app.getString(url), intent.dataString)
        }
    }

    @Test
    fun theHelpDialogsOpenFromTheirScreens() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.tap(R.id.btAIDT)
        // The AIDT button first shows a dialog, and the ministry link opens after the dialog is
        // accepted.
        home.acceptDialog()
        assertEquals(app.getString(R.string.ministry_covid_url), opened(home).dataString)

        for ((screen, info) in listOf(MyTripsActivity::class.java to R.id.ib_info, ValidatorActivity::class.java to R.id.ibInfo)) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            // The help may appear either as a dialog or as a fragment, so the check adds both
            // counts and requires only the total to grow.
            val before = ShadowDialog.getShownDialogs().size + activity.supportFragmentManager.fragments.size
            activity.tap(info)
            assertTrue(ShadowDialog.getShownDialogs().size + activity.supportFragmentManager.fragments.size > before)
        }
    }
}
