/*
 * Serves as a shared base for activities. It keeps one Realm instance while the activity is in the
 * foreground, opening it on resume and closing it on stop. It sets FLAG_SECURE during pause so the
 * screen content is hidden in the background. It offers helpers for dialogs and opening URLs. When
 * a storage or camera permission is granted, it launches the file chooser or the barcode scanner,
 * and their results come back under the load-file and barcode-scanner request codes.
 */
package com.drarimex.spain.th.ui.common

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.drarimex.spain.th.R
import com.drarimex.spain.th.ui.BarcodeScannerActivity
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.alertDialog.AlertDialog
import com.drarimex.spain.th.ui.dialogs.alertDialog.AlertDialogListener
import com.drarimex.spain.th.ui.dialogs.loadingDialog.LoadingDialog
import com.drarimex.spain.th.ui.dialogs.simpleAlertDialog.SimpleAlertDialog
import com.drarimex.spain.th.ui.dialogs.simpleAlertDialog.SimpleAlertDialogListener
import com.drarimex.spain.th.utils.constants.Constants

import io.realm.Realm

open class BaseActivity : AppCompatActivity(), ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Non-null only between onResume and onStop, so subclasses should read it within that window.
     */
    var realm: Realm? = null

    override fun onPause() {
        super.onPause()
        // Hide the screen content while the activity is in the background
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onResume() {
        super.onResume()
        // A pause followed by a resume skips onStop, so any instance still open from the earlier
        // resume is closed here before a new one is taken.
        realm?.close()
        realm = Realm.getDefaultInstance()
        // Reverses the FLAG_SECURE set in onPause, so screenshots work again while the activity is
        // visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onStop() {
        super.onStop()

        // Nulling after close means later code sees null rather than a closed instance, until the
        // next resume opens a fresh one.
        realm?.let {
            it.close()
            realm = null
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the right-slide exit animation after the back press finishes the activity.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right)
    }

    fun showSimpleAlertDialog(image: ModalImage, title: String?, message: String, buttonTitle: String?, buttonListener: SimpleAlertDialogListener?, cancelable: Boolean) {
        SimpleAlertDialog.newInstance(image, title, message, buttonTitle, buttonListener, cancelable).show(supportFragmentManager, "SimpleAlertDialog")
    }

    fun showAlertDialog(image: ModalImage, title: String?, message: String, cancelButtonTitle: String?, acceptButtonTitle: String?, buttonsListener: AlertDialogListener?, cancelable: Boolean) {
        AlertDialog.newInstance(image, title, message, cancelButtonTitle, acceptButtonTitle, buttonsListener, cancelable).show(supportFragmentManager, "AlertDialog")
    }

    /**
     * Returns the dialog without showing it, so the caller has to show and dismiss it.
     */
    fun createLoadingDialog(message: String?) : LoadingDialog{
        return LoadingDialog.newInstance(message)
    }

    fun openURL(url:String?){
        // Any app that handles ACTION_VIEW for this URI opens it, and startActivity throws
        // ActivityNotFoundException if none exists.
        val uri = Uri.parse(url)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result decides, so a request for several permissions goes ahead
        // when just the first is granted, and a denied or empty result does nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                // File selector permission granted: open the file chooser
                Constants.STORAGE_REQUEST_CODE -> {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    val chooser: Intent = Intent.createChooser(intent, getString(R.string.choose_file))
                    // The picked file comes back with LOAD_FILE_REQUEST_CODE.
                    startActivityForResult(chooser, Constants.LOAD_FILE_REQUEST_CODE)
                }
                // Camera permission granted: open the barcode scanner
                Constants.CAMERA_REQUEST_CODE -> {
                    val barcodeReaderIntent = Intent(this, BarcodeScannerActivity::class.java)
                    // The scan result comes back with BARCODE_SCANNER_REQUEST_CODE.
                    startActivityForResult(barcodeReaderIntent, Constants.BARCODE_SCANNER_REQUEST_CODE)
                }
            }
        }
    }
}
