package com.drarimex.spain.th.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import com.drarimex.spain.th.R
import com.drarimex.spain.th.api.ApiClient
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.enums.LanguageEnum
import com.drarimex.spain.th.models.Version
import com.drarimex.spain.th.ui.certActivity.CertActivity
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.simpleAlertDialog.SimpleAlertDialogListener
import com.drarimex.spain.th.ui.tutorial.TutorialActivity
import com.drarimex.spain.th.utils.MyApplication
import com.drarimex.spain.th.utils.PreferencesManager
import com.drarimex.spain.th.utils.RootUtils

import io.realm.Realm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import kotlin.system.exitProcess

class SplashActivity : BaseActivity() {

    private val TAG = "SplashActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }

    override fun onResume() {
        super.onResume()
        // A fresh scope is created on every resume, so the delay, root check and whole start-up
        // flow run again each time the activity returns to the foreground.
        CoroutineScope(Job() + Dispatchers.Main).launch {
            delay(2500)
            if (RootUtils.isDeviceRooted()) {
                // Display dialog and close app
                val modalImage = ModalImage.WRONG_ICON
                val title = getString(R.string.device_not_compatible_title)
                val message = getString(R.string.device_not_compatible_message)
                val buttonText: String = getString(R.string.btn_close_app)
                val listener: SimpleAlertDialogListener = object : SimpleAlertDialogListener {
                    override fun buttonListener() {
                        // Ends the whole process, not just this activity, so a rooted device
                        // cannot continue past this dialog.
                        exitProcess(0)
                    }
                }
                showSimpleAlertDialog(modalImage, title, message, buttonText, listener, false)
            } else {
                checkCertificates()
            }
        }
    }

    private fun checkCertificates() {
        // A missing flag reads as false, so the first launch always goes through CertActivity.
        if (PreferencesManager.getBoolean(this, "CertCompatibility", false)) {
            // Proceed with the flow
            checkAppVersion()
        } else {
            // Launch CertActivity
            val intent = Intent(this, CertActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    private fun checkAppVersion() {
        val request = Version()
        // "4.14.0" gives version 4, subversion 14, release 0. The string needs three numeric
        // parts, or the indexing or toInt throws.
        val version = "4.14.0".split(".").toTypedArray()
        request.version = version[0].toInt()
        request.subversion = version[1].toInt()
        request.release = version[2].toInt()
        val call = ApiClient.apiInterface().verifyAppVersion(request)
        call.enqueue(object : Callback<Version> {
            override fun onResponse(call: Call<Version>, response: Response<Version>) {
                if (response.isSuccessful) {
                    val version = response.body()
                    Log.i(TAG, version.toString())
                    // The body must be non-null on a successful response; the `!!` throws
                    // otherwise.
                    if (!version!!.isValid()) {
                        showUpdateDialog()
                    } else {
                        MyApplication.getInstance().downloadMasterData()
                        MyApplication.getInstance().checkBackendVersion()
                        if (PreferencesManager.getBoolean(
                                this@SplashActivity, "TutorialDone", false
                            )
                        ) {
                            val intent =
                                Intent(this@SplashActivity, HomeActivity::class.java)
                            startActivity(intent)
                            finish()
                        } else {
                            // The flag is saved before the tutorial opens, so the tutorial appears
                            // only once, even if the user leaves it early.
                            PreferencesManager.save(
                                this@SplashActivity, "TutorialDone", true
                            )
                            val intent =
                                Intent(this@SplashActivity, TutorialActivity::class.java)
                            startActivity(intent)
                            finish()
                        }
                    }
                    // These assignments run for both valid and outdated versions. Although
                    // startActivity was already called, the next activity is created only after
                    // this main-thread callback returns, so it sees these values.
                    MyApplication.getInstance().maxMembers = 0
                    MyApplication.getInstance().maxCvdValidationAttempts = 5
                    MyApplication.getInstance().setKnowMoreVideoIdEn(version.knowMoreVideoIdEn)
                    MyApplication.getInstance().setKnowMoreVideoIdEs(version.knowMoreVideoIdEs)
                    MyApplication.getInstance().setKnowMoreVideoIdDe(version.knowMoreVideoIdDe)
                    MyApplication.getInstance().setKnowMoreVideoIdFr(version.knowMoreVideoIdFr)
                    MyApplication.getInstance().setTransitActivate(version.transit)
                    
                    // A null field in the response keeps the value already held by the
                    // application.
                    version.deescalation?.let{ MyApplication.getInstance().setDeescalationActive(it) }
                    // Only the value 1 enables SMS; any other number disables it.
                    version.smsAvailable?.let{ MyApplication.getInstance().setSMSAvailable(it == 1) }
                    val infoMessages = version.infoMessages
                    // Only the first message is stored. Languages other than ES, FR and DE fall
                    // back to English.
                    if (infoMessages != null && infoMessages.size > 0){
                        val infoMessage = infoMessages[0]
                        val message = when (MyApplication.getInstance().languageEnum) {
                            LanguageEnum.ES -> { infoMessage.es }
                            LanguageEnum.FR -> { infoMessage.fr }
                            LanguageEnum.DE -> { infoMessage.de }
                            else -> { infoMessage.en }
                        }
                        PreferencesManager.save(
                            this@SplashActivity, "LocalizedInitialAlertMessage", message
                        )
                    }

                    version.appEnabled?.let{ MyApplication.getInstance().setAppEnabled(it) }
                    // Delete expired forms
                    val realm = Realm.getDefaultInstance()
                    FormDBHelper.cleanExpired(realm)
                } else {
                    // Non-2xx responses and network failures share the retry dialog, which sends
                    // the version request again.
                    showVersionErrorDialog()
                }
            }

            override fun onFailure(call: Call<Version>, t: Throwable) {
                showVersionErrorDialog()
            }
        })
    }

    private fun showUpdateDialog() {
        val listener: SimpleAlertDialogListener = object : SimpleAlertDialogListener {
            override fun buttonListener() {
                // Open the app's store page
                val intentStore = Intent(Intent.ACTION_VIEW)
                // Google services take precedence over Huawei. If neither is available, the button
                // opens no store page.
                if (MyApplication.getInstance().isGMSAvailable()){
                    intentStore.data = Uri.parse(getString(R.string.play_store_spth))
                    startActivity(intentStore)
                }
                else if (MyApplication.getInstance().isHMSAvailable()) {
                    intentStore.data = Uri.parse(getString(R.string.app_gallery_spth))
                    startActivity(intentStore)
                }
            }
        }
        showSimpleAlertDialog(
            ModalImage.ALERT_ICON,
            getString(R.string.splash_update_dialog_title),
            getString(R.string.splash_update_dialog_message),
            getString(R.string.splash_update_dialog_btn),
            listener,
            false
        )
    }

    private fun showVersionErrorDialog() {
        val modalImage = ModalImage.WRONG_ICON
        val title: String? = null
        val message = getString(R.string.network_generic_error_message)
        val btnText = getString(R.string.btn_retry)
        val listener: SimpleAlertDialogListener = object : SimpleAlertDialogListener {
            override fun buttonListener() {
                checkAppVersion()
            }
        }
        showSimpleAlertDialog(modalImage, title, message, btnText, listener, false)
    }
}
