/*
 * Shows the user's saved trips from a local Realm store, first merging in forms fetched from the
 * server when the backend version is accepted and either a stored user or a token exists.
 * prepareRecyclerView fetches the remote list and checks each entry against the validated local
 * forms through existsLocalTrip, which deletes a local form, copies the server uuid onto it, or
 * leaves the entry to be saved as new. Every branch of that sync ends in startRecyclerView, which
 * rebuilds the adapter from the database. Taps in the list come back through the MyTripsListener
 * callbacks, and the realm field is opened on demand in each entry point before use.
 */
package com.drarimex.spain.th.ui.myTrips

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.drarimex.spain.th.R
import com.drarimex.spain.th.api.ApiClient
import com.drarimex.spain.th.api.models.GetQrRequest
import com.drarimex.spain.th.databinding.ActivityMyTripsBinding
import com.drarimex.spain.th.db.form.FormDB
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.db.user.UserDBHelper
import com.drarimex.spain.th.enums.RateCode
import com.drarimex.spain.th.models.response.DataFormResponse
import com.drarimex.spain.th.models.response.GetQrResponse
import com.drarimex.spain.th.ui.HomeActivity
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.alertDialog.AlertDialogListener
import com.drarimex.spain.th.ui.dialogs.loadingDialog.LoadingDialog
import com.drarimex.spain.th.ui.form.FormActivity
import com.drarimex.spain.th.ui.myTrips.myDCCs.MyDCCsActivity
import com.drarimex.spain.th.ui.simpleForm.SimpleFormActivity
import com.drarimex.spain.th.ui.validatedFormActivity.ValidatedFormActivity
import com.drarimex.spain.th.utils.AppUtilities
import com.drarimex.spain.th.utils.DateUtilities
import com.drarimex.spain.th.utils.MyApplication
import com.drarimex.spain.th.utils.PreferencesManager
import com.drarimex.spain.th.utils.TokenUtils
import com.drarimex.spain.th.utils.constants.Constants
import com.drarimex.spain.th.utils.dialogUtil.AliasDialogListener
import com.drarimex.spain.th.utils.dialogUtil.DialogUtilities
import io.realm.Realm
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyTripsActivity : BaseActivity(), MyTripsListener {

    /**
     * Replaced by a new instance on every startRecyclerView call; its listener is attached again
     * in onResume and cleared in onPause, so the list does not call back into a paused activity.
     */
    private var myTripsAdapter: MyTripsAdapter? = null
    private var mContext: Context? = null
    /**
     * Shared by both network requests: each request stores its dialog here, and its callbacks
     * dismiss whatever this field holds when they run.
     */
    internal var loadingDialog: LoadingDialog? = null

    private lateinit var binding: ActivityMyTripsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMyTripsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mContext = this
        initView()
    }

    /**
     * Reattaches the listener that onPause cleared, then shows the rate-app dialog only while the
     * stored preference equals the SHOW code.
     */
    override fun onResume() {
        super.onResume()
        if (myTripsAdapter != null) {
            myTripsAdapter!!.setListener(this)
        }
        val context = this
        if (PreferencesManager.getInt(context, "RateAppOption") == RateCode.SHOW.rateCode)
            DialogUtilities.showRateAppDialog(context, layoutInflater)
    }

    override fun onPause() {
        super.onPause()
        myTripsAdapter?.setListener(null)
    }

    /**
     * Returns to HomeActivity with CLEAR_TOP, so an existing HomeActivity in the task is brought
     * forward with the activities above it removed, and then finishes this screen.
     */
    override fun onBackPressed() {
        val intent = Intent(mContext, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right)
        finish()
    }

    private fun initView() {

        prepareRecyclerView()

        // A pull reruns the whole sync and rebuild; the refresh spinner is turned off straight
        // away rather than when the request returns.
        binding.swipeRefreshLayout.setOnRefreshListener {
            prepareRecyclerView()
            binding.swipeRefreshLayout.isRefreshing = false
        }

        binding.ibBack.setOnClickListener { onBackPressed() }

        binding.btMyDccs.setOnClickListener { startActivity(Intent(mContext, MyDCCsActivity::class.java)) }

        binding.ibInfo.setOnClickListener {
            DialogUtilities.showMyTripsInfoDialog(this@MyTripsActivity)
        }
    }

    /**
     * Syncs server forms into the database when allowed, then displays the list; without the
     * version check or credentials it only shows local data.
     */
    private fun prepareRecyclerView() {

        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }
        val userDB = UserDBHelper.getUserData(realm)

        // The user check passes if either a local user record or token data is present, so a user
        // record alone is enough.
        if (MyApplication.getInstance().isCorrectBackendVersion && (userDB != null || TokenUtils.getTokenData() != null)) {
            loadingDialog = createLoadingDialog(null)
            loadingDialog!!.show(supportFragmentManager, "Loading Fragment")

            // Only validated local forms take part in matching, and the list is read before the
            // request is sent.
            val listTransitEmeaSystem = FormDBHelper.getValidatedFormDBList(realm)

            val call = ApiClient.apiInterface().getFormsMobile(false)

            call.enqueue(object : Callback<ArrayList<DataFormResponse>?> {
                override fun onResponse(call: Call<ArrayList<DataFormResponse>?>, response: Response<ArrayList<DataFormResponse>?>) {
                    if (response.isSuccessful) {
                        // A null or empty body skips the merge, but the dialog is still dismissed
                        // and the list still shown.
                        if (response.body() != null && response.body()!!.isNotEmpty()) {
                            for (item in response.body()!!) {
                                // Stops at the first local match; existsLocalTrip may delete or
                                // change that local record as a side effect of matching.
                                var existsTrip = false
                                for (oldTripDB in listTransitEmeaSystem) {
                                    existsTrip = existsLocalTrip(oldTripDB, item)
                                    if (existsTrip)
                                        break
                                }
                                // A server item with no local match is stored as a new local form.
                                if (!existsTrip) {
                                    FormDBHelper.saveDataForm(realm, item)
                                }
                            }
                        }
                        loadingDialog!!.dismiss()
                    } else {
                        loadingDialog!!.dismiss()
                        // The invalid-token status gets the token-expired message; any other
                        // failing status gets the generic network message.
                        if (response.code() == Constants.INVALID_TOKEN_ERROR)
                            showSimpleAlertDialog(ModalImage.ALERT_ICON, null, getString(R.string.token_expired_error_message), null, null, false)
                        else
                            showSimpleAlertDialog(ModalImage.ALERT_ICON, null, getString(R.string.network_generic_error_message), null, null, false)
                    }
                    // Reached after success and after an error status, so the list always shows
                    // whatever is stored locally.
                    startRecyclerView()
                }

                override fun onFailure(call: Call<ArrayList<DataFormResponse>?>, t: Throwable) {
                    loadingDialog!!.dismiss()
                    showSimpleAlertDialog(ModalImage.ALERT_ICON, null, getString( R.string.network_generic_error_message), null, null, false)
                    startRecyclerView()
                }
            })
        }else{
            startRecyclerView()
        }
    }

    /**
     * Lists every stored form, not just validated ones, and replays the layout animation on the
     * fresh adapter.
     */
    internal fun startRecyclerView(){
        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }

        val context = this
        val listTrips = FormDBHelper.getFormDBList(realm)
        myTripsAdapter = MyTripsAdapter(context, listTrips, this)
        binding.recyclerView.adapter = myTripsAdapter
        binding.recyclerView.scheduleLayoutAnimation()
    }

    /**
     * Returns true when the server form matches this local trip. It matches either by equal uuid,
     * or by equal idCard, flight, arrival date (parsed from UTC) and transit kind. For example, a
     * local trip with uuid "a" and a server form with uuidForm "a" match, and if isValid is 0 the
     * local trip is deleted. On a field match with isValid 0 the local trip is also deleted;
     * otherwise the server uuid is written onto it.
     */
    internal fun existsLocalTrip(trip: FormDB, form: DataFormResponse): Boolean {

        // Only an exact, case-sensitive "TRANSIT" counts as transit; a null qrType counts as not
        // transit.
        val isTransit = form.qrType?.equals("TRANSIT", ignoreCase = false) ?: false

        if (trip.uuid == form.uuidForm) {
            if(form.isValid != null && form.isValid == 0) {
                FormDBHelper.deleteFormDB(realm, trip.id)
            }
            // True even after a delete, so the caller does not save a server form marked invalid
            // as a new local trip.
            return true
        } else if (form.idCard.equals(trip.idCard, ignoreCase = false) &&
                form.flight.equals(trip.flight, ignoreCase = false) &&
                DateUtilities.getDateFromUTCString(form.arrivalDate) == trip.arrivalDate &&
                ((trip.isTransit && isTransit) || (!trip.isTransit && !isTransit))
        ) {
            if(form.isValid != null && form.isValid == 0){
                FormDBHelper.deleteFormDB(realm, trip.id)
            }else{
                FormDBHelper.updateUuid(realm, trip.id,form.uuidForm)
            }
            return true
        } else
            return false
    }

    /**
     * Asks the server for the QR of this form's uuid, stores the returned base64 on the local
     * record and opens the QR screen.
     */
    private fun downloadQrForm(formDB: FormDB) {

        loadingDialog = createLoadingDialog(null)
        loadingDialog!!.show(supportFragmentManager, "Loading Fragment")

        val call = ApiClient.apiInterface().getQrForm(GetQrRequest(formDB.uuid))

        call.enqueue(object : Callback<GetQrResponse?> {
            override fun onResponse(call: Call<GetQrResponse?>, response: Response<GetQrResponse?>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        if (realm == null) {
                            realm = Realm.getDefaultInstance()
                        }

                        // The record returned by saveQrFromId is passed on, not the one given as a
                        // parameter, so the QR screen gets the record the helper hands back after
                        // saving the QR.
                        val newFormDB = FormDBHelper.saveQrFromId(realm, formDB.id, response.body()!!.qrBase64)
                        loadingDialog!!.dismiss()
                        showQrForm(newFormDB)
                    } else {
                        loadingDialog!!.dismiss()
                        showSimpleAlertDialog(ModalImage.ALERT_ICON, null, getString(R.string.network_generic_error_message), null, null, false)
                    }
                } else {
                    if (response.code() == Constants.INVALID_TOKEN_ERROR) {
                        loadingDialog!!.dismiss()
                        showSimpleAlertDialog(ModalImage.ALERT_ICON, null, getString(R.string.token_expired_error_message), null, null, false)
                    } else {
                        loadingDialog!!.dismiss()
                        showSimpleAlertDialog(ModalImage.ALERT_ICON, null, getString(R.string.network_generic_error_message), null, null, false)
                    }
                }
            }

            override fun onFailure(call: Call<GetQrResponse?>, t: Throwable) {
                loadingDialog!!.dismiss()
                showSimpleAlertDialog(ModalImage.ALERT_ICON, null, getString(R.string.network_generic_error_message), null, null, false)
            }
        })
    }

    /**
     * Passes only the form id and group flag to the next screen, not the record itself.
     */
    private fun showQrForm(formDB: FormDB) {
        val intent = Intent(this, ValidatedFormActivity::class.java)
        intent.putExtra("IS_GROUP_FORM", formDB.isGroupForm)
        intent.putExtra("FORM_ID", formDB.id)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold)
    }

    /**
     * With no local user any form can be opened; with a user, only forms whose email equals the
     * user's. The deescalation flag decides between SimpleFormActivity and FormActivity.
     */
    private fun openForm(formDB: FormDB) {
        val userDB = UserDBHelper.getUserData(realm)

        if (userDB == null) {
            val intent: Intent
            if (MyApplication.getInstance().isDeescalationActive) {
                intent = Intent(this@MyTripsActivity, SimpleFormActivity::class.java)
            } else {
                intent = Intent(this@MyTripsActivity, FormActivity::class.java)
            }
            intent.putExtra("FORM_ID", formDB.id)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.hold)
        } else {
            if (userDB.email.equals(formDB.email)) {
                val intent: Intent
                if (MyApplication.getInstance().isDeescalationActive) {
                    intent = Intent(this@MyTripsActivity, SimpleFormActivity::class.java)
                } else {
                    intent = Intent(this@MyTripsActivity, FormActivity::class.java)
                }
                intent.putExtra("FORM_ID", formDB.id)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.hold)
            } else {
                // Another account's form is refused with the user-mismatch message.
                showSimpleAlertDialog(ModalImage.WRONG_ICON, null, getString(R.string.my_trip_user_error), null, null, false)
            }
        }
    }

    /**
     * Routes a tap by the form's state: validated with a QR shows it, validated without one offers
     * a download, and unvalidated opens the form unless it has expired. An id with no stored form
     * does nothing.
     */
    override fun onFormClicked(id: Int) {

        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }

        val formDB = FormDBHelper.getFormDB(realm, id)

        if (formDB != null) {

            if (formDB.isValidated) {
                if (formDB.qr == null) {
                    showAlertDialog(ModalImage.QR_ICON, null, getString(R.string.my_trips_qr_download_message),
                        null, getString(R.string.btn_download), object : AlertDialogListener {
                            override fun acceptButtonListener() {
                                // Connectivity is checked only after the user confirms, so no
                                // request starts while offline.
                                if (AppUtilities.checkInternetConnection(this@MyTripsActivity)) {
                                    downloadQrForm(formDB)
                                } else {
                                    showSimpleAlertDialog(ModalImage.WRONG_ICON, getString(R.string.network_dialog_no_internet_connection_title),
                                        getString(R.string.network_dialog_no_internet_connection_message), null, null, false)
                                }
                            }

                            override fun cancelButtonListener() {}
                        }, false)
                } else {
                    showQrForm(formDB)
                }

            } else {
                // Not validated: the trip expires once its arrival date is more than 48 hours old.
                if (DateUtilities.isOlderThan(formDB.arrivalDate, Constants.H48_IN_MILLIS)) {
                    showSimpleAlertDialog(ModalImage.ALERT_ICON, null, getString(R.string.my_trip_nor_validated_expired_message), null, null, false)
                } else
                    openForm(formDB)
            }
        }
    }

    /**
     * Editing is allowed for anyone when no user is stored; with a user, only forms flagged
     * isLoggedUserData whose email equals the user's.
     */
    override fun onFormEditClicked(id: Int) {

        val userDB = UserDBHelper.getUserData(realm)

        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }

        val formDB = FormDBHelper.getFormDB(realm, id)

        val canEdit: Boolean = if (userDB != null) {
            if (formDB != null && formDB.isLoggedUserData) {
                formDB.email == userDB.email
            } else {
                false
            }
        } else
            true

        if (canEdit) {
            val context = this
            DialogUtilities.showFormEditAliasDialog(context, layoutInflater, object : AliasDialogListener {
                override fun onDialogContinue(alias: String, passport: String?, flightNumber: String?, date: Date?, groupForm: Boolean, isTransit: Boolean) {
                    // The dialog returns several values, but only the alias is saved for this form
                    // id.
                    FormDBHelper.saveAlias(realm, id, alias)
                }
            })
        } else {
            showSimpleAlertDialog(ModalImage.WRONG_ICON, null, getString(R.string.my_trip_user_error), null, null, false)
        }
    }

    /**
     * Deletes the form only after the user confirms; cancelling does nothing.
     */
    override fun onFormDeleted(id: Int) {

        showAlertDialog(ModalImage.DELETE_ICON, getString(R.string.dialog_delete_form_title)
            , getString(R.string.dialog_delete_form_message), null, getString(R.string.btn_delete)
            , object : AlertDialogListener {
                override fun acceptButtonListener() {
                    if (realm == null) {
                        realm = Realm.getDefaultInstance()
                    }
                    FormDBHelper.deleteFormDB(realm, id)
                }

                override fun cancelButtonListener() {}
            },
            false)
    }
}
