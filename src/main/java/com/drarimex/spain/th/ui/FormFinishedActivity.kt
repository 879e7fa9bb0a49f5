/*
 * Shows the end screen for a stored form whose id arrives as the FORM_ID extra, or -1 when that
 * extra is absent. onCreate reads the id, then initView loads the matching FormDB from Realm and
 * wires the close button. If the form has both isRedCountry and isCvdValidated set, closing shows
 * an alert with a single accept button and the pcr_remember text. Otherwise closing goes back at
 * once.
 */
package com.drarimex.spain.th.ui

import android.os.Bundle
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.ActivityFormFinishedBinding
import com.drarimex.spain.th.db.form.FormDB
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.simpleAlertDialog.SimpleAlertDialogListener
import io.realm.Realm

class FormFinishedActivity : BaseActivity() {

    private lateinit var binding: ActivityFormFinishedBinding

    // Form ID
    private var formId: Int = -1
    private var formDB: FormDB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFormFinishedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        formId = intent.getIntExtra("FORM_ID", -1)

        initView()
    }

    private fun initView(){
        // Opens the default Realm only when BaseActivity has not already set one.
        if (realm == null) realm = Realm.getDefaultInstance()
        // If this yields null, the close handler skips the alert and goes straight back.
        formDB = FormDBHelper.getFormDB(realm, formId)
        binding.btClose.setOnClickListener { showRedCountryAdviceIsNeeded() }
    }

    //region LISTENERS

    private fun showRedCountryAdviceIsNeeded() {
        if(formDB != null && formDB?.isRedCountry == true && formDB?.isCvdValidated == true)
            showSimpleAlertDialog(ModalImage.ALERT_ICON, null, getString(R.string.pcr_remember), getString(R.string.btn_accept), object: SimpleAlertDialogListener{
                override fun buttonListener() {
                    // Back navigation waits until the user presses the accept button.
                    onBackPressed()
                }
            }, false)
        else
            onBackPressed()
    }
    //endregion
}
