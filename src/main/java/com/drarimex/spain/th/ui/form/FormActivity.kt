/*
 * Runs a six-step travel form wizard in one screen. Step buttons and a Next button swap step
 * fragments into a single frame, and each step is gated by validated flags stored in Realm for the
 * form whose id arrives in the intent. onStart's first pass jumps to the furthest reachable step
 * by simulating button clicks. onClick checks the gate and shows the step, while nextStep asks the
 * visible fragment whether it is complete and then clicks the following step button. After step
 * four a risk-zone request decides whether step five applies, and step six re-checks risk and
 * posts the form, storing the returned QR data and moving to FormFinishedActivity on success.
 */
package com.drarimex.spain.th.ui.form

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.drarimex.spain.th.R
import com.drarimex.spain.th.api.ApiClient
import com.drarimex.spain.th.api.ApiHelper
import com.drarimex.spain.th.api.ApiListener
import com.drarimex.spain.th.api.models.GroupResponse
import com.drarimex.spain.th.api.models.RedCountryResponse
import com.drarimex.spain.th.api.models.RiskZoneRequest
import com.drarimex.spain.th.databinding.ActivityFormBinding
import com.drarimex.spain.th.db.form.Form
import com.drarimex.spain.th.db.form.FormDB
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.db.user.UserDBHelper
import com.drarimex.spain.th.enums.ErrorCode
import com.drarimex.spain.th.enums.RateCode
import com.drarimex.spain.th.models.CCD
import com.drarimex.spain.th.models.CvdValidation
import com.drarimex.spain.th.ui.FormFinishedActivity
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.alertDialog.AlertDialogListener
import com.drarimex.spain.th.ui.dialogs.simpleAlertDialog.SimpleAlertDialogListener
import com.drarimex.spain.th.ui.form.steps.stepFive.StepFiveFragment
import com.drarimex.spain.th.ui.form.steps.stepFour.StepFourFragment
import com.drarimex.spain.th.ui.form.steps.stepOne.StepOneFragment
import com.drarimex.spain.th.ui.simpleForm.steps.stepSix.SimpleFormStepSixFragment
import com.drarimex.spain.th.ui.simpleForm.steps.stepSix.SimpleFormStepSixListener
import com.drarimex.spain.th.ui.form.steps.stepThree.StepThreeFragment
import com.drarimex.spain.th.ui.form.steps.stepTwo.StepTwoFragment
import com.drarimex.spain.th.ui.login.LoginActivity
import com.drarimex.spain.th.ui.myTrips.MyTripsActivity
import com.drarimex.spain.th.utils.AppUtilities
import com.drarimex.spain.th.utils.DateUtilities
import com.drarimex.spain.th.utils.PreferencesManager
import com.drarimex.spain.th.utils.constants.Constants
import com.drarimex.spain.th.utils.cvdUtils.CvdErrorListener
import com.drarimex.spain.th.utils.cvdUtils.CvdUtils
import com.drarimex.spain.th.utils.dialogUtil.DialogUtilities
import com.drarimex.spain.th.utils.dialogUtil.filterListDialog.CCDAliasDialogListener
import com.google.gson.Gson
import io.realm.Realm
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Implements View.OnClickListener so that a single onClick handles Back, Next and all six step
 * buttons, and programmatic performClick calls reuse the same gating.
 */
class FormActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityFormBinding

    /**
     * 0 means no step has been shown yet; 1 to 6 is the visible step. It selects the branch in
     * nextStep, the highlighted button in updateStepButtons and the page passed to the info
     * dialog.
     */
    private var actualStep: Int = 0

    private lateinit var fragmentManager: FragmentManager

    /**
     * Id of the Realm form being edited, read from the "FORM_ID" extra; it stays -1 when the extra
     * is absent. Every step fragment and every FormDBHelper call in this activity uses it.
     */
    var formId: Int = -1

    /**
     * Only inflates the layout and reads the form id here; listeners and the first step are set up
     * in onStart through initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fragmentManager = supportFragmentManager

        formId = intent.getIntExtra("FORM_ID", -1)
    }

    override fun onStart() {
        super.onStart()

        // Runs until a step is shown. Later returns to the foreground keep the fragment that was
        // showing.
        if (actualStep == 0) {
            initView()
        }
    }

    /**
     * Wires every button to this activity, then picks the starting step by calling performClick on
     * a step button, so the same checks in onClick decide what is shown. For example, with steps
     * one to three validated and step four not, the arrival check passing leads to the step-four
     * click.
     */
    private fun initView() {
        binding.ibBack.setOnClickListener(this)

        binding.ibStepOne.setOnClickListener(this)
        binding.ibStepTwo.setOnClickListener(this)
        binding.ibStepThree.setOnClickListener(this)
        binding.ibStepFour.setOnClickListener(this)
        binding.ibStepFive.setOnClickListener(this)
        binding.ibStepSix.setOnClickListener(this)

        binding.btNext.setOnClickListener(this)

        // actualStep is read when the info button is tapped, not when the listener is set, so the
        // dialog always matches the step currently visible.
        binding.ibInfo.setOnClickListener {
            DialogUtilities.showFormInfoDialog(this, layoutInflater, actualStep,false)
        }

        // realm belongs to BaseActivity and is opened lazily here and in the other entry points
        // before any FormDBHelper call.
        if (realm == null)
            realm = Realm.getDefaultInstance()
        // When no form record is found, nothing is shown and actualStep stays 0, so the next
        // onStart tries again.
        val formDB = FormDBHelper.getFormDB(realm, formId) ?: return
        // Go to actual step
        if (formDB.isStepOneValidated) {
            if (formDB.isStepTwoValidated) {
                if (formDB.isStepThreeValidated) {
                    // When the arrival-time check fails, the start is step three instead of the
                    // step-four click, which would only show the 72-hour dialog and leave no step
                    // on screen.
                    if (AppUtilities.checkHoursBeforeArrival(formDB.arrivalDate, Constants.H72_IN_HOURS)) {
                        if (formDB.isStepFourValidated) {
                            // Step six's own gate in onClick decides again whether step five can
                            // be skipped for this form.
                            if (formDB.isStepFiveValidated)
                                binding.ibStepSix.performClick()
                            else
                                binding.ibStepFive.performClick()
                        } else
                            binding.ibStepFour.performClick()
                    }else
                        binding.ibStepThree.performClick()
                } else
                    binding.ibStepThree.performClick()
            } else
                binding.ibStepTwo.performClick()
        } else
            binding.ibStepOne.performClick()
    }

    /**
     * Begins one transaction per click and commits it at the end. Each step branch first checks
     * that the previous step is validated; when it is not, nextStep runs for the visible step, so
     * tapping a later step button behaves like pressing Next. With actualStep 0, nextStep has no
     * branch, so a failed gate then shows nothing.
     */
    override fun onClick(view: View) {
        if (realm == null)
            realm = Realm.getDefaultInstance()
        // This transaction is committed even by the Back and Next branches, where it carries no
        // change; only the early return in the step-four branch skips the commit.
        val fragmentTransaction = fragmentManager.beginTransaction()
        var formDB: FormDB
        when(view.id){
            binding.ibBack.id -> {
                onBackPressed()
            }
            binding.ibStepOne.id -> {
                // Step one has no gate, so this branch always shows StepOneFragment.
                actualStep = 1
                updateStepButtons()
                binding.btNext.text = getString(R.string.save_and_continue)
                binding.tvTitle.text = getString(R.string.personal_information)
                fragmentTransaction.replace(
                    binding.frameLayout.id,
                    StepOneFragment(formId),
                    "STEP_ONE_FRAGMENT"
                )
                // Each step branch resets scrolling so the new fragment starts at its top.
                binding.scrollView.scrollTo(0,0)
            }
            binding.ibStepTwo.id -> {
                // Step two requires step one's stored flag; the same pattern gates steps three,
                // four and five on the step before them.
                formDB = FormDBHelper.getFormDB(realm, formId)
                if (formDB.isStepOneValidated) {
                    actualStep = 2
                    updateStepButtons()
                    binding.btNext.text = getString(R.string.save_and_continue)
                    binding.tvTitle.text = getString(R.string.permanent_address)
                    fragmentTransaction.replace(
                        binding.frameLayout.id,
                        StepTwoFragment(formId),
                        "STEP_TWO_FRAGMENT"
                    )
                    binding.scrollView.scrollTo(0,0)
                } else {
                    // nextStep validates the visible step and, if it is complete, clicks the
                    // following button, which runs this gate again.
                    nextStep()
                }
            }
            binding.ibStepThree.id -> {
                formDB = FormDBHelper.getFormDB(realm, formId)
                if (formDB.isStepTwoValidated) {
                    actualStep = 3
                    updateStepButtons()
                    binding.btNext.text = getString(R.string.save_and_continue)
                    binding.tvTitle.text = getString(R.string.travel_information)
                    fragmentTransaction.replace(
                        binding.frameLayout.id,
                        StepThreeFragment(formId),
                        "STEP_THREE_FRAGMENT"
                    )
                    binding.scrollView.scrollTo(0,0)
                } else {
                    nextStep()
                }
            }
            binding.ibStepFour.id -> {
                formDB = FormDBHelper.getFormDB(realm, formId)
                if (formDB.isStepThreeValidated) {
                    // Returning here leaves the begun transaction uncommitted, so the visible step
                    // and actualStep stay unchanged while the dialog is shown.
                    if(!AppUtilities.checkHoursBeforeArrival(formDB.arrivalDate, Constants.H72_IN_HOURS)){
                        show72hLeftDialog()
                        return
                    }
                    actualStep = 4
                    updateStepButtons()
                    binding.btNext.text = getString(R.string.save_and_continue)
                    binding.tvTitle.text = getString(R.string.travel_background)
                    fragmentTransaction.replace(
                        binding.frameLayout.id,
                        StepFourFragment(formId),
                        "STEP_FOUR_FRAGMENT"
                    )
                    binding.scrollView.scrollTo(0,0)
                } else {
                    nextStep()
                }
            }
            binding.ibStepFive.id -> {
                formDB = FormDBHelper.getFormDB(realm, formId)
                if (formDB.isStepFourValidated) {
                    // A separate transaction is passed because goToStepFive commits on its own or
                    // jumps to step six; the outer one is still committed empty below.
                    goToStepFive(fragmentManager.beginTransaction())
                } else {
                    nextStep()
                }
            }
            binding.ibStepSix.id -> {
                formDB = FormDBHelper.getFormDB(realm, formId)
                // && binds tighter than ||, so step six opens when step five does not apply
                // (transit, underage or not a red country) and step four is validated, or when
                // step five applies and is validated. Example: not transit, not underage, red
                // country and step five unvalidated leads to nextStep.
                if ((formDB.isTransit || formDB.isUnderage || !formDB.isRedCountry) && formDB.isStepFourValidated ||
                    (!formDB.isTransit && !formDB.isUnderage && formDB.isRedCountry) && formDB.isStepFiveValidated){
                    actualStep = 6
                    updateStepButtons()
                    // Only step six relabels Next; every other step uses save_and_continue.
                    binding.btNext.text = getString(R.string.get_qr_code)
                    binding.tvTitle.text = getString(R.string.responsible_statement)

                    // The fragment reports legal acceptance through this listener, which enables
                    // Next only while accepted; nextStep ignores Next while it is disabled.
                    fragmentTransaction.replace(
                        binding.frameLayout.id,
                        SimpleFormStepSixFragment(formId, object: SimpleFormStepSixListener{
                            override fun onLegalAcceptanceChanged(isAccepted: Boolean){
                                binding.btNext.isEnabled = isAccepted
                            }
                        }),
                        "STEP_SIX_FRAGMENT"
                    )
                    binding.scrollView.scrollTo(0,0)
                } else {
                    nextStep()
                }

            }
            binding.btNext.id -> {
                nextStep()
            }
        }
        fragmentTransaction.commit()
    }


    /**
     * Decides from stored flags whether the health questionnaire applies. When it does not, it
     * clicks step six, which runs in a nested onClick with its own transaction and leaves the
     * given one uncommitted. Otherwise it shows StepFiveFragment and commits the given transaction
     * itself, since callers such as the risk-zone callback run outside onClick.
     */
    fun goToStepFive(fragmentTransaction: FragmentTransaction){
        val formDB = FormDBHelper.getFormDB(realm, formId)
        if(formDB.isTransit || formDB.isUnderage || !formDB.isRedCountry){
            binding.ibStepSix.performClick()
        }else{
            actualStep = 5
            updateStepButtons()
            binding.btNext.text = getString(R.string.save_and_continue)
            binding.tvTitle.text = getString(R.string.health_questionnaire)
            fragmentTransaction.replace(
                binding.frameLayout.id,
                StepFiveFragment(formId),
                "STEP_FIVE_FRAGMENT"
            )
            binding.scrollView.scrollTo(0,0)
            fragmentTransaction.commit()
        }
    }

    /**
     * Same as the step-one branch of onClick, but it opens and commits its own transaction. This
     * lets the CVD error handler send the user back to personal data from a network callback.
     */
    fun goToStepOne(){
        val fragmentTransaction = fragmentManager.beginTransaction()
        actualStep = 1
        updateStepButtons()
        binding.btNext.text = getString(R.string.save_and_continue)
        binding.tvTitle.text = getString(R.string.personal_information)
        fragmentTransaction.replace(
            R.id.frameLayout,
            StepOneFragment(formId),
            "STEP_ONE_FRAGMENT"
        )
        binding.scrollView.scrollTo(0,0)
        fragmentTransaction.commit()
    }

    /**
     * Asks the server whether the form's origin country and location are a risk zone on the
     * arrival date, with a loading dialog shown while the call runs. A NO_RISK level only shows an
     * info dialog and leaves the user on step four. Any other level, including null, is stored and
     * then routes to step five or six. An HTTP error or network failure offers a retry.
     */
    private fun loadRedCountry(formDB: FormDB){
        // The arrival date is sent as a UTC string built by DateUtilities.
        val arrivalDateString = DateUtilities.getUTCStringFromDate(formDB.arrivalDate)
        val request = RiskZoneRequest(
            arrivalDateString,
            formDB.countryOrigin,
            formDB.locationOrigin
        )
        val loadingDialog = createLoadingDialog(null)
        loadingDialog.show(supportFragmentManager, "LoadingDialog")
        ApiClient.apiInterface().isRiskZone(request).enqueue(
            object: Callback<RedCountryResponse> {
                override fun onResponse(
                    call: Call<RedCountryResponse>,
                    response: Response<RedCountryResponse>
                ) {
                    loadingDialog.dismiss()
                    if(response.isSuccessful){
                        val level: String? = response.body()!!.riskLevel
                        // Only the exact string NO_RISK stops here; a null level fails this
                        // comparison and takes the else branch.
                        if(level == "NO_RISK"){
                            showSimpleAlertDialog(
                                ModalImage.INFO_ICON,
                                null,
                                getString(R.string.no_form_needed_message),
                                null,
                                null,
                                false)
                        }else {
                            // Must be stored before goToStepFive, because that method re-reads
                            // isRedCountry from Realm to choose between steps five and six.
                            FormDBHelper.setRedCountry(
                                realm,
                                formId,
                                response.body()!!.isRiskZone,
                                response.body()!!.riskLevel
                            )
                            // A fresh transaction is needed because this callback runs after
                            // onClick has already committed its own.
                            val fragmentTransaction = fragmentManager.beginTransaction()
                            goToStepFive(fragmentTransaction)
                        }
                    }else {
                        // The default retry is loadRedCountry, so the retry button repeats this
                        // same request.
                        loadRedCountryError(formDB)
                    }
                }

                override fun onFailure(call: Call<RedCountryResponse>, t: Throwable) {
                    loadingDialog.dismiss()
                    loadRedCountryError(formDB)
                }
            }
        )
    }

    /**
     * The retry button re-runs the request that failed: loadRedCountry unless checkRiskLevel is
     * given, so a failed re-check before submitting is retried as a re-check.
     */
    fun loadRedCountryError(formDB: FormDB, retry: (FormDB) -> Unit = ::loadRedCountry){
        showSimpleAlertDialog(ModalImage.WRONG_ICON, null, getString(R.string.dialog_form_generic_error_message), null, object : SimpleAlertDialogListener{
            override fun buttonListener(){
                // The retry gets the same FormDB object that was passed to the failed request.
                retry(formDB)
            }
        }, false)
    }
    /**
     * Acts on Next, and on onClick gates that fail, for the visible step. Each branch finds its
     * fragment by the tag onClick gave it and returns quietly if that fragment is missing or of
     * another type. A complete step clicks the next step button, so the stored-flag gate in
     * onClick is checked again.
     */
    private fun nextStep() {
        // A disabled Next blocks everything here, including the fallbacks coming from onClick
        // gates.
        if(!binding.btNext.isEnabled)
            return
        when(actualStep) {
            1 -> {
                val fragment = fragmentManager.findFragmentByTag("STEP_ONE_FRAGMENT") as? StepOneFragment ?: return
                if (fragment.checkStepCompleted()) {
                    binding.ibStepTwo.performClick()
                }
            }
            2 -> {
                val fragment = fragmentManager.findFragmentByTag("STEP_TWO_FRAGMENT") as? StepTwoFragment ?: return
                if (fragment.checkStepCompleted()) {
                    binding.ibStepThree.performClick()
                }
            }
            3 -> {
                val fragment = fragmentManager.findFragmentByTag("STEP_THREE_FRAGMENT") as? StepThreeFragment ?: return
                if (fragment.checkStepCompleted()) {
                    binding.ibStepFour.performClick()
                }
            }
            4 -> {
                val fragment = fragmentManager.findFragmentByTag("STEP_FOUR_FRAGMENT") as? StepFourFragment ?: return
                // Completing step four does not move on directly. It shows a notice, and only its
                // accept button starts loadRedCountry, whose result picks step five or six; the
                // cancel button leaves the user on step four.
                if (fragment.checkStepCompleted()) {

                    // The record is read before the dialog, and the request uses this captured
                    // object.
                    val formDB = FormDBHelper.getFormDB(realm, formId)
                    showAlertDialog(ModalImage.INFO_ICON, null, getString(R.string.country_region_block_advide),  null, null, object: AlertDialogListener{
                        override fun acceptButtonListener(){
                            loadRedCountry(formDB)
                        }
                        override fun cancelButtonListener() { }

                    }, false)
                }
            }
            5 -> {
                val fragment = fragmentManager.findFragmentByTag("STEP_FIVE_FRAGMENT") as? StepFiveFragment ?: return
                // Step five's check takes a callback, and the step-six click happens only when the
                // fragment invokes it, possibly later.
                fragment.checkStepCompleted { binding.ibStepSix.performClick() }
            }
            // Submission order: the 24-hour-after-arrival check, then the fragment's own check,
            // then seats for the traveller and every group member, then either a direct post for
            // transit or underage forms or a risk-level re-check for the rest.
            6 -> {
                val fragment = fragmentManager.findFragmentByTag("STEP_SIX_FRAGMENT") as? SimpleFormStepSixFragment ?: return
                if (realm == null)
                    realm = Realm.getDefaultInstance()
                val formDB = FormDBHelper.getFormDB(realm, formId)
                // Runs before the fragment check, so an arrival past the limit shows its dialog
                // whatever the step's input.
                if(AppUtilities.checkHoursAfterArrival(formDB.arrivalDate, Constants.H24_IN_HOURS)){
                    show24hAfterDialog()
                    return
                }

                if (fragment.checkStepCompleted()) {
                    if(formDB.seat.isNullOrBlank() || membersSeatKO(formDB)){
                        // The dialog's button sends the user to step three to fill the missing
                        // seats.
                        showSimpleAlertDialog(ModalImage.WRONG_ICON, getString(R.string.dialog_validation_error_title), getString(R.string.dialog_seat_validation_message), null, object : SimpleAlertDialogListener{
                            override fun buttonListener(){
                                binding.ibStepThree.performClick()
                            }
                        }, false)

                    }else if(formDB.isTransit || formDB.isUnderage){
                        val form = FormDBHelper.getFormJsonFromId(realm, formId)
                        postForm(form)
                    }else checkRiskLevel(formDB)
                }
            }
        }
    }

    /**
     * Returns true at the first group user whose seat is null or blank, and false when all are
     * filled or the group is empty. The form's own seat is checked separately by the caller.
     */
    private fun membersSeatKO(formDB: FormDB):Boolean{
        val length = formDB.groupUsers.size
        for(index in 0 until length){
            val user = formDB.groupUsers[index]!!
            if(user.seat.isNullOrBlank()){
                return true
            }
        }
        return false
    }

    /**
     * Resets all six buttons to the plain circle, then highlights only the button for actualStep;
     * with actualStep 0 all stay plain.
     */
    private fun updateStepButtons() {
        binding.ibStepOne.setImageResource(R.drawable.bt_black_circle)
        binding.ibStepTwo.setImageResource(R.drawable.bt_black_circle)
        binding.ibStepThree.setImageResource(R.drawable.bt_black_circle)
        binding.ibStepFour.setImageResource(R.drawable.bt_black_circle)
        binding.ibStepFive.setImageResource(R.drawable.bt_black_circle)
        binding.ibStepSix.setImageResource(R.drawable.bt_black_circle)

        when(actualStep) {
            1 -> {
                binding.ibStepOne.setImageResource(R.drawable.ic_step_one)
            }
            2 -> {
                binding.ibStepTwo.setImageResource(R.drawable.ic_step_two)
            }
            3 -> {
                binding.ibStepThree.setImageResource(R.drawable.ic_step_three)
            }
            4 -> {
                binding.ibStepFour.setImageResource(R.drawable.ic_step_four)
            }
            5 -> {
                binding.ibStepFive.setImageResource(R.drawable.ic_step_five)
            }
            6 -> {
                binding.ibStepSix.setImageResource(R.drawable.ic_step_six)
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Re-asks the risk-zone service just before posting. If the server level differs from the
     * stored riskLevel, resetStepFive stores the new level and an alert's button clicks step five,
     * so the questionnaire is answered again before submitting. Otherwise the form JSON is built
     * from Realm and posted. Example: stored level A, server level B, so the user is sent to step
     * five.
     */
    private fun checkRiskLevel(formDB: FormDB) {
        val arrivalDateString = DateUtilities.getUTCStringFromDate(formDB.arrivalDate)
        val request = RiskZoneRequest(
            arrivalDateString,
            formDB.countryOrigin,
            formDB.locationOrigin
        )

        val loadingDialog = createLoadingDialog(null)
        loadingDialog.show(supportFragmentManager, "Loading Fragment")
        ApiClient.apiInterface().isRiskZone(request).enqueue(
            object: Callback<RedCountryResponse> {
                override fun onResponse(
                    call: Call<RedCountryResponse>,
                    response: Response<RedCountryResponse>
                ) {
                    loadingDialog.dismiss()
                    if(response.isSuccessful){
                        val level: String? = response.body()?.riskLevel
                        // A null level counts as unchanged, so the form is posted.
                        if (level != null && level != formDB.riskLevel) {
                            FormDBHelper.resetStepFive(realm, formId, level)
                            showSimpleAlertDialog(ModalImage.ALERT_ICON, null, getString(R.string.high_risk_level_alert), getString(R.string.high_risk_level_alert_button), object: SimpleAlertDialogListener{
                                override fun buttonListener() {
                                    binding.ibStepFive.performClick()
                                }

                            }, false)
                        }else {
                            val form = FormDBHelper.getFormJsonFromId(realm, formId)
                            postForm(form)
                        }
                    }else {
                        // Passing checkRiskLevel makes the error dialog's retry repeat this
                        // re-check instead of loadRedCountry.
                        loadRedCountryError(formDB, ::checkRiskLevel)
                    }
                }

                override fun onFailure(call: Call<RedCountryResponse>, t: Throwable) {
                    loadingDialog.dismiss()
                    loadRedCountryError(formDB, ::checkRiskLevel)
                }
            }
        )
    }

    /**
     * Sends the built form with a loading dialog shown. Server error codes map to specific
     * messages. A success stores the QR data and moves to the finished screen, and a connection
     * failure offers a retry. The Form object is changed in place before sending.
     */
    fun postForm(f: Form) {
        val loadingDialog = createLoadingDialog(null)
        loadingDialog.show(supportFragmentManager, "Loading Fragment")

        Log.i("JSON: ", f.toString())

        // Force addressNumber to be null and not ""
        if(f.addressNumber == "")
            f.addressNumber = null

        ApiHelper.sendForm(this, f, object: ApiListener{
            override fun onFailureCode(errorCode: Int, message: String?) {
                loadingDialog.dismiss()
                // No dialog is shown once the activity is finishing, since a dialog cannot be
                // shown on a closing screen.
                if(isFinishing)
                    return

                when (errorCode) {
                    ErrorCode.ERR_SERVICE_CODE.code -> {
                        showSimpleAlertDialog(
                            ModalImage.WRONG_ICON, null,
                            getString(R.string.dialog_form_generic_error_message), null, null, false
                        )
                    }

                    // These three codes all share the incorrect-form message.
                    ErrorCode.ERR_APPFORMEXIST_CODE.code, ErrorCode.ERR_APPFORM_EXIST_CODE.code, ErrorCode.ERR_APPFORM_CODE.code -> {
                        showSimpleAlertDialog(
                            ModalImage.WRONG_ICON, null,
                            getString(R.string.dialog_form_incorrect_form), null, null, false
                        )
                    }
                    ErrorCode.ERR_APPFORM_REQUIRED_VALUE.code -> {
                        showSimpleAlertDialog(
                            ModalImage.WRONG_ICON, null,
                            getString(R.string.create_form_error), null, null, false
                        )
                    }
                    ErrorCode.ERR_QR_NOT_GENERATE.code -> {
                        showSimpleAlertDialog(
                            ModalImage.ALERT_ICON, null,
                            getString(R.string.qr_no_possible), null, null, false
                        )
                    }
                    // Both arrival-date signing codes show the same 24-hour message that the local
                    // check in nextStep uses.
                    ErrorCode.ERR_APPFORM_SIGN_ARRIVALDATE.code, ErrorCode.ERR_APPFORM_SIGN_AFTER_ARRIVALDATE.code -> {
                        showSimpleAlertDialog(ModalImage.WRONG_ICON, null, getString(R.string.dialog_form_24_hours_error_message), null, null, false)
                    }
                    ErrorCode.ERR_DIRECT_EXCEPTION.code -> {
                        showSimpleAlertDialog(ModalImage.WRONG_ICON, null, getString(R.string.dialog_form_generic_error_message), null, null, false)
                    }
                    ErrorCode.ERR_APPFORM_COUNTRY_MAX_LIMIT.code -> {
                        showSimpleAlertDialog(
                            ModalImage.WRONG_ICON, null,
                            getString(R.string.ERR_APPFORM_COUNTRY_MAX_LIMIT),null,null,false
                        )
                    }

                    ErrorCode.ERR_APPFORM_CAN_NOT_FILL_SANITARY_QUESTIONS.code -> {
                        showSimpleAlertDialog(ModalImage.WRONG_ICON, null, getString(R.string.ERR_APPFORM_CAN_NOT_FILL_SANITARY_QUESTIONS), null, null, false)
                    }
                    ErrorCode.ERR_APPFORM_SANITARY_QUESTIONS.code -> {
                        showSimpleAlertDialog(ModalImage.WRONG_ICON, null, getString(R.string.ERR_APPFORM_SANITARY_QUESTIONS), null, null, false)
                    }
                    ErrorCode.ERR_CVD_NOT_VALID.code -> {
                        showSimpleAlertDialog(ModalImage.WRONG_ICON, null, getString(R.string.dialog_form_generic_error_message), null, null, false)
                    }

                    // This code comes from Constants, not ErrorCode.
                    Constants.INVALID_TOKEN_ERROR ->{
                        showAlertDialog(ModalImage.ALERT_ICON, null, getString(R.string.form_token_expired_message), getString(R.string.continue_form_button), getString(R.string.login_button), object: AlertDialogListener{
                            override fun acceptButtonListener(){
                                // LoginActivity is started without finishing this one, so the form
                                // screen stays beneath it.
                                val i = Intent(this@FormActivity, LoginActivity::class.java)
                                startActivity(i)
                            }

                            override fun cancelButtonListener() {
                                // Clears the stored user and token, then reposts the same Form
                                // object f instead of reading it again from Realm.
                                UserDBHelper.deleteDataUser(realm)
                                PreferencesManager.remove(this@FormActivity, "token")
                                postForm(f)
                            }

                        }, false)
                    }
                    else -> {
                        showSimpleAlertDialog(
                            ModalImage.WRONG_ICON, null,
                            getString(R.string.dialog_form_generic_error_message), null, null,
                            false)
                    }
                }
            }

            // Acts only when the response is a ResponseBody; any other value just dismisses the
            // loading dialog.
            override fun onSuccesfullCode(response: Any?) {
                loadingDialog.dismiss()

                if(response is ResponseBody){
                    try {
                        if(realm == null)
                            realm = Realm.getDefaultInstance()
                        // string() reads the body and can throw IOException, which is caught below
                        // and shown as a generic error.
                        val json = response.string()
                        val group = Gson().fromJson(json, GroupResponse::class.java)

                        // Stores the group's qr and typeQR for this form before leaving, so the
                        // finished screen started with the same FORM_ID can read them.
                        FormDBHelper.setValidated(realm, formId, group.qr, group.typeQR)

                        // Set the Logic for rate it
                        if (PreferencesManager.getInt(this@FormActivity, "RateAppOption") == RateCode.WAITING.rateCode) {
                            PreferencesManager.save(
                                this@FormActivity,
                                "RateAppOption",
                                RateCode.SHOW.rateCode
                            )
                        }

                        // Go to complete form activity
                        val intent = Intent(this@FormActivity, FormFinishedActivity::class.java)
                        intent.putExtra("FORM_ID", formId)
                        startActivity(intent)
                        overridePendingTransition(
                            R.anim.slide_in_right,
                            R.anim.hold)
                        // Finishing removes the wizard, so back navigation from the finished
                        // screen does not return here.
                        finish()
                    }
                    catch (e: IOException) {
                        e.printStackTrace()

                        // Show error
                        if(!isFinishing)
                            showSimpleAlertDialog(
                                ModalImage.WRONG_ICON, null
                                , getString(R.string.dialog_form_generic_error_message
                            ), null, null, false)
                    }

                }
            }

            override fun onConnectionFailure() {
                loadingDialog.dismiss()
                if(isFinishing)
                    return

                showAlertDialog(ModalImage.WRONG_ICON, getString(R.string.network_dialog_no_internet_connection_title), getString(R.string.network_dialog_no_internet_connection_message), null, getString(R.string.btn_retry), object : AlertDialogListener{
                    override fun acceptButtonListener() {
                        if(realm == null){
                            realm = Realm.getDefaultInstance()
                        }

                        // The retry rebuilds the form JSON from Realm instead of reusing f, and
                        // postForm again turns an empty addressNumber into null.
                        val form = FormDBHelper.getFormJsonFromId(realm, formId)
                        postForm(form)
                    }
                    override fun cancelButtonListener() { }

                }, false)
            }

        })
    }

    /**
     * Shown when step four is blocked by the hours-before-arrival check. Its button opens My Trips
     * without finishing this activity.
     */
    private fun show72hLeftDialog(){
        showSimpleAlertDialog(ModalImage.WRONG_ICON, getString(R.string.dialog_form_48_hours_error_title), getString(R.string.dialog_form_72_hours_error_message), null, object: SimpleAlertDialogListener{
            override fun buttonListener(){
                val myTripsActivity = Intent(this@FormActivity, MyTripsActivity::class.java)
                startActivity(myTripsActivity)
            }
        }, false)
    }

    /**
     * Shown by nextStep when the arrival is already more than the Constants.H24_IN_HOURS window
     * past. Its button opens My Trips as well.
     */
    private fun show24hAfterDialog(){
        showSimpleAlertDialog(ModalImage.WRONG_ICON, null, getString(R.string.dialog_form_24_hours_error_message), null, object: SimpleAlertDialogListener{
            override fun buttonListener(){
                val myTripsActivity = Intent(this@FormActivity, MyTripsActivity::class.java)
                startActivity(myTripsActivity)
            }
        }, false)
    }

    /**
     * Sends a form to CVD validation. isAidt chooses which validity flag, error list, saved flag
     * and questionnaire reset are used. A valid result saves the flag, may offer to save the
     * certificate, and reloads step five. An invalid result resets the questionnaire and passes
     * the server errors to CvdUtils. An HTTP error or network failure also resets it and shows a
     * not-validated message.
     */
    fun validateCVD(formToValidate: Form, fromDDBB: Boolean, ccdIsDigital: Boolean, isAidt : Boolean){
        val loadingDialog = createLoadingDialog(null)
        loadingDialog.show(supportFragmentManager, "Loading Fragment")
        ApiClient.apiInterface().validateCVDForm(formToValidate).enqueue(
            object: Callback<CvdValidation> {
                override fun onResponse(call: Call<CvdValidation>, response: Response<CvdValidation>) {
                    loadingDialog.dismiss()
                    if (response.isSuccessful) {
                        // The body is dereferenced without a null check on a successful response.
                        val valid = if(isAidt) response.body()!!.cvdValidAidt else response.body()!!.cvdValid
                        if(valid){
                            if (realm == null)
                                realm = Realm.getDefaultInstance()
                            if (!isAidt) {
                                FormDBHelper.saveCvdValidated(realm, formId, true)
                            } else {
                                FormDBHelper.saveCvdValidatedPdia(realm, formId, true)
                            }
                            // Save CCD
                            if(!fromDDBB && ccdIsDigital){
                                showAlertDialog(ModalImage.QR_ICON, null,
                                    getString(R.string.save_ccd_and_save),
                                    null,
                                    null,
                                    object : AlertDialogListener{
                                        override fun acceptButtonListener(){
                                            // The alias dialog returns a possibly null alias,
                                            // which is stored on the new CCD as is.
                                            DialogUtilities.showFormEditCCDAliasDialog(this@FormActivity, layoutInflater, object: CCDAliasDialogListener{
                                                override fun onDialogContinue(alias: String?) {
                                                    val ccd = CCD()
                                                    ccd.alias = alias
                                                    if(isAidt){
                                                        // The saved data matches the field that was
                                                        // validated: cvdDigitalPdia for the isAidt case,
                                                        // cvdDigital otherwise.
                                                        ccd.data = formToValidate.cvdDigitalPdia
                                                    }else{
                                                        ccd.data = formToValidate.cvdDigital
                                                    }
                                                    FormDBHelper.addCCD(realm, ccd)
                                                }

                                            })
                                        }

                                        override fun cancelButtonListener() { }

                                    }, false
                                )
                            }else{
                                showSimpleAlertDialog(ModalImage.INFO_ICON, null, getString(R.string.save_ccd), null, null, true)
                            }

                            // This runs right after the dialog is shown, not after it closes. It
                            // re-enters onClick, which checks isStepFourValidated and shows a
                            // fresh step five or jumps to step six.
                            binding.ibStepFive.performClick()
                        }else {
                            val cvdError : List<String>
                            if (!isAidt) {
                                FormDBHelper.resetQuestionnaire(realm, formId)
                                cvdError = response.body()!!.cvdErrorList
                            }else{
                                FormDBHelper.resetQuestionnaireAidt(realm, formId)
                                cvdError = response.body()!!.cvdErrorAidtList
                            }

                            // Only the personal-data error case has a callback here, and it sends
                            // the user back to step one.
                            CvdUtils.manageCvdError(this@FormActivity, cvdError, object: CvdErrorListener {
                                override fun personalDataErrorListener() {
                                    goToStepOne()
                                }
                            })
                        }
                    } else {
                        // An HTTP error resets the same questionnaire variant as an invalid
                        // result.
                        if (!isAidt) {
                            FormDBHelper.resetQuestionnaire(realm, formId)
                        }else{
                            FormDBHelper.resetQuestionnaireAidt(realm, formId)
                        }
                        showSimpleAlertDialog(ModalImage.WRONG_ICON, null, getString(R.string.cvd_not_validated), null, null, false)
                    }
                }

                override fun onFailure(call: Call<CvdValidation>, t: Throwable) {
                    loadingDialog.dismiss()
                    if (!isAidt) {
                        FormDBHelper.resetQuestionnaire(realm, formId)
                    }else{
                        FormDBHelper.resetQuestionnaireAidt(realm, formId)
                    }
                    showSimpleAlertDialog(ModalImage.WRONG_ICON, null, getString(R.string.cvd_not_validated), null, null, false)
                }
            }
        )
    }

    /**
     * Public so code outside the activity can enable or disable Next. While Next is disabled,
     * nextStep ignores both Next and the fallbacks from onClick gates.
     */
    fun setButtonEnable(enable: Boolean) {
        binding.btNext.isEnabled = enable
    }

    /**
     * Replaces the default back behaviour with a confirmation dialog. Only the accept listener
     * finishes the activity, with a slide-out animation, while cancel keeps the user in the form.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        showAlertDialog(
            ModalImage.ALERT_ICON, null, getString(R.string.form_confirm_exit_message), getString(
                R.string.btn_no) , getString(R.string.btn_yes), object : AlertDialogListener{
                override fun acceptButtonListener(){
                    finish()
                    overridePendingTransition(
                        R.anim.hold,
                        R.anim.slide_out_right)
                }

                override fun cancelButtonListener() { }

            }, true)
    }
}
