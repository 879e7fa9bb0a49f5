/*
 * Runs a step-by-step form wizard for one stored form, whose id comes from the launching intent.
 * It shows one step fragment at a time inside a frame and moves between steps through the step
 * buttons and a shared next button. Every step button goes through one click handler, which reads
 * the form's validation flags from Realm before it replaces the fragment; when the earlier step is
 * not validated it calls nextStep instead. nextStep asks the fragment on screen to validate itself
 * and, if that passes, clicks the following step button so the same gates apply. After step four,
 * a risk-zone request decides whether the health questionnaire (step five) is shown or skipped.
 * Step six re-checks the risk level and then submits the form, storing the returned QR before it
 * opens the finished screen.
 */
package com.drarimex.spain.th.ui.simpleForm

import android.content.Context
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
import com.drarimex.spain.th.databinding.ActivitySimpleFormBinding
import com.drarimex.spain.th.db.form.Form
import com.drarimex.spain.th.db.form.FormDB
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.db.user.UserDBHelper
import com.drarimex.spain.th.enums.ErrorCode
import com.drarimex.spain.th.enums.RateCode
import com.drarimex.spain.th.models.CCD
import com.drarimex.spain.th.models.CvdValidation
import com.drarimex.spain.th.ui.FormFinishedActivity
import com.drarimex.spain.th.ui.HomeActivity
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.alertDialog.AlertDialogListener
import com.drarimex.spain.th.ui.dialogs.simpleAlertDialog.SimpleAlertDialogListener
import com.drarimex.spain.th.ui.login.LoginActivity
import com.drarimex.spain.th.ui.myTrips.MyTripsActivity
import com.drarimex.spain.th.ui.simpleForm.steps.stepFive.SimpleFormStepFiveFragment
import com.drarimex.spain.th.ui.simpleForm.steps.stepFour.SimpleFormStepFourFragment
import com.drarimex.spain.th.ui.simpleForm.steps.stepOne.SimpleFormStepOneFragment
import com.drarimex.spain.th.ui.simpleForm.steps.stepSix.SimpleFormStepSixFragment
import com.drarimex.spain.th.ui.simpleForm.steps.stepSix.SimpleFormStepSixListener
import com.drarimex.spain.th.ui.simpleForm.steps.stepThree.SimpleFormStepThreeFragment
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
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Also acts as the View.OnClickListener for the back, step and next buttons, so every navigation
 * tap ends up in onClick.
 */
class SimpleFormActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivitySimpleFormBinding
    /**
     * Holds this activity once onCreate has run; it is only used as the context for the CCD alias
     * dialog.
     */
    private var mContext: Context? = null
    /**
     * Set to supportFragmentManager in onCreate; the many non-null assertions below depend on
     * onCreate having run first.
     */
    var fragmentManager: FragmentManager? = null
    /**
     * Stays -1 when the launching intent has no FORM_ID extra; every database call and every step
     * fragment is keyed on this id.
     */
    var formId = -1
    /**
     * 0 means no step has been shown yet; otherwise it is 1, 3, 4, 5 or 6, since there is no step
     * 2. It drives the button icons, nextStep's dispatch and the restore check in onStart.
     */
    private var actualStep: Int = 0

    /**
     * Only inflates the layout and reads the form id here; listeners and the first fragment are
     * set up later, from onStart through initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimpleFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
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
     * Registers the listeners, makes sure a Realm instance exists, then opens the first unfinished
     * step by simulating a click on its button, so the same gates as a real tap apply.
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
        binding.ibInfo.setOnClickListener {
            // actualStep is read when the info button is tapped, not when the listener is
            // registered, so the dialog gets whichever step is showing at that moment.
            DialogUtilities.showFormInfoDialog(this, layoutInflater, actualStep,true)
        }

        // realm is inherited from BaseActivity. Each entry point here opens it lazily because any
        // of them may be the first to need it.
        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }

        // If no form is found for formId, the listeners stay registered but no step fragment is
        // opened.
        val form = FormDBHelper.getFormDB(realm, formId) ?: return

        // Open the first step that is not validated yet
        when {
            !form.isStepOneValidated -> {
                binding.ibStepOne.performClick()
            }
            !form.isStepThreeValidated -> {
                binding.ibStepThree.performClick()
            }
            // Step three is reopened even though it is validated when the 72-hour arrival check
            // fails, because tapping step four in that state would only show the 72-hour dialog.
            !AppUtilities.checkHoursBeforeArrival(form.arrivalDate, Constants.H72_IN_HOURS) -> {
                binding.ibStepThree.performClick()
            }
            !form.isStepFourValidated -> {
                binding.ibStepFour.performClick()
            }
            !form.isStepFiveValidated -> {
                binding.ibStepFive.performClick()
            }
            else -> {
                // Step six's own gate in onClick still decides whether it opens or whether control
                // falls back to nextStep.
                binding.ibStepSix.performClick()
            }
        }
    }

    /**
     * All branches work on the one transaction started here and commit it at the end. Branches
     * that never call replace commit an empty transaction. The step five branch uses its own
     * transaction, and the 72-hour branch returns before the commit, so that transaction is
     * dropped.
     */
    override fun onClick(view: View) {

        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }

        val fragmentTransaction = fragmentManager!!.beginTransaction()
        when (view.id) {
            binding.ibBack.id -> {
                // Goes through the confirmation dialog in onBackPressed rather than finishing
                // straight away.
                onBackPressed()
            }
            binding.ibStepOne.id -> {
                actualStep = 1
                updateStepButtons()
                binding.btNext.text = getString(R.string.save_and_continue)
                binding.tvTitle.text = getString(R.string.personal_information)
                // The tag given here is how nextStep finds this fragment again, so the two strings
                // must match.
                fragmentTransaction.replace(
                    binding.frameLayout.id,
                    SimpleFormStepOneFragment(formId),
                    "STEP_ONE_FRAGMENT"
                )
                binding.scrollView.scrollTo(0, 0)
            }
            binding.ibStepThree.id -> {
                // Step three opens only after step one is validated. Otherwise nextStep checks the
                // step that is showing and, if the check passes, clicks step three again.
                if (FormDBHelper.getFormDB(realm, formId).isStepOneValidated) {
                    actualStep = 3
                    updateStepButtons()
                    binding.btNext.text = getString(R.string.save_and_continue)
                    binding.tvTitle.text = getString(R.string.travel_information)
                    fragmentTransaction.replace(
                        binding.frameLayout.id,
                        SimpleFormStepThreeFragment(formId),
                        "STEP_THREE_FRAGMENT"
                    )
                    binding.scrollView.scrollTo(0, 0)
                } else {
                    nextStep()
                }
            }
            binding.ibStepFour.id -> {
                val form = FormDBHelper.getFormDB(realm, formId)
                if (form.isStepThreeValidated) {
                    // Even with step three validated, step four is refused with the 72-hour dialog
                    // when the arrival check fails; the early return skips the shared commit.
                    if (!AppUtilities.checkHoursBeforeArrival(form.arrivalDate, Constants.H72_IN_HOURS)) {
                        show72hLeftDialog()
                        return
                    }
                    actualStep = 4
                    updateStepButtons()
                    binding.btNext.text = getString(R.string.save_and_continue)
                    binding.tvTitle.text = getString(R.string.travel_background)
                    fragmentTransaction.replace(
                        binding.frameLayout.id,
                        SimpleFormStepFourFragment(formId),
                        "STEP_FOUR_FRAGMENT"
                    )
                    binding.scrollView.scrollTo(0, 0)
                } else {
                    nextStep()
                }
            }
            binding.ibStepFive.id -> {
                if (FormDBHelper.getFormDB(realm, formId).isStepFourValidated) {
                    // Uses a fresh transaction because goToStepFive commits it itself or hands
                    // over to step six, which starts its own through a nested onClick. The outer
                    // transaction stays empty.
                    goToStepFive(fragmentManager!!.beginTransaction())
                } else {
                    nextStep()
                }

            }
            binding.ibStepSix.id -> {

                val form = FormDBHelper.getFormDB(realm, formId)

                // Let Q be "not transit, not underage and red country", the path through the
                // questionnaire. The test reduces to (not Q or step five validated) and (step four
                // validated or Q). On path Q only step five's flag matters. Off path Q only step
                // four's flag matters. So a transit traveller with step four done opens step six
                // directly, while an adult from a red country needs step five done.
                if ((form.isTransit ||
                            form.isUnderage ||
                            !form.isRedCountry ||
                            form.isStepFiveValidated) &&
                    (form.isStepFourValidated ||
                            !form.isTransit &&
                            !form.isUnderage &&
                            form.isRedCountry)
                ) {
                    actualStep = 6
                    updateStepButtons()
                    binding.btNext.text = getString(R.string.get_qr_code)
                    binding.tvTitle.text = getString(R.string.responsible_statement)
                    fragmentTransaction.replace(
                        binding.frameLayout.id,
                        SimpleFormStepSixFragment(formId, object : SimpleFormStepSixListener {
                            override fun onLegalAcceptanceChanged(isAccepted: Boolean) {
                                binding.btNext.isEnabled = isAccepted
                            }
                        }),
                        "STEP_SIX_FRAGMENT"
                    )
                    binding.scrollView.scrollTo(0, 0)
                } else {
                    nextStep()
                }
            }
            // Compared against the resource id, not binding.btNext.id; both refer to the same
            // view.
            R.id.bt_next -> {
                nextStep()
            }
        }
        // Applies whichever replace the branch above added; nested performClick calls have already
        // committed their own transactions by this point.
        fragmentTransaction.commit()
    }

    /**
     * Change the new transaction to the step five if neither transit nor underage and red country path.
     *
     * @param fragmentTransaction the transaction
     */
    internal fun goToStepFive(fragmentTransaction: FragmentTransaction) {

        // Reads the form again so it sees any risk values that loadRedCountry has just stored.
        val form = FormDBHelper.getFormDB(realm, formId)
        // Same path test Q as in step six's gate. Off this path the questionnaire is skipped and
        // step six's gate then only needs step four to be validated.
        if (!form.isTransit && !form.isUnderage && form.isRedCountry) {
            actualStep = 5
            updateStepButtons()
            binding.btNext.text = getString(R.string.save_and_continue)
            binding.tvTitle.text = getString(R.string.health_questionnaire)
            fragmentTransaction.replace(
                binding.frameLayout.id,
                SimpleFormStepFiveFragment(formId),
                "STEP_FIVE_FRAGMENT"
            )
            binding.scrollView.scrollTo(0, 0)
            // Commits the transaction it was given, so callers must pass a new transaction that
            // has not been committed.
            fragmentTransaction.commit()

        } else {
            // Goes back into onClick, which starts and commits its own transaction for step six.
            binding.ibStepSix.performClick()
        }
    }

    /**
     * Rebuilds step one from outside onClick, as the CVD error handler's personal-data callback
     * does, so it begins and commits its own transaction.
     */
    internal fun goToStepOne() {
        val fragmentTransaction = fragmentManager!!.beginTransaction()
        actualStep = 1
        updateStepButtons()
        binding.btNext.text = getString(R.string.save_and_continue)
        binding.tvTitle.text = getString(R.string.personal_information)
        fragmentTransaction.replace(
            binding.frameLayout.id,
            SimpleFormStepOneFragment(formId),
            "STEP_ONE_FRAGMENT"
        )
        binding.scrollView.scrollTo(0, 0)
        fragmentTransaction.commit()
    }

    /**
     * Request the risk level API. If the origin has risk we change path to step five.
     *
     * @param formDB form data
     */
    private fun loadRedCountry(formDB: FormDB) {
        // The request carries the arrival date as a UTC string plus the country and location of
        // origin, the same fields checkRiskLevel sends.
        val riskZoneRequest =
            RiskZoneRequest(
                DateUtilities.getUTCStringFromDate(formDB.arrivalDate),
                formDB.countryOrigin,
                formDB.locationOrigin
            )

        // A loading dialog stays up until one of the two callbacks dismisses it.
        val loadingDialog = createLoadingDialog(null)
        loadingDialog.show(supportFragmentManager, "LoadingDialog")

        val call = ApiClient.apiInterface().isRiskZone(riskZoneRequest)

        // Retrofit calls these callbacks on the Android main thread, which is why they can touch
        // dialogs and views directly.
        call.enqueue(object : Callback<RedCountryResponse> {
            override fun onResponse(
                call: Call<RedCountryResponse>,
                response: Response<RedCountryResponse>
            ) {
                loadingDialog.dismiss()
                if (response.isSuccessful) {
                    // The match is exact and case-sensitive. On a match the accept button clears
                    // the back stack to HomeActivity and finishes this wizard, while the cancel
                    // button does nothing and leaves step four on screen.
                    if (response.body()!!.riskLevel.equals("NO_RISK", ignoreCase = false)) {
                        showAlertDialog(ModalImage.INFO_ICON,
                            null,
                            getString(R.string.no_form_needed_message),
                            getString(R.string.step_four_select_country_button),
                            getString(R.string.accept_exit_button),
                            object : AlertDialogListener {
                                override fun acceptButtonListener() {
                                    val intent =
                                        Intent(
                                            this@SimpleFormActivity,
                                            HomeActivity::class.java
                                        )
                                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    startActivity(intent)
                                    finish()
                                }

                                override fun cancelButtonListener() {

                                }
                            },
                            false)
                    } else {
                        // Any other level is saved before goToStepFive runs, because goToStepFive
                        // reads the form back from the database to choose between step five and
                        // step six.
                        FormDBHelper.setRedCountry(
                            realm,
                            formId,
                            response.body()!!.isRiskZone,
                            response.body()!!.riskLevel
                        )
                        goToStepFive(fragmentManager!!.beginTransaction())
                    }
                } else {
                    // A response outside 2xx gets the same retry dialog as a network failure
                    // below.
                    loadRedCountryError(formDB)
                }
            }

            override fun onFailure(call: Call<RedCountryResponse>, t: Throwable) {
                loadingDialog.dismiss()
                loadRedCountryError(formDB)
            }
        })
    }

    /**
     * Error handler for both risk-zone requests. Non-2xx responses and network failures end up here
     * with a retry dialog, whose button re-runs the request that failed.
     */
    internal fun loadRedCountryError(formDB: FormDB, retry: (FormDB) -> Unit = ::loadRedCountry) {
        // The retry dialog has a single button. Both risk requests use this function:
        // loadRedCountry relies on the default retry, and checkRiskLevel passes itself.
        showSimpleAlertDialog(
            ModalImage.WRONG_ICON,
            null,
            getString(R.string.dialog_form_generic_error_message),
            null,
            object : SimpleAlertDialogListener {
                override fun buttonListener() {
                    // Retries with the same formDB that was passed in here, not with a fresh read
                    // of the form.
                    retry(formDB)
                }
            },
            false
        )
    }

    /**
     * Validates the step that is showing and moves forward. Each case finds the fragment by the
     * tag onClick gave it and, on success, clicks the next step's button so onClick's gates decide
     * what opens.
     */
    private fun nextStep() {

        // A disabled button blocks both real taps and the fallback calls from onClick; for
        // example, step six blocks until the legal statement is accepted, and
        // setButtonEnable(false) also blocks.
        if (!binding.btNext.isEnabled) {
            return
        }

        when (actualStep) {
            1 -> {
                // Nothing happens when no fragment with this tag is found in the manager.
                val fragment =
                    fragmentManager!!.findFragmentByTag("STEP_ONE_FRAGMENT") as SimpleFormStepOneFragment?
                        ?: return
                if (fragment.checkStepCompleted()) {
                    binding.ibStepThree.performClick()
                }
            }
            3 -> {
                val fragment =
                    fragmentManager!!.findFragmentByTag("STEP_THREE_FRAGMENT") as SimpleFormStepThreeFragment?
                        ?: return
                if (fragment.checkStepCompleted()) {
                    binding.ibStepFour.performClick()
                }
            }
            4 -> {
                val fragment =
                    fragmentManager!!.findFragmentByTag("STEP_FOUR_FRAGMENT") as SimpleFormStepFourFragment?
                        ?: return
                // Step four does not click step five directly. It shows a notice first, and only
                // the accept button starts loadRedCountry; the cancel button stays on step four.
                if (fragment.checkStepCompleted()) {
                    // Read before the dialog opens; loadRedCountry later gets this same object.
                    val form = FormDBHelper.getFormDB(realm, formId)
                    showAlertDialog(ModalImage.INFO_ICON,
                        null,
                        getString(R.string.country_region_block_advide),
                        null,
                        null,
                        object : AlertDialogListener {
                            override fun acceptButtonListener() {
                                loadRedCountry(form)
                            }

                            override fun cancelButtonListener() {
                            }
                        },
                        false)
                }
            }
            5 -> {
                val fragment =
                    fragmentManager!!.findFragmentByTag("STEP_FIVE_FRAGMENT") as SimpleFormStepFiveFragment?
                        ?: return
                // Step five's check takes a callback rather than returning a boolean, so step six
                // opens only when the fragment invokes that callback.
                fragment.checkStepCompleted {
                    binding.ibStepSix.performClick()
                }
            }
            6 -> {
                val fragment =
                    fragmentManager!!.findFragmentByTag("STEP_SIX_FRAGMENT") as SimpleFormStepSixFragment?
                        ?: return

                if (realm == null) {
                    realm = Realm.getDefaultInstance()
                }
                val form = FormDBHelper.getFormDB(realm, formId)

                // The 24-hour check runs before the fragment's own check, so when it triggers the
                // statement is not checked and nothing is sent.
                if (AppUtilities.checkHoursAfterArrival(form.arrivalDate, Constants.H24_IN_HOURS)) {
                    //Show 24 hour dialog
                    show24hAfterDialog()
                } else if (fragment.checkStepCompleted()) {
                    // Travellers who are not in transit and not underage go through
                    // checkRiskLevel, which can send them back to step five. Transit or underage
                    // forms are sent right away.
                    if (!form.isTransit && !form.isUnderage) {
                        checkRiskLevel(form)
                    } else {
                        // getFormJsonFromId builds the Form object that postForm sends.
                        postForm(FormDBHelper.getFormJsonFromId(realm, formId))
                    }
                }
            }
        }
    }

    /**
     * Resets all five buttons to the plain circle, then highlights the current one. Icon numbers
     * run one behind the internal steps after step one: step 3 gets ic_step_two, and so on up to
     * step 6 with ic_step_five.
     */
    private fun updateStepButtons() {
        binding.ibStepOne.setImageResource(R.drawable.bt_black_circle)
        binding.ibStepThree.setImageResource(R.drawable.bt_black_circle)
        binding.ibStepFour.setImageResource(R.drawable.bt_black_circle)
        binding.ibStepFive.setImageResource(R.drawable.bt_black_circle)
        binding.ibStepSix.setImageResource(R.drawable.bt_black_circle)

        when (actualStep) {
            1 -> {
                binding.ibStepOne.setImageResource(R.drawable.ic_step_one)
            }
            3 -> {
                binding.ibStepThree.setImageResource(R.drawable.ic_step_two)
            }
            4 -> {
                binding.ibStepFour.setImageResource(R.drawable.ic_step_three)
            }
            5 -> {
                binding.ibStepFive.setImageResource(R.drawable.ic_step_four)
            }
            6 -> {
                binding.ibStepSix.setImageResource(R.drawable.ic_step_five)
            }
        }
    }

    /**
     * Repeats the risk-zone request just before sending, so that a change in the origin's risk
     * level since the questionnaire can be caught.
     */
    private fun checkRiskLevel(formDB: FormDB) {
        val riskZoneRequest =
            RiskZoneRequest(
                DateUtilities.getUTCStringFromDate(formDB.arrivalDate),
                formDB.countryOrigin,
                formDB.locationOrigin
            )

        val loadingDialog = createLoadingDialog(null)
        loadingDialog.show(supportFragmentManager, "Loading Fragment")

        val call = ApiClient.apiInterface().isRiskZone(riskZoneRequest)

        call.enqueue(object : Callback<RedCountryResponse> {
            override fun onResponse(
                call: Call<RedCountryResponse>,
                response: Response<RedCountryResponse>
            ) {
                loadingDialog.dismiss()
                if (response.isSuccessful) {
                    val newLevel = response.body()!!.riskLevel
                    // Reduces to "a level came back and it differs from the stored one". A stored
                    // null with any non-null answer counts as a change. A null answer, or one
                    // equal to the stored level, goes straight to postForm.
                    if (newLevel != null
                        && (formDB.riskLevel == null
                                || (formDB.riskLevel != null && newLevel != formDB.riskLevel))
                    ) {
                        // Called with the new level before the alert opens; the alert's button
                        // then reopens step five through onClick's normal gate.
                        FormDBHelper.resetStepFive(realm, formId, newLevel)

                        showSimpleAlertDialog(
                            ModalImage.ALERT_ICON,
                            null,
                            getString(R.string.high_risk_level_alert),
                            getString(R.string.high_risk_level_alert_button),
                            object : SimpleAlertDialogListener {
                                override fun buttonListener() {
                                    binding.ibStepFive.performClick()
                                }
                            },
                            false
                        )
                    } else {
                        // Builds the Form from the database at this point instead of reusing
                        // formDB.
                        val form = FormDBHelper.getFormJsonFromId(realm, formId)
                        postForm(form)
                    }
                } else {
                    // Errors reuse the shared retry dialog, but its button re-runs checkRiskLevel
                    // rather than loadRedCountry.
                    loadRedCountryError(formDB, ::checkRiskLevel)
                }
            }

            override fun onFailure(call: Call<RedCountryResponse>, t: Throwable) {
                loadingDialog.dismiss()
                loadRedCountryError(formDB, ::checkRiskLevel)
            }
        })
    }

    /**
     * Sends the form, handling three outcomes through ApiListener: a success body carrying the QR,
     * a coded failure that is mapped to a dialog, and a connection failure that offers a retry.
     */
    internal fun postForm(form: Form) {
        val loadingDialog = createLoadingDialog(null)
        loadingDialog.show(supportFragmentManager, "Loading Fragment")
        Log.i("JSON: ", form.toString())

        //An empty address number is sent as null
        if (form.addressNumber == "") {
            form.addressNumber = null
        }
        // Each callback dismisses the loading dialog first, so it never stays up after an answer.
        ApiHelper.sendForm(this, form, object : ApiListener {
            override fun onSuccesfullCode(response: Any?) {
                loadingDialog.dismiss()
                // Only a ResponseBody result is processed; any other success type just closes the
                // loading dialog.
                if (response is ResponseBody) {
                    try {
                        if (realm == null) {
                            realm = Realm.getDefaultInstance()
                        }
                        // ResponseBody.string() reads and consumes the whole body, so it can only
                        // be read once; its IOException is caught below.
                        val type = response.string()
                        val apiResponse: GroupResponse =
                            Gson().fromJson(type, GroupResponse::class.java)

                        // Stores the QR and its type under formId before FormFinishedActivity is
                        // started with the same id.
                        FormDBHelper.setValidated(
                            realm,
                            formId,
                            apiResponse.qr,
                            apiResponse.typeQR
                        )

                        // Moves the rating preference from WAITING to SHOW after a successful
                        // send; any other value is left as it is.
                        if (PreferencesManager.getInt(
                                this@SimpleFormActivity,
                                "RateAppOption"
                            ) == RateCode.WAITING.rateCode
                        ) {
                            PreferencesManager.save(
                                this@SimpleFormActivity,
                                "RateAppOption",
                                RateCode.SHOW.rateCode
                            )
                        }

                        val intent =
                            Intent(this@SimpleFormActivity, FormFinishedActivity::class.java)
                        intent.putExtra("FORM_ID", formId)
                        startActivity(intent)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.hold)
                        // Finishing means that going back from the finished screen does not return
                        // to this wizard.
                        finish()

                    } catch (e: IOException) {
                        e.printStackTrace()
                        // isFinishing guards against showing a dialog on an activity that is
                        // already closing.
                        if (!isFinishing) {
                            showSimpleAlertDialog(
                                ModalImage.WRONG_ICON,
                                null,
                                getString(R.string.dialog_form_generic_error_message),
                                null,
                                null,
                                false
                            )
                        }
                    }
                }
            }

            override fun onFailureCode(errorCode: Int, messageErrorResponse: String?) {
                loadingDialog.dismiss()
                if (!isFinishing) {
                    // Maps service error codes to messages. Several codes (the service error, the
                    // direct exception, the CVD failure and any unknown code) share the generic
                    // message; none of these dialogs has a listener.
                    if (errorCode == ErrorCode.ERR_SERVICE_CODE.code) {
                        showSimpleAlertDialog(
                            ModalImage.WRONG_ICON,
                            null,
                            getString(R.string.dialog_form_generic_error_message),
                            null,
                            null,
                            false
                        )
                    } else if (errorCode == ErrorCode.ERR_APPFORMEXIST_CODE.code
                        || errorCode == ErrorCode.ERR_APPFORM_EXIST_CODE.code
                        || errorCode == ErrorCode.ERR_APPFORM_CODE.code
                    ) {
                        showSimpleAlertDialog(
                            ModalImage.WRONG_ICON,
                            null,
                            getString(R.string.dialog_form_incorrect_form),
                            null,
                            null,
                            false
                        )
                    } else if (errorCode == ErrorCode.ERR_APPFORM_REQUIRED_VALUE.code) {
                        showSimpleAlertDialog(
                            ModalImage.WRONG_ICON,
                            null,
                            getString(R.string.create_form_error),
                            null,
                            null,
                            false
                        )
                    } else if (errorCode == ErrorCode.ERR_QR_NOT_GENERATE.code) {
                        showSimpleAlertDialog(
                            ModalImage.ALERT_ICON,
                            null,
                            getString(R.string.qr_no_possible),
                            null,
                            null,
                            false
                        )
                    } else if (errorCode == ErrorCode.ERR_APPFORM_SIGN_ARRIVALDATE.code ||
                        errorCode == ErrorCode.ERR_APPFORM_SIGN_AFTER_ARRIVALDATE.code
                    ) {
                        showSimpleAlertDialog(
                            ModalImage.WRONG_ICON,
                            null,
                            getString(R.string.dialog_form_24_hours_error_message),
                            null,
                            null,
                            false
                        )
                    } else if (errorCode == ErrorCode.ERR_DIRECT_EXCEPTION.code) {
                        showSimpleAlertDialog(
                            ModalImage.WRONG_ICON,
                            null,
                            getString(R.string.dialog_form_generic_error_message),
                            null,
                            null,
                            false
                        )
                    } else if (errorCode == ErrorCode.ERR_APPFORM_COUNTRY_MAX_LIMIT.code) {
                        showSimpleAlertDialog(
                            ModalImage.WRONG_ICON,
                            null,
                            getString(R.string.ERR_APPFORM_COUNTRY_MAX_LIMIT),
                            null,
                            null,
                            false
                        )
                    } else if (errorCode == ErrorCode.ERR_APPFORM_CAN_NOT_FILL_SANITARY_QUESTIONS.code) {
                        showSimpleAlertDialog(
                            ModalImage.WRONG_ICON,
                            null,
                            getString(R.string.ERR_APPFORM_CAN_NOT_FILL_SANITARY_QUESTIONS),
                            null,
                            null,
                            false
                        )
                    } else if (errorCode == ErrorCode.ERR_APPFORM_SANITARY_QUESTIONS.code) {
                        showSimpleAlertDialog(
                            ModalImage.WRONG_ICON,
                            null,
                            getString(R.string.ERR_APPFORM_SANITARY_QUESTIONS),
                            null,
                            null,
                            false
                        )
                    } else if (errorCode == ErrorCode.ERR_CVD_NOT_VALID.code) {
                        showSimpleAlertDialog(
                            ModalImage.WRONG_ICON,
                            null,
                            getString(R.string.dialog_form_generic_error_message),
                            null,
                            null,
                            false
                        )
                    } else if (errorCode == Constants.INVALID_TOKEN_ERROR) {
                        // For an expired token, the accept button opens login without leaving the
                        // wizard. The cancel button deletes the stored user and the token, then
                        // sends the same Form object again, which already has its empty address
                        // number set to null.
                        showAlertDialog(
                            ModalImage.ALERT_ICON,
                            null,
                            getString(R.string.form_token_expired_message),
                            getString(R.string.continue_form_button),
                            getString(R.string.login_button),
                            object : AlertDialogListener {
                                override fun acceptButtonListener() {
                                    val intent = Intent(this@SimpleFormActivity, LoginActivity::class.java)
                                    startActivity(intent)
                                }
                                override fun cancelButtonListener() {
                                    UserDBHelper.deleteDataUser(realm)
                                    PreferencesManager.remove(this@SimpleFormActivity, "token")
                                    postForm(form)
                                }
                            },
                            false
                        )
                    } else {
                        showSimpleAlertDialog(
                            ModalImage.WRONG_ICON,
                            null,
                            getString(R.string.dialog_form_generic_error_message),
                            null,
                            null,
                            false
                        )
                    }
                }
            }

            // The retry rebuilds the Form from the database instead of reusing the object that
            // failed to send.
            override fun onConnectionFailure() {
                loadingDialog.dismiss()
                if (!isFinishing) {
                    showAlertDialog(
                        ModalImage.WRONG_ICON,
                        getString(R.string.network_dialog_no_internet_connection_title),
                        getString(R.string.network_dialog_no_internet_connection_message),
                        null,
                        getString(R.string.btn_retry),
                        object : AlertDialogListener {
                            override fun acceptButtonListener() {

                                if (realm == null) {
                                    realm = Realm.getDefaultInstance()
                                }
                                val form = FormDBHelper.getFormJsonFromId(realm, formId)
                                postForm(form)
                            }

                            override fun cancelButtonListener() {}
                        },
                        false
                    )
                }
            }
        })
    }

    /**
     * Used when step four is refused because of the 72-hour arrival check. Its button opens
     * MyTripsActivity without finishing this wizard.
     */
    private fun show72hLeftDialog() {

        showSimpleAlertDialog(
            ModalImage.WRONG_ICON,
            getString(R.string.dialog_form_48_hours_error_title),
            getString(R.string.dialog_form_72_hours_error_message),
            null,
            object : SimpleAlertDialogListener {
                override fun buttonListener() {
                    val intent = Intent(this@SimpleFormActivity, MyTripsActivity::class.java)
                    startActivity(intent)
                }
            },
            false
        )
    }

    private fun show48hLeftDialog() {

        showSimpleAlertDialog(
            ModalImage.WRONG_ICON,
            getString(R.string.dialog_form_48_hours_error_title),
            getString(R.string.dialog_form_48_hours_error_message),
            null,
            null,
            false
        )
    }

    /**
     * Shown by nextStep on step six when the check against the 24-hour constant after arrival
     * triggers; it has no listener.
     */
    private fun show24hAfterDialog() {

        showSimpleAlertDialog(
            ModalImage.WRONG_ICON,
            null,
            getString(R.string.dialog_form_24_hours_error_message),
            null,
            null,
            false
        )
    }

    /**
     * CVD Validation tool
     *
     * @param formToValidate   form to validate
     * @param fromDDBB          if the form comes from the database
     * @param ccdIsDigital      if the certificate is digital
     * @param isAidt            validate the AIDT certificate instead of the CVD one
     */
    fun validateCVD(
        formToValidate: Form,
        fromDDBB: Boolean?,
        ccdIsDigital: Boolean,
        isAidt: Boolean
    ) {

        // The same loading-dialog pattern as the risk requests: it is dismissed first in each
        // callback.
        val loadingDialog = createLoadingDialog(null)
        loadingDialog.show(supportFragmentManager, "Loading Fragment")

        // The whole form is posted. The response has separate validity flags and error lists for
        // the CVD and AIDT certificates, and isAidt chooses which of them to read.
        val call = ApiClient.apiInterface().validateCVDForm(formToValidate)
        call.enqueue(object : Callback<CvdValidation> {
            override fun onResponse(
                call: Call<CvdValidation>,
                response: Response<CvdValidation>
            ) {
                loadingDialog.dismiss()
                if (response.isSuccessful) {
                    val cvdValid : Boolean
                    if (isAidt) {
                        cvdValid = response.body()!!.cvdValidAidt!!
                    } else {
                        cvdValid = response.body()!!.cvdValid!!
                    }
                    if (cvdValid) {
                        if (!isAidt) {
                            // Both saves below use a new default Realm instance rather than the
                            // activity's realm field.
                            FormDBHelper.saveCvdValidated(
                                Realm.getDefaultInstance(),
                                formId,
                                true
                            )
                        } else {
                            FormDBHelper.saveCvdValidatedPdia(
                                Realm.getDefaultInstance(),
                                formId,
                                true
                            )
                        }

                        // Only a digital certificate that was not loaded from the database is
                        // offered for saving under an alias. Every other valid case gets an
                        // information dialog. fromDDBB must not be null here.
                        if (!fromDDBB!! && ccdIsDigital) {
                            showAlertDialog(ModalImage.QR_ICON,
                                null,
                                getString(R.string.save_ccd_and_save),
                                null,
                                null,
                                object : AlertDialogListener {
                                    override fun acceptButtonListener() {
                                        DialogUtilities.showFormEditCCDAliasDialog(
                                            mContext!!,
                                            layoutInflater,
                                            object : CCDAliasDialogListener {
                                                override fun onDialogContinue(alias: String?) {
                                                    // The saved CCD pairs the alias with the digital
                                                    // data of the certificate type that was just
                                                    // validated.
                                                    val ccd = CCD()
                                                    ccd.alias = alias
                                                    if (isAidt) {
                                                        ccd.data = formToValidate.cvdDigitalPdia
                                                    } else {
                                                        ccd.data = formToValidate.cvdDigital
                                                    }
                                                    FormDBHelper.addCCD(realm, ccd)
                                                }


                                            })
                                    }

                                    override fun cancelButtonListener() {}
                                },
                                false)

                        } else {
                            showSimpleAlertDialog(
                                ModalImage.INFO_ICON,
                                null,
                                getString(R.string.save_ccd),
                                null,
                                null,
                                true
                            )
                        }

                        // Runs whatever the dialog's outcome, and replaces the step five fragment
                        // with a fresh instance through onClick's gate.
                        binding.ibStepFive.performClick()
                    } else {
                        // For an invalid certificate, the matching questionnaire is reset and its
                        // error list is passed to CvdUtils; a personal-data error brings the user
                        // back to step one.
                        if (!isAidt) {
                            FormDBHelper.resetQuestionnaire(realm, formId)
                            CvdUtils.manageCvdError(
                                this@SimpleFormActivity,
                                response.body()!!.cvdErrorList,
                                object : CvdErrorListener {
                                    override fun personalDataErrorListener() {
                                        goToStepOne()
                                    }
                                }
                            )
                        } else {
                            FormDBHelper.resetQuestionnaireAidt(realm, formId)
                            CvdUtils.manageCvdError(
                                this@SimpleFormActivity,
                                response.body()!!.cvdErrorAidtList,
                                object : CvdErrorListener {
                                    override fun personalDataErrorListener() {
                                        goToStepOne()
                                    }
                                }
                            )
                        }
                    }
                } else {
                    // A response outside 2xx resets the matching questionnaire just like an
                    // invalid certificate, but only shows the "not validated" dialog.
                    if (!isAidt) {
                        FormDBHelper.resetQuestionnaire(realm, formId)
                    } else {
                        FormDBHelper.resetQuestionnaireAidt(realm, formId)
                    }
                    showSimpleAlertDialog(
                        ModalImage.WRONG_ICON,
                        null,
                        getString(R.string.cvd_not_validated),
                        null,
                        null,
                        true
                    )
                }
            }

            // A network failure resets the questionnaire in the same way; the only difference is
            // that the dialog's last flag is false.
            override fun onFailure(call: Call<CvdValidation>, t: Throwable) {
                loadingDialog.dismiss()
                if (!isAidt) {
                    FormDBHelper.resetQuestionnaire(realm, formId)
                } else {
                    FormDBHelper.resetQuestionnaireAidt(realm, formId)
                }
                showSimpleAlertDialog(
                    ModalImage.WRONG_ICON,
                    null,
                    getString(R.string.cvd_not_validated),
                    null,
                    null,
                    false
                )
            }
        })
    }

    /**
     * Lets code outside this activity switch the next button on or off; while it is off, nextStep
     * returns at once.
     */
    fun setButtonEnable(enable: Boolean) {
        binding.btNext.isEnabled = enable
    }


    //Ask for confirmation before leaving the form
    override fun onBackPressed() {
        // super is never called, so Back never closes the wizard directly. The accept button
        // finishes with a slide-out animation, and the cancel button keeps the form open.
        showAlertDialog(ModalImage.ALERT_ICON,
            null,
            getString(R.string.form_confirm_exit_message),
            getString(R.string.btn_no),
            getString(R.string.btn_yes),
            object : AlertDialogListener {
                override fun acceptButtonListener() {
                    finish()
                    overridePendingTransition(R.anim.hold, R.anim.slide_out_right)
                }

                override fun cancelButtonListener() {}
            },
            true)
    }
}
