/*
 * Travellers, answers and certificate codes all move through shared state: the Realm, the FormDB
 * loaded by formId, the users list and pendingAidt. Listener callbacks therefore need
 * onViewCreated to have run first. Row 0 is always the form's own traveller, and later rows are
 * its group companions. Scans and file picks finish in onActivityResult. Scans, file picks and
 * saved certificates all end in validateCode, and paper answers end in onValidate. Both then go
 * through sendForValidation, which checks the attempt limit. The four open hooks (createAdapter,
 * questionnaire, fieldErrors and validate) let the simple form reuse this whole flow.
 */
package com.drarimex.spain.th.ui.form.steps.stepFive

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.FragmentStepFiveBinding
import com.drarimex.spain.th.db.form.Form
import com.drarimex.spain.th.db.form.FormDB
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.enums.CvdErrorCode
import com.drarimex.spain.th.models.group.GroupUser
import com.drarimex.spain.th.models.group.Questionnaire
import com.drarimex.spain.th.ui.BarcodeScannerActivity
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.common.BaseFragment
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.form.FormActivity
import com.drarimex.spain.th.utils.MyApplication
import com.drarimex.spain.th.utils.PermissionsUtil
import com.drarimex.spain.th.utils.QrUtils
import com.drarimex.spain.th.utils.constants.Constants
import com.drarimex.spain.th.utils.cvdUtils.CvdUtils
import com.drarimex.spain.th.utils.dialogUtil.DialogUtilities
import com.drarimex.spain.th.utils.dialogUtil.filterListDialog.FilterListDialogListener
import io.realm.Realm

/**
 * Step five, the health questionnaire: one row per traveller. A certificate QR comes from the
 * scanner, a file or a saved certificate; it is stored on the form and sent to the activity's
 * validateCVD, as are the paper answers. The step is complete once the certificate is validated.
 */
open class StepFiveFragment(formId: Int = -1) : BaseFragment(), StepFiveListener {

    init {
        // Stored through BaseFragment.setFormId, which replaces the fragment's arguments with a
        // bundle that holds only the form id.
        this.formId = formId
    }

