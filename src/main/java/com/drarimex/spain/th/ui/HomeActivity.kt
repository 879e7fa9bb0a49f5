/*
 * Home screen that links its buttons to other screens, shows the login state on the user icon and
 * makes sure the city master data is stored in Realm. Each onStart runs loadCities: if the stored
 * city count is not 8131, it imports cities.json behind a loading dialog; otherwise it shows a
 * pending localized alert or the rate-app dialog. Each onResume sets the listeners again and
 * rechecks the session, so the icon is current after the user returns from login or the user menu.
 * A language change recreates the activity so its strings are read again.
 */
package com.drarimex.spain.th.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.text.HtmlCompat

import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.ActivityHomeBinding
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.db.user.UserDBHelper
import com.drarimex.spain.th.enums.RateCode
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.components.InputLanguageSpinnerComponent
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.alertDialog.AlertDialogListener
import com.drarimex.spain.th.ui.dialogs.loadingDialog.LoadingDialog
import com.drarimex.spain.th.ui.dialogs.simpleAlertDialog.SimpleAlertDialogListener
import com.drarimex.spain.th.ui.knowMore.KnowMoreActivity
import com.drarimex.spain.th.ui.login.LoginActivity
import com.drarimex.spain.th.ui.myTrips.MyTripsActivity
import com.drarimex.spain.th.ui.preForm.PreFormActivity
import com.drarimex.spain.th.ui.terms.TermsActivity
import com.drarimex.spain.th.ui.user.UserMenuActivity
import com.drarimex.spain.th.ui.validator.ValidatorActivity
import com.drarimex.spain.th.utils.MasterDataSerializer
import com.drarimex.spain.th.utils.MyApplication
import com.drarimex.spain.th.utils.PreferencesManager
import com.drarimex.spain.th.utils.TokenUtils
import com.drarimex.spain.th.utils.dialogUtil.DialogUtilities

import io.realm.Realm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONException

import kotlin.system.exitProcess

