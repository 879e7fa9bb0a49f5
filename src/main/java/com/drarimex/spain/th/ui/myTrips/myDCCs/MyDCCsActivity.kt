/*
 * One Realm instance, opened in onCreate and closed in onDestroy, backs the adapter's certificate
 * list and every add, rename and delete. Adding a certificate takes two steps. First, the input
 * dialog starts the file chooser or the scanner. Then onActivityResult turns the result into QR
 * text and asks for an alias before saving. Row taps come back through the MyDCCsListener methods.
 */
package com.drarimex.spain.th.ui.myTrips.myDCCs

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.ActivityMyDccsBinding
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.models.CCD
import com.drarimex.spain.th.ui.BarcodeScannerActivity
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.dccActivity.DCCActivity
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.alertDialog.AlertDialogListener
import com.drarimex.spain.th.utils.PermissionsUtil
import com.drarimex.spain.th.utils.QrUtils
import com.drarimex.spain.th.utils.constants.Constants
import com.drarimex.spain.th.utils.dialogUtil.DialogUtilities
import com.drarimex.spain.th.utils.dialogUtil.QRInputSelectorListener
import com.drarimex.spain.th.utils.dialogUtil.filterListDialog.CCDAliasDialogListener
import io.realm.Realm

/**
 * The saved certificates: open one (DCCActivity with its DCC_ID), rename or delete it, or add one
 * from a file or the scanner under a new alias.
 */
class MyDCCsActivity : BaseActivity(), MyDCCsListener {

    private lateinit var binding: ActivityMyDccsBinding
    /**
     * This is the activity's own instance, open from onCreate to onDestroy, because the adapter's
     * list is built on it and is read for as long as the screen exists.
     */
    private lateinit var dccsRealm: Realm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyDccsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rvMyDccs.layoutManager = LinearLayoutManager(this)
        dccsRealm = Realm.getDefaultInstance()
        binding.rvMyDccs.adapter = MyDCCsAdapter(this, FormDBHelper.getCCDList(dccsRealm), this)
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Only rebinds rows from the list already held; nothing is queried again.
            binding.rvMyDccs.adapter?.notifyDataSetChanged()
            binding.swipeRefreshLayout.isRefreshing = false
        }
        binding.ibBack.setOnClickListener { onBackPressed() }
        binding.ibAdd.setOnClickListener { addCertificate() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check avoids reading an unassigned lateinit if onCreate ended before the Realm was
        // opened.
        if (::dccsRealm.isInitialized) dccsRealm.close()
    }

    private fun addCertificate() {
        DialogUtilities.showQRInputSelectorDialog(this, layoutInflater, object : QRInputSelectorListener {
            override fun onLoadFile() {
                // Any file type can be chosen. The result comes back to onActivityResult under
                // LOAD_FILE_REQUEST_CODE.
                if (PermissionsUtil.checkPermission(this@MyDCCsActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "*/*"; addCategory(Intent.CATEGORY_OPENABLE) }
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_file)), Constants.LOAD_FILE_REQUEST_CODE)
                } else {
                    PermissionsUtil.showRequestPermissionAlert(this@MyDCCsActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }

            override fun onScanCode() {
                if (PermissionsUtil.checkPermission(this@MyDCCsActivity, Manifest.permission.CAMERA)) {
                    startActivityForResult(Intent(this@MyDCCsActivity, BarcodeScannerActivity::class.java), Constants.BARCODE_SCANNER_REQUEST_CODE)
                } else {
                    PermissionsUtil.showRequestPermissionAlert(this@MyDCCsActivity, Manifest.permission.CAMERA)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that gives no code ends here, before any alias dialog is shown.
        val code = QrUtils.codeFromResult(this, requestCode, resultCode, data) ?: return
        DialogUtilities.showFormEditCCDAliasDialog(this, layoutInflater, object : CCDAliasDialogListener {
            override fun onDialogContinue(alias: String?) {
                // The certificate is saved only if the dialog calls onDialogContinue, and the
                // alias is stored as passed, which may be null.
                FormDBHelper.addCCD(dccsRealm, CCD().apply { this.alias = alias; this.data = code })
            }
        })
    }


    override fun onDCCSelected(dccId: Int) {
        startActivity(Intent(this, DCCActivity::class.java).putExtra("DCC_ID", dccId))
        // The list slides out to the right while the new screen comes in over it.
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold)
    }

    override fun onDCCEdit(dccId: Int) {
        DialogUtilities.showFormEditCCDAliasDialog(this, layoutInflater, object : CCDAliasDialogListener {
            override fun onDialogContinue(alias: String?) {
                // The new alias goes to the same Realm that backs the list.
                FormDBHelper.saveCCDAlias(dccsRealm, dccId, alias)
            }
        })
    }

    override fun onDCCDeleted(dccId: Int) {
        showAlertDialog(ModalImage.DELETE_ICON, getString(R.string.dialog_delete_form_title), getString(R.string.dialog_delete_form_message),
            null, getString(R.string.btn_delete), object : AlertDialogListener {
                override fun acceptButtonListener() {
                    // Deletion runs only on accept; cancel leaves the certificate as it was.
                    FormDBHelper.deleteCCD(dccsRealm, dccId)
                }

                override fun cancelButtonListener() {}
            }, true)
    }
}