    protected lateinit var list: RecyclerView
    protected lateinit var formDB: FormDB
    protected lateinit var users: ArrayList<GroupUser>
    /**
     * Records whether the AIDT block or the main block started a scan or file pick.
     * onActivityResult only gets the request code, so it reads this value to decide which block
     * the result belongs to.
     */
    private var pendingAidt = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentStepFiveBinding.inflate(inflater, container, false)
        list = binding.rvQuestionnaire
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // BaseFragment opens its Realm in onResume, which runs after this method. The Realm is
        // opened here so that the reads below can run.
        if (realm == null) realm = Realm.getDefaultInstance()
        formDB = FormDBHelper.getFormDB(realm, formId)
        // This order must match the adapter rows. checkStepCompleted uses users[row].id to save
        // each companion row, starting at row 1.
        users = arrayListOf(GroupUser(formDB))
        formDB.groupUsers.forEach { users.add(GroupUser(it)) }
        list.layoutManager = LinearLayoutManager(requireContext())
        // A certificate is required only when the traveller is not underage and the country is
        // red. For example, an underage traveller gives false whatever the country.
        list.adapter = createAdapter(!formDB.isUnderage && formDB.isRedCountry)
    }

    protected open fun createAdapter(cvdRequired: Boolean): RecyclerView.Adapter<*> = QuestionnaireAdapter(
        cvdRequired, formDB.isCvdValidated, formDB.isCvdValidatedPdia, formDB.riskLevel ?: "", users, requireContext(), this
    )

    /** The questionnaire answered in a row, and how many of its fields are wrong. */
    protected open fun questionnaire(row: Int): Questionnaire? =
        (list.findViewHolderForAdapterPosition(row) as? QuestionnaireAdapter.ViewHolder)?.getQuestionnaire()

    /**
     * Returns 0 when the row has no bound holder, for example when it is scrolled off. An unbound
     * row therefore counts as having no errors, and questionnaire then returns null for it.
     */
    protected open fun fieldErrors(row: Int): Int =
        (list.findViewHolderForAdapterPosition(row) as? QuestionnaireAdapter.ViewHolder)?.validateFields(!formDB.isUnderage, formDB.isRedCountry) ?: 0

    /**
     * The host activity must be a FormActivity, or this cast throws.
     */
    protected open fun validate(form: Form, fromDDBB: Boolean, isDigital: Boolean, isAidt: Boolean) {
        (activity as FormActivity).validateCVD(form, fromDDBB, isDigital, isAidt)
    }

    override fun onScanCode(isAidt: Boolean) {
        pendingAidt = isAidt
        // Without camera permission, the method only asks for the permission and does not start a
        // scan.
        if (PermissionsUtil.checkPermission(requireContext(), Manifest.permission.CAMERA)) {
            startActivityForResult(Intent(requireContext(), BarcodeScannerActivity::class.java), Constants.BARCODE_SCANNER_REQUEST_CODE)
        } else {
            PermissionsUtil.showRequestPermissionAlert(requireActivity(), Manifest.permission.CAMERA)
        }
    }

    override fun onLoadFile(isAidt: Boolean) {
        pendingAidt = isAidt
        if (PermissionsUtil.checkPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "*/*"; addCategory(Intent.CATEGORY_OPENABLE) }
            startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_file)), Constants.LOAD_FILE_REQUEST_CODE)
        } else {
            PermissionsUtil.showRequestPermissionAlert(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    override fun onLoadFromDDBB(isAidt: Boolean) {
        DialogUtilities.showCCDsFilterListDialog(requireContext(), getString(R.string.select_ccd), FormDBHelper.getCCDStringList(realm),
            null, layoutInflater, object : FilterListDialogListener {
                override fun onItemSelected(itemSelected: String?) {
                    // Nothing happens if no item is picked or no saved certificate has the chosen
                    // alias. Otherwise the stored QR data follows the same path as a scanned code,
                    // marked as coming from the database.
                    itemSelected?.let { FormDBHelper.getCCDbyAlias(realm, it) }?.let { validateCode(it.data, true, isAidt) }
                }
            })
    }

    override fun onValidate(isDigital: Boolean, isAidt: Boolean) {
        // Only row 0 is checked. Field errors stop here, and so does an unbound row 0, because
        // questionnaire then returns null. The answers are saved to the AIDT or main questionnaire
        // and sent as non-digital.
        if (fieldErrors(0) > 0) return
        val answers = questionnaire(0) ?: return
        if (isAidt) FormDBHelper.saveQuestionnaireAidt(realm, formId, answers) else FormDBHelper.saveQuestionnaire(realm, formId, answers)
        sendForValidation(false, isDigital, isAidt)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If codeFromResult gives null, nothing happens. Otherwise pendingAidt, set when the scan
        // or pick began, decides the block.
        QrUtils.codeFromResult(requireContext(), requestCode, resultCode, data)?.let { validateCode(it, false, pendingAidt) }
    }

    /** Stores a certificate QR on the form and sends it to be validated. */
    private fun validateCode(code: String, fromDDBB: Boolean, isAidt: Boolean) {
        // The code is added to whatever row 0 already holds. If row 0 is not bound, a new
        // Questionnaire holding only the code is saved.
        val answers = questionnaire(0) ?: Questionnaire()
        if (isAidt) {
            answers.cvdDigitalPdia = code
            FormDBHelper.saveQuestionnaireAidt(realm, formId, answers)
        } else {
            answers.cvdDigital = code
            FormDBHelper.saveQuestionnaire(realm, formId, answers)
        }
        sendForValidation(fromDDBB, true, isAidt)
    }

    private fun sendForValidation(fromDDBB: Boolean, isDigital: Boolean, isAidt: Boolean) {
        // For example, with a maximum of 3 and 3 attempts already stored, only the error handler
        // runs. Otherwise the count is raised before the call, so every send uses up one attempt.
        if (formDB.cvdValidationAttempts >= MyApplication.getInstance().maxCvdValidationAttempts) {
            CvdUtils.manageCvdError(activity as BaseActivity, listOf(CvdErrorCode.CVD_MAX_VALIDATION_ATTEMPTS.name), null)
            return
        }
        FormDBHelper.IncreaseCvdValidationAttempts(realm, formId)
        // The form is read again by id after the saves above, so the JSON that is sent includes
        // the new answers or code.
        validate(FormDBHelper.getFormJsonFromId(realm, formId), fromDDBB, isDigital, isAidt)
    }

    /** Saves the answers once the certificate is validated, then calls onCompleted. */
    fun checkStepCompleted(onCompleted: () -> Unit) {
        // Only the main certificate flag is checked here; isCvdValidatedPdia is not.
        if (!formDB.isCvdValidated) {
            (activity as BaseActivity).showSimpleAlertDialog(ModalImage.ALERT_ICON, null, getString(R.string.cvd_not_validated), null, null, true)
            return
        }
        questionnaire(0)?.let { FormDBHelper.saveStepFive(realm, formId, it) }
        // Rows from 1 up are the companions. A row with no bound holder is skipped, and its
        // answers are not saved.
        for (row in 1 until users.size) {
            questionnaire(row)?.let { FormDBHelper.updatePassengerQuestionnaire(realm, users[row].id, it) }
        }
        onCompleted()
    }
}