class HomeActivity : BaseActivity(), View.OnClickListener,
    InputLanguageSpinnerComponent.OnLanguageChanged {

    /**
     * Set in onCreate and used by every other method; reading it before onCreate throws.
     */
    private lateinit var binding: ActivityHomeBinding
    private val TAG = HomeActivity::class.java.simpleName
    /**
     * Holds this activity once onCreate has run; used for intents, preferences and dialogs.
     */
    private lateinit var context: Context
    /**
     * Only assigned when the city import starts, so it is uninitialized on starts that skip the
     * import.
     */
    lateinit var loadingDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this

        // Joins two strings with a space, each in its own font tag: the first in the primary
        // color, the second in black, with each color int written as its decimal text.
        val htmlText = "${
            getColoredSpanned(
                getString(R.string.home_validate_btn_title_1),
                getColor(R.color.colorPrimary).toString()
            )
        } ${
            getColoredSpanned(
                getString(R.string.home_validate_btn_title_2),
                getColor(R.color.black).toString()
            )
        }"
        binding.tvValidate.text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    /**
     * The city check runs on every start, not only the first.
     */
    override fun onStart() {
        super.onStart()
        loadCities()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the session is checked again after any screen returns here.
        initView()
    }

    /**
     * Init the view and the listeners
     */
    private fun initView() {
        // Setting a listener again replaces the previous one, so repeated resumes do not stack
        // handlers.
        binding.inputLanguageSpinnerComponent.setOnLanguageChanged(this)
        binding.llKnowMore.setOnClickListener(this)
        binding.btValidate.setOnClickListener(this)
        binding.btAIDT.setOnClickListener(this)
        binding.clStartForm.setOnClickListener(this)
        binding.clMyForms.setOnClickListener(this)
        binding.ibUser.setOnClickListener(this)
        checkUserSession()
    }

    /**
     * Three outcomes: a valid session shows the initials, an expired one clears the stored data
     * and may warn, and a missing user or token clears leftovers.
     */
    private fun checkUserSession() {
        val user = UserDBHelper.getUserData(realm)
        // A session needs both a stored user and token data.
        if (user != null && TokenUtils.getTokenData() != null) {
            if (TokenUtils.isTokenExpired()) {
                binding.ibUser.setImageResource(R.drawable.ic_individual_icon_blue)
                binding.tvUser.text = ""
                PreferencesManager.remove(context, "token")
                UserDBHelper.deleteDataUser(realm)
                // The flag defaults to true and is saved as false at the end of this method, so
                // the expiry alert is skipped on the very first check and shown on later ones.
                if (!PreferencesManager.getBoolean(
                        context,
                        "homeFirstAppearing",
                        true
                    )
                ) {
                    showSimpleAlertDialog(
                        ModalImage.INFO_ICON,
                        null,
                        getString(R.string.session_expired),
                        null,
                        null,
                        false
                    )
                }
            } else {
                binding.ibUser.setImageResource(R.drawable.ring_no_photo)
                binding.tvUser.text = UserDBHelper.getUserNameInitials(realm)
            }
        } else {
            // Either the user or the token is missing, so both are cleared and the icon goes back
            // to the default.
            PreferencesManager.remove(this, "token")
            if (user != null) UserDBHelper.deleteDataUser(realm)
            binding.ibUser.setImageResource(R.drawable.ic_individual_icon_blue)
            binding.tvUser.text = ""
            binding.ibUser.colorFilter = null
        }
        // Written after the checks so the first call still reads the default true.
        PreferencesManager.save(this, "homeFirstAppearing", false)
    }

    /**
     * Load Cities in a RealmDB
     */
    private fun loadCities() {
        // Uses a short-lived Realm instance that use closes; the null region and province ask for
        // cities with no region or province filter.
        val citiesList = Realm.getDefaultInstance().use {
            ArrayList(FormDBHelper.getCitiesListFromRegionAndProvince(it, null, null))
        }
        val citiesListEntries = ArrayList(citiesList)
        // The cities are only loaded again when the stored count differs from the expected total
        if (citiesListEntries.size != 8131) {
            // The dialog is shown before the coroutine starts so it covers the import.
            loadingDialog = createLoadingDialog(getString(R.string.loading))
            loadingDialog.show(supportFragmentManager, "LoadingDialogFragment")
            // The coroutine runs on the main dispatcher, so the asset read, the parsing and the
            // Realm write below all run on the main thread.
            CoroutineScope(Job() + Dispatchers.Main).launch {
                try {
                    // Suspending here lets the main thread draw the loading dialog before the
                    // blocking work starts.
                    delay(500)
                    val citiesJsonObject =
                        MasterDataSerializer.loadJSONFromAsset(context, "cities.json")
                    val citiesJsonArray = JSONArray(citiesJsonObject)
                    val tempCitiesList =
                        MasterDataSerializer.deserializeCitiesList(citiesJsonArray)
                    // Writes the parsed cities through a separate Realm instance that is closed
                    // right after.
                    Realm.getDefaultInstance().use { FormDBHelper.addCitiesDB(it, tempCitiesList) }
                    withContext(Dispatchers.Main) {
                        loadingDialog.dismiss()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        } else {
            // Only reached when the count matches; a pending alert takes priority, and the rate
            // dialog then appears only after its button is pressed.
            val initialAlertMessage =
                PreferencesManager.getString(context, "LocalizedInitialAlertMessage")
            if (initialAlertMessage.isNullOrBlank().not()) {
                showInitAlertDialog(initialAlertMessage!!)
            } else {
                val rateAppOption =
                    PreferencesManager.getInt(context, "RateAppOption")
                // The rate dialog shows only when the stored option equals the SHOW code of
                // RateCode.
                if (rateAppOption == RateCode.SHOW.rateCode) {
                    DialogUtilities.showRateAppDialog(context, layoutInflater)
                }
            }
        }
    }

    /**
     * Shows the localized initial alert message
     */
    private fun showInitAlertDialog(localizedMessage: String) {
        // When the app is disabled, the button closes the app instead of accepting.
        val buttonText =
           getString(if(MyApplication.getInstance().isAppEnabled) R.string.btn_accept else R.string.btn_close_app)

        showSimpleAlertDialog(
            ModalImage.ALERT_ICON,
            null,
            localizedMessage,
            buttonText,
            object : SimpleAlertDialogListener {
                override fun buttonListener() {
                    // The stored message is removed on press, so each message is shown until it is
                    // acknowledged once.
                    PreferencesManager.remove(context, "LocalizedInitialAlertMessage")
                    if(!MyApplication.getInstance().isAppEnabled){
                        // Ends the process, so the rate dialog below is never reached while the
                        // app is disabled.
                        exitProcess(0)
                    }
                    val rateAppOption =
                        PreferencesManager.getInt(context, "RateAppOption")
                    if (rateAppOption == RateCode.SHOW.rateCode) {
                        DialogUtilities.showRateAppDialog(context, layoutInflater)
                    }
                }
            },
            false
        )
    }

    /**
     * The text is inserted without escaping, so any markup in the string resources is parsed as
     * HTML.
     */
    private fun getColoredSpanned(text: String, color: String): String {
        return "<font color=$color>$text</font>"
    }

    override fun onClick(v: View) {
        // Each branch compares the clicked view's id with an id from the binding.
        when (v.id) {
            binding.llKnowMore.id -> {
                startActivity(Intent(context, KnowMoreActivity::class.java))
                overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.hold
                )
            }
            binding.btAIDT.id -> {
                // Info dialog whose accept button opens the configured URL in any app that handles
                // ACTION_VIEW.
                showAlertDialog(
                    ModalImage.INFO_ICON,
                    getString(R.string.title_Dialog_info_pdia),
                    getString(R.string.dialog_info_pdia_text),
                    null,
                    getString(R.string.bt_dialog_info_pdia),
                    object : AlertDialogListener {
                        override fun acceptButtonListener() {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(context.getString(R.string.ministry_covid_url))
                            context.startActivity(intent)
                        }

                        // Cancel only closes the dialog.
                        override fun cancelButtonListener() {
                        }
                    },
                    false
                )
            }
            binding.btValidate.id -> {
                startActivity(Intent(context, ValidatorActivity::class.java))
                overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.hold
                )
            }
            binding.clStartForm.id -> {
                // The de-escalation flag picks the first form screen: PreFormActivity when it is
                // set, otherwise the terms.
                val intent = if (MyApplication.getInstance().isDeescalationActive) {
                    Intent(context, PreFormActivity::class.java)
                } else {
                    Intent(context, TermsActivity::class.java)
                }
                // The form screen starts with FLAG_ACTIVITY_NEW_TASK, the only target here
                // launched with a flag.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.hold
                )
            }
            binding.clMyForms.id -> {
                startActivity(Intent(context, MyTripsActivity::class.java))
                overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.hold
                )
            }
            binding.ibUser.id -> {
                userIconClick()
            }
        }
    }

    /**
     * Uses the same tests as checkUserSession: only a stored user with an unexpired token opens
     * the user menu; every other case goes to login.
     */
    private fun userIconClick() {
        val user = UserDBHelper.getUserData(realm)
        if (user != null && TokenUtils.getTokenData() != null) {
            if (TokenUtils.isTokenExpired()) {
                // Stored data is not cleared here; checkUserSession already cleared it on resume
                // when it found the token expired.
                startActivity(Intent(context, LoginActivity::class.java))
                overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.hold
                )
            } else {
                startActivity(Intent(context, UserMenuActivity::class.java))
                overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.hold
                )
            }
        } else {
            // Clears a stray token or user before login, as checkUserSession does.
            PreferencesManager.remove(this, "token")
            if (user != null) UserDBHelper.deleteDataUser(realm)
            startActivity(Intent(context, LoginActivity::class.java))
            overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.hold
            )
        }
    }

    override fun onLanguageChanged() {
        // Recreating runs onCreate again, so the label and all resource strings are read again in
        // the new language.
        recreate()
    }
}
