/*
 * Runs a certificate compatibility check in one frame container, swapping between a check screen,
 * a failure screen and a success screen. Each start puts CheckCertFragment in the frame, and the
 * fragments call the public routing and certificate methods back on this activity.
 * checkCertificate needs GMS or HMS, then shows a loading dialog, sends a form through ApiHelper,
 * saves the outcome under the CertCompatibility preference and picks the OK or KO screen.
 * installCert opens the system KeyChain install screen, and its result comes back through
 * onActivityResult to run checkCertificate again.
 */
package com.drarimex.spain.th.ui.certActivity

import android.content.Intent
import android.os.Bundle
import android.security.KeyChain
import androidx.fragment.app.FragmentManager
import com.drarimex.spain.th.R
import com.drarimex.spain.th.api.ApiHelper
import com.drarimex.spain.th.api.ApiListener
import com.drarimex.spain.th.databinding.ActivityCertBinding
import com.drarimex.spain.th.ui.SplashActivity
import com.drarimex.spain.th.ui.certActivity.fragment.CertKoFragment
import com.drarimex.spain.th.ui.certActivity.fragment.CertOkFragment
import com.drarimex.spain.th.ui.certActivity.fragment.CheckCertFragment
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.alertDialog.AlertDialogListener
import com.drarimex.spain.th.utils.AppUtilities
import com.drarimex.spain.th.utils.MyApplication
import com.drarimex.spain.th.utils.PreferencesManager
import com.drarimex.spain.th.utils.constants.Constants

class CertActivity : BaseActivity() {
    private lateinit var binding: ActivityCertBinding
    private lateinit var fragmentManager: FragmentManager

    // -----------------------------------------------------------------------------------------------------------
    // LIFE CYCLE
    // -----------------------------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCertBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fragmentManager = supportFragmentManager
    }

    /**
     * This runs on every start, not only on creation, so coming back from the install screen or
     * another activity resets the frame to the check fragment until a new result replaces it.
     */
    override fun onStart() {
        super.onStart()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(binding.frameLayout.id, CheckCertFragment())
        transaction.commit()
    }

    // -----------------------------------------------------------------------------------------------------------
    // ROUTING
    // -----------------------------------------------------------------------------------------------------------
    fun showKOCertificateView() {
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(binding.frameLayout.id, CertKoFragment())
        transaction.commit()
    }

    /**
     * commitAllowingStateLoss lets the swap go through even when an API callback reaches this
     * after the activity state was saved.
     */
    fun showOKCertificateView() {
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(binding.frameLayout.id, CertOkFragment())
        transaction.commitAllowingStateLoss()
    }

    /**
     * Finishing right after starting the splash keeps this activity off the back stack.
     */
    fun backToSplash() {
        val intent = Intent(this, SplashActivity::class.java)
        startActivity(intent)
        finish()
    }

    fun closeApp() {
        finish()
    }


    // -----------------------------------------------------------------------------------------------------------
    // CERT MANAGER
    // -----------------------------------------------------------------------------------------------------------
    fun installCert() {
        // A null certificate from AppUtilities fails at the non-null assertion, and that or any
        // other exception is only printed, so no install screen opens and the current screen
        // stays.
        try {
            val certificateIntent = KeyChain.createInstallIntent()
            val cert = AppUtilities.getCertFromFile(this)
            // "CERT" and "name" are the string values of KeyChain.EXTRA_CERTIFICATE and
            // KeyChain.EXTRA_NAME, which the install screen reads for the certificate bytes and
            // the suggested name.
            certificateIntent.putExtra("CERT", cert!!.encoded)
            certificateIntent.putExtra("name", "DCGRCA")
            startActivityForResult(certificateIntent, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The result code is not read, so the check runs again whether the install finished or
            // was cancelled; 100 matches the request code set in installCert.
            100 -> checkCertificate()
            else -> {}
        }
    }

    fun checkCertificate() {
        //Check GMS/HMS on device
        if (!MyApplication.getInstance().isGMSAvailable && !MyApplication.getInstance().isHMSAvailable) {
            val modalImage = ModalImage.WRONG_ICON
            val title = getString(R.string.device_not_compatible_title)
            val message = getString(R.string.device_not_compatible_message)
            showSimpleAlertDialog(modalImage, title, message, null, null, false)
        } else {
            val loadingDialog = createLoadingDialog(null)
            loadingDialog.show(supportFragmentManager, "LoadingDialog")
            // Success saves true and shows OK; a failure with Constants.CERT_ERROR saves false and
            // shows KO; any other error code saves true and shows OK; a connection failure saves
            // nothing and offers a retry.
            ApiHelper.sendForm(this, null, object : ApiListener {
                override fun onSuccesfullCode(response: Any?) {
                    loadingDialog?.dismissAllowingStateLoss()
                    PreferencesManager.save(this@CertActivity,"CertCompatibility", true)
                    showOKCertificateView()
                }

                override fun onFailureCode(errorCode: Int, error: String?) {
                    loadingDialog?.dismiss()
                    if(errorCode == Constants.CERT_ERROR){
                        PreferencesManager.save(this@CertActivity,"CertCompatibility", false)
                        showKOCertificateView()
                    } else {
                        //Se ignora cualquier otro error
                        PreferencesManager.save(this@CertActivity,"CertCompatibility", true)
                        showOKCertificateView()
                    }
                }

                override fun onConnectionFailure() {
                    loadingDialog?.dismiss()
                    // The dialog is skipped when the activity is already finishing, since the
                    // callback can arrive after the user has left.
                    if(!isFinishing){
                        showAlertDialog(
                            ModalImage.WRONG_ICON,
                            getString(R.string.network_dialog_no_internet_connection_title),
                            getString(R.string.network_dialog_no_internet_connection_message),
                            null,
                            getString(R.string.btn_retry),
                            object : AlertDialogListener {
                                override fun acceptButtonListener() {
                                    // Retry reruns the whole check, including the GMS/HMS test and
                                    // a new loading dialog; cancel leaves the current fragment in
                                    // place.
                                    checkCertificate()
                                }

                                override fun cancelButtonListener() {
                                }
                            },
                            false
                        )
                    }
                }

            })
        }
    }
}
