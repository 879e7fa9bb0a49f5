/*
 * Checks whether a runtime permission is granted. For camera or storage, it first shows the app's
 * alert dialog explaining the request. Accepting the dialog calls
 * ActivityCompat.requestPermissions with the matching request code, so the outcome arrives later
 * in the activity's permission result callback, not as a return value. Both methods need a
 * non-null context, and the dialog path also needs a BaseActivity.
 */
package com.drarimex.spain.th.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.drarimex.spain.th.R
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.alertDialog.AlertDialogListener
import com.drarimex.spain.th.utils.constants.Constants
import kotlin.jvm.JvmStatic

class PermissionsUtil {
    companion object {
        @JvmStatic
        fun checkPermission(context: Context?, permission: String?): Boolean {
            // Both arguments are force-unwrapped, so a null context or permission throws
            // NullPointerException instead of returning false.
            return ContextCompat.checkSelfPermission(context!!, permission!!) ==
                    PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun showRequestPermissionAlert(context: Context, permission: String) {
            // For any permission other than camera or storage, the dialog still appears, with
            // empty title and message and a listener that does nothing. The context is cast to
            // BaseActivity to show it, so any other context throws ClassCastException.
            var title = ""
            var message = ""
            var listener: AlertDialogListener = object : AlertDialogListener {
                override fun acceptButtonListener() {
                   // Implementation not needed
                }

                override fun cancelButtonListener() {
                    // Implementation not needed
                }
            }

            if (permission == android.Manifest.permission.CAMERA) {
                title = context.getString(R.string.camera_permission_title)
                message = context.getString(R.string.camera_permission_message)
                listener = object : AlertDialogListener {
                    override fun acceptButtonListener() {
                        // The camera and storage request codes must match what the activity
                        // checks in its permission result callback.
                        ActivityCompat.requestPermissions(context as BaseActivity, arrayOf(permission), Constants.CAMERA_REQUEST_CODE)
                    }

                    override fun cancelButtonListener() {
                        // Implementation not needed
                    }
                }
            } else if (permission == android.Manifest.permission.READ_EXTERNAL_STORAGE) {
                title = context.getString(R.string.storage_permission_title)
                message = context.getString(R.string.storage_permission_message)
                listener = object : AlertDialogListener {
                    override fun acceptButtonListener() {
                        // Same flow as the camera branch, but with STORAGE_REQUEST_CODE.
                        ActivityCompat.requestPermissions(context as BaseActivity, arrayOf(permission), Constants.STORAGE_REQUEST_CODE)
                    }

                    override fun cancelButtonListener() {
                        // Implementation not needed
                    }
                }
            }

            (context as BaseActivity).showAlertDialog(ModalImage.ALERT_ICON, title, message,
                context.getString(R.string.btn_cancel), context.getString(R.string.btn_continue), listener, false)
        }
    }
}
