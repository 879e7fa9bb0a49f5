/*
 * Shows the terms screen, where starting a new form is only possible after the consent checkbox is
 * ticked. Tapping start checks for stored user data and a present, unexpired token. If all of
 * these exist, a yes/no dialog decides whether the stored user is passed on with isOnlyEmail false
 * or true. Otherwise no user is passed. The init-form dialog then collects an alias and trip
 * details. verifyNewForm saves them through FormDBHelper, may schedule an arrival reminder, and
 * opens the simple or the full form screen with the new id before closing this screen.
 */
package com.drarimex.spain.th.ui.terms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.text.HtmlCompat
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.ActivityTermsBinding
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.db.user.UserDBHelper
import com.drarimex.spain.th.models.User
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.alertDialog.AlertDialogListener
import com.drarimex.spain.th.ui.form.FormActivity
import com.drarimex.spain.th.ui.simpleForm.SimpleFormActivity
import com.drarimex.spain.th.utils.AppUtilities
import com.drarimex.spain.th.utils.DateUtilities
import com.drarimex.spain.th.utils.MyApplication
import com.drarimex.spain.th.utils.TokenUtils
import com.drarimex.spain.th.utils.constants.Constants
import com.drarimex.spain.th.utils.dialogUtil.AliasDialogListener
import com.drarimex.spain.th.utils.dialogUtil.DialogUtilities
import io.realm.Realm
import java.util.Date

class TermsActivity : BaseActivity() {

    private lateinit var binding: ActivityTermsBinding

    private lateinit var context: Context

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this@TermsActivity
        initView()
    }

    private fun initView() {
        // Renders the terms string as HTML in legacy mode, so markup in the resource shows as
        // formatting rather than literal tags.
        binding.tvText2.text = HtmlCompat.fromHtml(getString(R.string.terms_text_2), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.ibBack.setOnClickListener { onBackPressed() }
        binding.btMoreInfo.setOnClickListener {
            val intent = Intent(context, MoreInfoActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.hold)
        }
        // After every tap the start button's enabled state copies the checkbox, so unticking it
        // disables the button again.
        binding.cbCheck.setOnClickListener { binding.btStartForm.isEnabled = binding.cbCheck.isChecked }
        binding.btStartForm.setOnClickListener {
            val userDb = UserDBHelper.getUserData(realm)
            // All three conditions must hold for the stored user to be offered. A missing user, a
            // missing token or an expired token all lead to a plain dialog with no user.
            if (userDb != null && TokenUtils.getTokenData() != null && !TokenUtils.isTokenExpired()) {
                showAlertDialog(ModalImage.FORM_ICON, null, getString(R.string.terms_user_data_question), getString(R.string.btn_no), getString(R.string.btn_yes), object: AlertDialogListener {
                    // Both answers pass the same stored user. The accept listener sets isOnlyEmail
                    // to false, and the cancel listener sets it to true.
                    override fun acceptButtonListener() { showStartFormAlert(UserDBHelper.convertUserDBToUser(userDb), false) }
                    override fun cancelButtonListener() { showStartFormAlert(UserDBHelper.convertUserDBToUser(userDb), true) }
                }, false)
            } else {
                showStartFormAlert(null, false)
            }
        }
    }

    private fun showStartFormAlert(userDBHelper: User?, isOnlyEmail: Boolean) {
        DialogUtilities.showInitFormDialog(context, layoutInflater, userDBHelper, isOnlyEmail, object: AliasDialogListener {
            override fun onDialogContinue(alias: String, passport: String?, flightNumber: String?, flightDate: Date?, isTravelingWithGroup: Boolean, isTransit: Boolean) {
                // Missing optional fields are replaced before saving: empty strings for passport
                // and flight number, and the current time for a missing flight date. The reminder
                // check below then measures against that time.
                verifyNewForm(alias, passport ?: "", flightNumber ?: "", flightDate ?: Date(), isTravelingWithGroup, isTransit, userDBHelper, isOnlyEmail)
            }
        })
    }

    private fun verifyNewForm(alias: String, passport: String, flightNumber: String, flightDate: Date, isTravelingWithGroup: Boolean, isTransit: Boolean, userDBHelper: User?, isOnlyEmail: Boolean) {
        val loadingDialog = createLoadingDialog(null)
        loadingDialog.show(supportFragmentManager, "LoadingDialog")
        // addFormDB needs an open Realm, so the default instance is fetched if this activity holds
        // none.
        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }
        val newFormId = FormDBHelper.addFormDB(context, realm, alias, passport, flightNumber, flightDate, isTravelingWithGroup, isTransit, userDBHelper, isOnlyEmail)
        // Schedule a reminder only when arrival is more than 48 hours away
        if (!AppUtilities.checkHoursBeforeArrival(flightDate, Constants.H48_IN_HOURS)) {
            AppUtilities.scheduleNotification(context, getString(R.string.local_push_notification_message, flightNumber, DateUtilities.getStringDate(flightDate)), flightDate)
        }
        val intent: Intent
        // The de-escalation flag on the application instance picks which form screen receives the
        // new form.
        if(MyApplication.getInstance().isDeescalationActive) {
             intent = Intent(context, SimpleFormActivity::class.java)
        } else {
             intent = Intent(context, FormActivity::class.java)
        }

        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The id returned by addFormDB goes to the form screen under the key "FORM_ID".
        intent.putExtra("FORM_ID",newFormId)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold)
        // Finishing here removes the terms screen, so going back from the form screen does not
        // return to it.
        finish()
    }

}
