/*
 * Shows one certificate questionnaire row per GroupUser in a RecyclerView and turns each row's
 * inputs back into a Questionnaire. onBindViewHolder fills a row from the user's stored
 * questionnaire. It then replays the saved choices by calling performClick on the matching radios,
 * so the same onClick branches that react to the user also rebuild the row. Each ViewHolder keeps
 * the current choices as fields that onClick sets, validateFields checks and getQuestionnaire
 * reads. Scan, load and validate actions go to SimpleFormStepFiveListener with a flag: false for
 * the main block, true for the AIDT block.
 */
package com.drarimex.spain.th.ui.simpleForm.steps.stepFive

import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.RowQuestionnaireBinding
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.enums.DoseTypes
import com.drarimex.spain.th.enums.FormatTypes
import com.drarimex.spain.th.enums.GreenCertifiedTypes
import com.drarimex.spain.th.enums.ReasonCertifiedTypes
import com.drarimex.spain.th.models.RiskLevel
import com.drarimex.spain.th.models.group.GroupUser
import com.drarimex.spain.th.models.group.Questionnaire
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.alertDialog.AlertDialogListener
import com.drarimex.spain.th.utils.AppUtilities
import com.drarimex.spain.th.utils.MasterDataSerializer
import com.drarimex.spain.th.utils.MyApplication
import io.realm.Realm
import java.util.Calendar

/**
 * The three validation flags and the risk level are read on every bind but cannot change after
 * construction, so every row of one adapter shares the same validated state.
 */
class SimpleQuestionnaireAdapter(
    private val mCvdRequired: Boolean,
    private val mCvdValidated: Boolean,
    private val mCvdValidatedAidt: Boolean,
    private val mRiskLevel: String,
    private val mItems: List<GroupUser>,
    private val mContext: Context,
    private val mListener: SimpleFormStepFiveListener
) : RecyclerView.Adapter<SimpleQuestionnaireAdapter.ViewHolder>() {

    /**
     * Resolved once from mRiskLevel when the adapter is built, and may be null. Every use goes
     * through a null check or `== true`, so with a null risk level the digital format is never
     * offered and tapping a digital radio takes the paper path.
     */
    val riskLevel: RiskLevel? = MasterDataSerializer.getRiskLevel(mContext, mRiskLevel)

    /**
     * Holds one row's bindings plus the choices made in it. onClick writes the fields below,
     * validateFields and getQuestionnaire read them, and onBindViewHolder resets or replays them
     * because a holder is reused across rows. The context is the adapter's mContext, cast to
     * BaseActivity for dialogs, so it must be a BaseActivity or the cast throws
     * ClassCastException.
     */
    inner class ViewHolder(view: View, private val context: Context) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val binding: RowQuestionnaireBinding = RowQuestionnaireBinding.bind(view)
        // Selected reason, dose type, main certificate type and AIDT certificate type are all null
        // until chosen; getQuestionnaire stores each one by enum name and leaves the matching
        // field unset while it is null.
        var reasonCertifiedTypes: ReasonCertifiedTypes? = null
        var doseTypeSelected: DoseTypes? = null
        var greenCertifiedTypes: GreenCertifiedTypes? = null
        var greenCertifiedTypePdia: GreenCertifiedTypes? = null

        // True while the main certificate is on the digital path; showManualQuestionarie sets it
        // to false. The reason branches read it to choose between the digital block and the manual
        // fields, so it must be set before a reason is clicked. It is also passed to onValidate.
        var ccdIsDigital = true
        // Same role for the AIDT block: it is false only after the 'other' AIDT radio, and
        // onBindViewHolder uses it to decide whether the manual AIDT validate button stays
        // visible.
        var aidtIsDigital = true

        // Runs once from init, so each holder registers itself as click listener only once and the
        // handlers stay wired across rebinds.
        private fun initQuestions() {
            // Caps both name fields at 80 characters, the same upper bound the name regex in
            // validateFields accepts.
            binding.itcCvdName.setInputFilters(arrayOf(InputFilter.LengthFilter(80)))
            binding.itcCvdSurname.setInputFilters(arrayOf(InputFilter.LengthFilter(80)))

            binding.rbDigitalUe.setOnClickListener(this)
            binding.rbDigitalEq.setOnClickListener(this)
            binding.rbOther.setOnClickListener(this)

            binding.tvEqCountries.setOnClickListener(this)

            binding.rbVaccine.setOnClickListener(this)
            binding.rbTest.setOnClickListener(this)
            binding.rbRecover.setOnClickListener(this)

            binding.ibDoseTypeInfo.setOnClickListener(this)
            binding.rbCompleteRegimen.setOnClickListener(this)


            binding.rbBooster.setOnClickListener(this)

            binding.rbDigitalUeAidt.setOnClickListener(this)
            binding.rbDigitalEqAidt.setOnClickListener(this)
            binding.rbOtherAidt.setOnClickListener(this)

            binding.tvEqCountriesAidt.setOnClickListener(this)
        }

        // Dispatches by view id. Certificate type taps clear the reason and its radio group before
        // showing the reason list, so a reason chosen under another type does not survive. Reason
        // taps hide every manual block first and then show only the one matching the digital flag.
        // onBindViewHolder calls performClick on these same views, so every branch also runs
        // during binding.
        override fun onClick(view: View) {
            when(view.id) {
                binding.rbDigitalUe.id -> {
                    // The digital format is kept only when the risk level offers it. Otherwise the
                    // row falls back to the paper format of the same region on the manual path;
                    // for example, a UE tap becomes CERTIFICATE_UE_PAPER_FORMAT.
                    if (riskLevel?.showFormatOption(FormatTypes.DIGITAL.name) == true) {
                        ccdIsDigital = true
                        resetCertReason()
                        resetReasonTypeRadio()
                        greenCertifiedTypes = GreenCertifiedTypes.CERTIFICATE_UE_DIGITAL_FORMAT
                        binding.llCertReasons.visibility = View.VISIBLE
                    } else {
                        // The 'not needed' alert appears only while the main certificate is not
                        // yet validated; the paper fallback runs either way.
                        if (!mCvdValidated) {
                            showCertDigitalNotNeededAlert()
                        }
                        showManualQuestionarie(GreenCertifiedTypes.CERTIFICATE_UE_PAPER_FORMAT)
                    }
                }
                // Same logic as the UE branch, using the EQ enum values.
                binding.rbDigitalEq.id -> {
                    if (riskLevel?.showFormatOption(FormatTypes.DIGITAL.name) == true) {
                        ccdIsDigital = true
                        resetCertReason()
                        resetReasonTypeRadio()
                        greenCertifiedTypes = GreenCertifiedTypes.CERTIFICATE_EQ_DIGITAL_FORMAT
                        binding.llCertReasons.visibility = View.VISIBLE
                    } else {
                        if (!mCvdValidated) {
                            showCertDigitalNotNeededAlert()
                        }
                        showManualQuestionarie(GreenCertifiedTypes.CERTIFICATE_EQ_PAPER_FORMAT)
                    }
                }
                // 'Other' always takes the manual path with CERTIFICATE_NO_UE, with no risk-level
                // check.
                binding.rbOther.id -> {
                    showManualQuestionarie(GreenCertifiedTypes.CERTIFICATE_NO_UE)
                }
                // Shows the EQ country list as an info dialog; no row state changes.
                binding.tvEqCountries.id -> {
                    (context as BaseActivity).showSimpleAlertDialog(
                        ModalImage.INFO_ICON,
                        context.getString(R.string.dialog_list_eq_countries_title),
                        MasterDataSerializer.getEQCountriesList(
                            context
                        ),
                        null,
                        null,
                        true
                    )
                }
                // resetCertReason runs before the isChecked test, so the previous reason and all
                // blocks are cleared first. When the radio is checked, a digital row shows only
                // llCertDigital, while a manual row shows the shared fields, the vaccine block and
                // the validate button.
                binding.rbVaccine.id -> {
                    resetCertReason()
                    if (binding.rbVaccine.isChecked) {
                        reasonCertifiedTypes = ReasonCertifiedTypes.VACCINATION
                        binding.tvFormTitle.text = context.getString(R.string.title_cert_vaccine)
                        if (ccdIsDigital) {
                            binding.llCertDigital.visibility = View.VISIBLE
                            binding.llSharedFields.visibility = View.GONE
                            binding.llVaccine.visibility = View.GONE
                            binding.btValidate.visibility = View.GONE
                        } else {
                            binding.llCertDigital.visibility = View.GONE
                            binding.llSharedFields.visibility = View.VISIBLE
                            binding.llVaccine.visibility = View.VISIBLE
                            binding.btValidate.visibility = View.VISIBLE
                        }
                    }
                }
                // Same pattern as vaccination, using the test block and DIAGNOSTIC_TEST.
                binding.rbTest.id -> {
                    resetCertReason()
                    if (binding.rbTest.isChecked) {
                        reasonCertifiedTypes = ReasonCertifiedTypes.DIAGNOSTIC_TEST
                        binding.tvFormTitle.text = context.getString(R.string.title_cert_test)
                        if (ccdIsDigital) {
                            binding.llCertDigital.visibility = View.VISIBLE
                            binding.llSharedFields.visibility = View.GONE
                            binding.llTest.visibility = View.GONE
                            binding.btValidate.visibility = View.GONE
                        } else {
                            binding.llCertDigital.visibility = View.GONE
                            binding.llSharedFields.visibility = View.VISIBLE
                            binding.llTest.visibility = View.VISIBLE
                            binding.btValidate.visibility = View.VISIBLE
                        }
                    }
                }
                // Same pattern again, using the recovery block and RECOVERY.
                binding.rbRecover.id -> {
                    resetCertReason()
                    if (binding.rbRecover.isChecked) {
                        reasonCertifiedTypes = ReasonCertifiedTypes.RECOVERY
                        binding.tvFormTitle.text = context.getString(R.string.title_cert_recover)
                        if (ccdIsDigital) {
                            binding.llCertDigital.visibility = View.VISIBLE
                            binding.llSharedFields.visibility = View.GONE
                            binding.llRecover.visibility = View.GONE
                            binding.btValidate.visibility = View.GONE
                        } else {
                            binding.llCertDigital.visibility = View.GONE
                            binding.llSharedFields.visibility = View.VISIBLE
                            binding.llRecover.visibility = View.VISIBLE
                            binding.btValidate.visibility = View.VISIBLE
                        }
                    }
                }
                // Info dialog only; it has no title and does not change the selected dose type.
                binding.ibDoseTypeInfo.id -> {
                    (context as BaseActivity).showSimpleAlertDialog(
                        ModalImage.INFO_ICON,
                        null,
                        context.getString(R.string.dialog_dose_type_info_message),
                        null,
                        null,
                        true
                    )
                }
                // The dose type is only stored here. resetCertReason does not clear it, so the
                // choice survives switching reasons until onBindViewHolder resets it.
                binding.rbCompleteRegimen.id -> {
                    doseTypeSelected = DoseTypes.COMPLETE_GUIDELINE
                }
                binding.rbBooster.id -> {
                    doseTypeSelected = DoseTypes.BOOSTER
                }
                // For the AIDT radios, the digital flag is set, then resetAidtType hides both AIDT
                // blocks and the manual button, then only the chosen block is shown. None of the
                // main certificate fields are touched.
                binding.rbDigitalUeAidt.id -> {
                    aidtIsDigital = true
                    resetAidtType()
                    if (binding.rbDigitalUeAidt.isChecked) {
                        greenCertifiedTypePdia = GreenCertifiedTypes.CERTIFICATE_UE_DIGITAL_FORMAT
                        binding.llAidtDigital.visibility = View.VISIBLE
                    }
                }
                binding.rbDigitalEqAidt.id -> {
                    aidtIsDigital = true
                    resetAidtType()
                    if (binding.rbDigitalEqAidt.isChecked) {
                        greenCertifiedTypePdia = GreenCertifiedTypes.CERTIFICATE_EQ_DIGITAL_FORMAT
                        binding.llAidtDigital.visibility = View.VISIBLE
                    }
                }
                // The manual AIDT path is the only one here that shows btValidateAidtManual, whose
                // listener then passes aidtIsDigital = false.
                binding.rbOtherAidt.id -> {
                    aidtIsDigital = false
                    resetAidtType()
                    if (binding.rbOtherAidt.isChecked) {
                        greenCertifiedTypePdia = GreenCertifiedTypes.CERTIFICATE_NO_UE
                        binding.llAidtManual.visibility = View.VISIBLE
                        binding.btValidateAidtManual.visibility = View.VISIBLE
                    }
                }
                binding.tvEqCountriesAidt.id -> {
                    (context as BaseActivity).showSimpleAlertDialog(
                        ModalImage.INFO_ICON,
                        context.getString(R.string.dialog_list_eq_countries_title),
                        MasterDataSerializer.getEQCountriesList(
                            context
                        ),
                        null,
                        null,
                        true
                    )
                }
            }
        }

        // Kotlin runs property initialisers and init blocks in source order, so binding above is
        // already set when the listeners are registered here.
        init {
            initQuestions()
        }

        // Switches the main certificate to the manual path: it clears the reason state and its
        // radio group, records the given type and shows the reason list. The digital flag is
        // cleared first so the next reason tap shows the manual fields.
        fun showManualQuestionarie(selectedGreenCertifiedType: GreenCertifiedTypes) {
            ccdIsDigital = false
            resetCertReason()
            resetReasonTypeRadio()
            greenCertifiedTypes =
                selectedGreenCertifiedType
            binding.llCertReasons.visibility = View.VISIBLE
        }

        // Accept leaves through mListener.navigateToPreForm, and cancel does nothing else. The
        // strings come from mContext and the cast uses the holder's context; both are the
        // adapter's mContext.
        private fun showCertDigitalNotNeededAlert() {
            (context as BaseActivity).showAlertDialog(
                ModalImage.INFO_ICON,
                mContext.getString(R.string.questionnaire_not_needed_title),
                mContext.getString(R.string.questionnaire_not_needed_message),
                mContext.getString(R.string.questionnaire_not_needed_stay_here),
                mContext.getString(R.string.questionnaire_not_needed_go_home),
                object : AlertDialogListener{
                    override fun acceptButtonListener() {
                        mListener.navigateToPreForm()
                    }

                    override fun cancelButtonListener() {}
                },
                true
            )
        }

        // Clears the reason value and hides every reason-dependent block and the validate button.
        // The checked state of the reason radio group is left alone; resetReasonTypeRadio clears
        // that.
        fun resetCertReason() {
            reasonCertifiedTypes = null
            binding.llCertDigital.visibility = View.GONE
            binding.llSharedFields.visibility = View.GONE
            binding.llVaccine.visibility = View.GONE
            binding.llTest.visibility = View.GONE
            binding.llRecover.visibility = View.GONE
            binding.btValidate.visibility = View.GONE
        }

        fun resetReasonTypeRadio() {
            binding.rgReasonType.clearCheck()
        }

        // Hides the AIDT blocks without changing greenCertifiedTypePdia or aidtIsDigital; callers
        // set those themselves.
        fun resetAidtType() {
            binding.llAidtDigital.visibility = View.GONE
            binding.llAidtManual.visibility = View.GONE
            binding.btValidateAidtManual.visibility = View.GONE
        }

        // Marks invalid fields and returns how many errors were found
        fun validateFields(notUnderage: Boolean, isRedCountry: Boolean): Int {
            // Each failed check marks its field and adds one. Example: adult, red country, 'other'
            // and vaccination checked, name 'A', vaccine spinner at position 0, dose unset,
            // everything else filled. The name, the spinner and the dose each fail, so the result
            // is 3.
            var errorCount = 0
            val digitalUeChecked = binding.rbDigitalUe.isChecked
            val digitalEqChecked = binding.rbDigitalEq.isChecked
            val otherChecked = binding.rbOther.isChecked
            val vaccineChecked = binding.rbVaccine.isChecked
            val testChecked = binding.rbTest.isChecked
            val recoveredChecked = binding.rbRecover.isChecked

            // Marks from the previous call are cleared first, so only the current errors are
            // shown.
            resetErrorFields()
            // Type and reason are required only for non-underage users in a red country. Because
            // of the else-if, a missing type hides a missing reason, so at most one of these two
            // errors is counted per call.
            if (notUnderage && isRedCountry) {
                if (!digitalUeChecked && !digitalEqChecked && !otherChecked) {
                    binding.titleCertType.setTextColor(ContextCompat.getColor(context, R.color.red))
                    errorCount++
                } else if (!vaccineChecked && !testChecked && !recoveredChecked) {
                    binding.titleCertReason.setTextColor(ContextCompat.getColor(context, R.color.red))
                    errorCount++
                }
            }
            // Personal data and reason fields are checked only on the 'other' path; the two
            // digital radios skip these checks.
            if (otherChecked) {
                if (vaccineChecked || testChecked || recoveredChecked) {
                    // The first character must be a letter from the set, followed by 1 to 79
                    // letters or spaces, so 2 to 80 characters in all. 'A' fails as too short, '
                    // Ana' fails on the leading space, and accented vowels such as é are outside
                    // the set.
                    val pattern =
                        Regex("^[a-zA-ZñÑçÇ][a-zA-ZñÑçÇ ]{1,79}$")
                    val cvdName =
                        binding.itcCvdName.text
                    if (!pattern.matches(cvdName)) {
                        binding.itcCvdName.setErrorMessage(context.getString(R.string.error_name_message))
                        errorCount++
                    }
                    val cvdSurname =
                        binding.itcCvdSurname.text
                    if (!pattern.matches(cvdSurname)) {
                        binding.itcCvdSurname.setErrorMessage(context.getString(R.string.error_surname_message))
                        errorCount++
                    }
                    if (binding.idcCvdBirthdate.date == null) {
                        binding.idcCvdBirthdate.setErrorMessage(context.getString(R.string.error_required_field_message))
                        errorCount++
                    }
                }
                if (vaccineChecked) {
                    // Position 0 counts as no choice, so a spinner is answered only from index 1
                    // on.
                    if (binding.iscVaccineType.selectedPosition == 0) {
                        binding.iscVaccineType.setErrorMessage(context.getString(R.string.error_required_field_message))
                        errorCount++
                    }
                    if (binding.idcVaccineDate.date == null) {
                        binding.idcVaccineDate.setErrorMessage(context.getString(R.string.error_required_field_message))
                        errorCount++
                    }

                    // The dose type has no field error of its own, so its label turns red instead.
                    if (doseTypeSelected == null) {
                        binding.tvDoseType.setTextColor(context.getColor(R.color.red))
                        errorCount++
                    }
                }
                if (testChecked) {
                    if (binding.iscTestType.selectedPosition == 0) {
                        binding.iscTestType.setErrorMessage(context.getString(R.string.error_required_field_message))
                        errorCount++
                    }
                    if (binding.idcTestDate.date == null) {
                        binding.idcTestDate.setErrorMessage(context.getString(R.string.error_required_field_message))
                        errorCount++
                    }
                    if (binding.iscTestResult.selectedPosition == 0) {
                        binding.iscTestResult.setErrorMessage(context.getString(R.string.error_required_field_message))
                        errorCount++
                    }
                }
                if (recoveredChecked) {
                    if (binding.iscRecoverTestType.selectedPosition == 0) {
                        binding.iscRecoverTestType.setErrorMessage(context.getString(R.string.error_required_field_message))
                        errorCount++
                    }
                    if (binding.idcRecoverDate.date == null) {
                        binding.idcRecoverDate.setErrorMessage(context.getString(R.string.error_required_field_message))
                        errorCount++
                    }
                }
            }
            return errorCount
        }

        // Builds a fresh Questionnaire from the holder's state and every input, including fields
        // in hidden blocks. No validation is done here; that is validateFields' job.
        fun getQuestionnaire(): Questionnaire {
            val questionnaire = Questionnaire()
            // Enums are stored by name, the form onBindViewHolder reads back with valueOf; a null
            // choice leaves the Questionnaire field at its default.
            if (greenCertifiedTypes != null) {
                questionnaire.greenCertifiedType = greenCertifiedTypes!!.name
            }
            if (reasonCertifiedTypes != null) {
                questionnaire.reasonCertifiedType = reasonCertifiedTypes!!.name
            }
            if (doseTypeSelected != null) {
                questionnaire.cvdDoseType =
                    doseTypeSelected!!.name
            }
            questionnaire.cvdName = binding.itcCvdName.text
            questionnaire.cvdSurname = binding.itcCvdSurname.text
            questionnaire.cvdBirthdate = binding.idcCvdBirthdate.date
            // Spinner names are mapped back to codes through MasterDataSerializer, and
            // onBindViewHolder does the reverse with the ...ById lookups, so both directions
            // depend on the same master data.
            questionnaire.cvdVaccineGiven = MasterDataSerializer.getVaccineCodeByName(
                context,
                binding.iscVaccineType.optionSelected
            )
            questionnaire.cvdCompleteVaccinationDate = binding.idcVaccineDate.date
            // The picker's name code is stored as returned; onBindViewHolder lowercases it before
            // setting it back.
            questionnaire.cvdCountryVaccination =
                binding.iccVaccineCountry.countryCodePicker.selectedCountryNameCode
            questionnaire.cvdTestType = MasterDataSerializer.getDiagnosticTestTypeCodeByName(
                context, binding.iscTestType.optionSelected
            )
            questionnaire.cvdTestDate = binding.idcTestDate.date
            questionnaire.cvdTestResult = MasterDataSerializer.getTypeCovidTestByName(
                context,
                binding.iscTestResult.optionSelected
            )
            questionnaire.cvdCountryTest =
                binding.iccTestCountry.countryCodePicker.selectedCountryNameCode
            questionnaire.cvdRecoverTestType = MasterDataSerializer.getRecoverTestTypeCodeByName(
                context, binding.iscRecoverTestType.optionSelected
            )
            questionnaire.cvdFirstDatePositiveTest = binding.idcRecoverDate.date
            questionnaire.cvdCertifiedIssuerCountry =
                binding.iccRecoverCountry.countryCodePicker.selectedCountryNameCode

            // AIDT values are read the same way from their own widgets.
            if (greenCertifiedTypePdia != null) {
                questionnaire.greenCertifiedTypePdia = greenCertifiedTypePdia!!.name
            }
            questionnaire.cvdNamePdia = binding.aidtName.text
            questionnaire.cvdSurnamePdia = binding.aidtSurname.text
            questionnaire.cvdBirthdatePdia = binding.idcBirthdateAidt.date

            questionnaire.cvdTestTypePdia = MasterDataSerializer.getDiagnosticTestTypeCodeByName(
                context, binding.aidtTestPerformed.optionSelected
            )
            questionnaire.cvdTestDatePdia = binding.idcTestSampleCollectionAidt.date
            questionnaire.cvdTestResultPdia = MasterDataSerializer.getTypeCovidTestByName(
                context,
                binding.aidtTestResult.optionSelected
            )
            questionnaire.cvdIssuerCountryPdia =
                binding.aidtTestCountry.countryCodePicker.selectedCountryNameCode

            return questionnaire
        }

        // Restores the default colour of the two section titles and the dose label and clears
        // every field error that validateFields can set.
        private fun resetErrorFields() {
            binding.titleCertType.setTextColor(
                context.resources.getColor(
                    R.color.textDarkColor,
                    null
                )
            )
            binding.titleCertReason.setTextColor(
                context.resources.getColor(
                    R.color.textDarkColor,
                    null
                )
            )

            binding.itcCvdName.setErrorMessage(null)
            binding.itcCvdSurname.setErrorMessage(null)
            binding.idcCvdBirthdate.setErrorMessage(null)
            binding.iscVaccineType.setErrorMessage(null)
            binding.idcVaccineDate.setErrorMessage(null)

            binding.tvDoseType.setTextColor(context.resources.getColor(R.color.textDarkColor, null))

            binding.iscTestType.setErrorMessage(null)
            binding.idcTestDate.setErrorMessage(null)
            binding.iscTestResult.setErrorMessage(null)

            binding.iscRecoverTestType.setErrorMessage(null)
            binding.idcRecoverDate.setErrorMessage(null)
        }
    }

    /**
     * Every row uses the same layout, and the holder gets the adapter's mContext rather than the
     * parent's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_questionnaire, parent, false)
        return ViewHolder(itemView, mContext)
    }

    /**
     * Fills the row in a fixed order: passenger header and enabled state, risk-level options,
     * stored text, spinner and country values, replayed choices, dates, listeners, and finally the
     * validated-state visibility. That last step overrides whatever the replayed clicks showed.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = mItems[position]

        // The passenger header rows are made visible only when there is more than one user; with
        // one user their visibility is left as it was.
        if (itemCount > 1) {
            holder.binding.llPassengerId.visibility = View.VISIBLE
            holder.binding.llPassengerName.visibility = View.VISIBLE
            holder.binding.tvPassengerName.text = user.name
            holder.binding.tvPassengerId.text = user.idCard
        }

        holder.binding.tvPassengerName.text = user.name
        holder.binding.tvPassengerId.text = user.idCard
        holder.binding.llDcc.visibility = View.VISIBLE

        // The main block's enabled flag is true while it is unvalidated. The AIDT block's flag is
        // true only when the main certificate is validated and AIDT is not: mCvdValidated = true
        // with mCvdValidatedAidt = false gives true, and any other pair gives false.
        AppUtilities.setEnabledViews(holder.binding.llDcc, !mCvdValidated)
        AppUtilities.setEnabledViews(holder.binding.llAidt, !mCvdValidatedAidt && mCvdValidated)

        // Shown as the label, a space, then attempts/maximum; for example, one attempt with a
        // maximum of 3 shows '1/3' after the label.
        holder.binding.tvAttemps.text =
            "${mContext.getString(R.string.attemps)} ${user.cvdValidationAttempts}/${
                MyApplication.getInstance().maxCvdValidationAttempts
            }"
        // Risk-level options apply only when a certificate is required and the risk level
        // resolved. Otherwise only the alert is hidden, and the reason radios and the AIDT block
        // keep their current visibility.
        if (mCvdRequired) {
            if (riskLevel != null) {
                if (riskLevel.localizedTextInfo() != null) {
                    holder.binding.tvHighRiskAlert.visibility = View.VISIBLE
                    holder.binding.tvHighRiskAlert.text = riskLevel.localizedTextInfo()
                } else {
                    holder.binding.tvHighRiskAlert.visibility = View.GONE
                }
                // Each reason radio is shown only when the risk level offers that reason; PDIA
                // controls the whole AIDT block.
                if (riskLevel.showReasonOption(ReasonCertifiedTypes.VACCINATION.name)) {
                    holder.binding.rbVaccine.visibility = View.VISIBLE
                } else {
                    holder.binding.rbVaccine.visibility = View.GONE
                }
                if (riskLevel.showReasonOption(ReasonCertifiedTypes.DIAGNOSTIC_TEST.name)) {
                    holder.binding.rbTest.visibility = View.VISIBLE
                } else {
                    holder.binding.rbTest.visibility = View.GONE
                }
                if (riskLevel.showReasonOption(ReasonCertifiedTypes.RECOVERY.name)) {
                    holder.binding.rbRecover.visibility = View.VISIBLE
                } else {
                    holder.binding.rbRecover.visibility = View.GONE
                }
                if (riskLevel.showReasonOption(ReasonCertifiedTypes.PDIA.name)) {
                    holder.binding.llAidt.visibility = View.VISIBLE
                } else {
                    holder.binding.llAidt.visibility = View.GONE
                }

            } else {
                holder.binding.tvHighRiskAlert.visibility = View.GONE
            }
        } else {
            holder.binding.tvHighRiskAlert.visibility = View.GONE
        }

        // Stored values win when present. Blank or null stored names and null stored dates fall
        // back to the user's own data; for example, a blank cvdName shows user.name.
        val questionnaire = user.questionnaire

        holder.binding.itcCvdName.text =
            if (questionnaire.cvdName.isNullOrBlank()) {
                user.name
            } else {
                questionnaire.cvdName
            }
        holder.binding.itcCvdSurname.text =
            if (questionnaire.cvdSurname.isNullOrBlank()) {
                user.surname
            } else {
                questionnaire.cvdSurname
            }
        holder.binding.aidtName.text =
            if (questionnaire.cvdNamePdia.isNullOrBlank()) {
                user.name
            } else {
                questionnaire.cvdNamePdia
            }
        holder.binding.aidtSurname.text =
            if (questionnaire.cvdSurnamePdia.isNullOrBlank()) {
                user.surname
            } else {
                questionnaire.cvdSurnamePdia
            }
        holder.binding.idcCvdBirthdate.setDate(
            if (questionnaire.cvdBirthdate == null) {
                user.birthdate
            } else {
                questionnaire.cvdBirthdate
            }
        )
        holder.binding.idcBirthdateAidt.setDate(
            if (questionnaire.cvdBirthdatePdia == null) {
                user.birthdate
            } else {
                questionnaire.cvdBirthdatePdia
            }
        )
        // Each spinner gets its full option list plus the stored selection, or null. Stored codes
        // must be numeric text: toInt throws NumberFormatException on any other non-blank value.
        holder.binding.iscVaccineType.setSpinnerOptions(
            MasterDataSerializer.getVaccineData(
                mContext
            ),
            if (questionnaire.cvdVaccineGiven.isNullOrBlank()) {
                null
            } else {
                MasterDataSerializer.getVaccineNameById(
                    mContext,
                    questionnaire.cvdVaccineGiven.toInt()
                )
            }
        )
        holder.binding.iscTestType.setSpinnerOptions(
            MasterDataSerializer.getDiagnosticTestTypeData(
                mContext
            ),
            if (questionnaire.cvdTestType.isNullOrBlank()) {
                null
            } else {
                MasterDataSerializer.getDiagnosticTestTypeNameById(
                    mContext,
                    questionnaire.cvdTestType
                        .toInt()
                )
            }
        )
        holder.binding.iscTestResult.setSpinnerOptions(
            MasterDataSerializer.getRecoverTestResults(
                mContext
            ),
            if (questionnaire.cvdTestResult.isNullOrBlank()) {
                null
            } else {
                MasterDataSerializer.getRecoverTestTypeNameByTypeCovidTest(
                    mContext, questionnaire.cvdTestResult
                )
            }
        )
        holder.binding.iscRecoverTestType.setSpinnerOptions(
            MasterDataSerializer.getRecoverTestTypeData(
                mContext
            ),
            if (questionnaire.cvdRecoverTestType.isNullOrBlank()) {
                null
            } else {
                MasterDataSerializer.getRecoverTestTypeNameById(
                    mContext,
                    questionnaire.cvdRecoverTestType.toInt()
                )
            }
        )
        holder.binding.aidtTestPerformed.setSpinnerOptions(
            MasterDataSerializer.getDiagnosticTestTypeData(
                mContext
            ),
            if (questionnaire.cvdTestTypePdia.isNullOrBlank()) {
                null
            } else {
                MasterDataSerializer.getDiagnosticTestTypeNameById(
                    mContext,
                    questionnaire.cvdTestTypePdia
                        .toInt()
                )
            }
        )
        holder.binding.aidtTestResult.setSpinnerOptions(
            MasterDataSerializer.getRecoverTestResults(
                mContext
            ),
            if (questionnaire.cvdTestResultPdia.isNullOrBlank()) {
                null
            } else {
                MasterDataSerializer.getRecoverTestTypeNameByTypeCovidTest(
                    mContext, questionnaire.cvdTestResultPdia
                )
            }
        )
        // A blank stored country defaults to "ES", and stored codes are lowercased before being
        // set.
        holder.binding.iccVaccineCountry.setCountry(
            if (questionnaire.cvdCountryVaccination.isNullOrBlank()) {
                "ES"
            } else {
                (questionnaire.cvdCountryVaccination).lowercase()
            }
        )
        holder.binding.iccTestCountry.setCountry(
            if (questionnaire.cvdCountryTest.isNullOrBlank()) {
                "ES"
            } else {
                questionnaire.cvdCountryTest.lowercase()
            }
        )
        holder.binding.iccRecoverCountry.setCountry(
            if (questionnaire.cvdCertifiedIssuerCountry.isNullOrBlank()) {
                "ES"
            } else {
                questionnaire.cvdCertifiedIssuerCountry.lowercase()
            }
        )
        holder.binding.aidtTestCountry.setCountry(
            if (questionnaire.cvdIssuerCountryPdia.isNullOrBlank()) {
                "ES"
            } else {
                questionnaire.cvdIssuerCountryPdia.lowercase()
            }
        )

        // Replaying the stored choice with performClick reruns the onClick branch, so the
        // risk-level format check applies again, along with the not-needed alert while
        // unvalidated. Paper types map back to their digital radio, which then resolves the format
        // again. valueOf throws IllegalArgumentException for a name that is not an enum constant.
        if (questionnaire.greenCertifiedType != null) {
            when (GreenCertifiedTypes.valueOf(questionnaire.greenCertifiedType)) {
                GreenCertifiedTypes.CERTIFICATE_UE_DIGITAL_FORMAT, GreenCertifiedTypes.CERTIFICATE_UE_PAPER_FORMAT -> {
                    holder.binding.rbDigitalUe.performClick()
                }
                GreenCertifiedTypes.CERTIFICATE_EQ_DIGITAL_FORMAT, GreenCertifiedTypes.CERTIFICATE_EQ_PAPER_FORMAT -> {
                    holder.binding.rbDigitalEq.performClick()
                }
                GreenCertifiedTypes.CERTIFICATE_NO_UE -> {
                    holder.binding.rbOther.performClick()
                }
                else -> {}
            }
        } else {
            // The holder may be recycled from another row. Its certificate radios and state are
            // cleared so they do not carry over.
            holder.binding.rbDigitalUe.isChecked = false
            holder.binding.rbDigitalEq.isChecked = false
            holder.binding.rbOther.isChecked = false
            holder.greenCertifiedTypes = null
            holder.binding.llCertReasons.visibility = View.GONE
            holder.resetCertReason()
        }

        // Same replay for the AIDT type. With none stored, the holder's AIDT state returns to its
        // defaults, since a recycled holder may carry another row's choice.
        if (questionnaire.greenCertifiedTypePdia != null) {
            when (GreenCertifiedTypes.valueOf(questionnaire.greenCertifiedTypePdia)) {
                GreenCertifiedTypes.CERTIFICATE_UE_DIGITAL_FORMAT -> {
                    holder.binding.rbDigitalUeAidt.performClick()
                }
                GreenCertifiedTypes.CERTIFICATE_EQ_DIGITAL_FORMAT -> {
                    holder.binding.rbDigitalEqAidt.performClick()
                }
                GreenCertifiedTypes.CERTIFICATE_NO_UE -> {
                    holder.binding.rbOtherAidt.performClick()
                }
                else -> {}
            }
        } else {
            holder.aidtIsDigital = true
            holder.greenCertifiedTypePdia = null
            holder.resetAidtType()
        }
        // Must run after the certificate type replay: that replay clears the reason group and sets
        // ccdIsDigital. In the reverse order the reason would be wiped and would pick the wrong
        // layout.
        if (questionnaire.reasonCertifiedType != null) {
            when (ReasonCertifiedTypes.valueOf(questionnaire.reasonCertifiedType)) {
                ReasonCertifiedTypes.VACCINATION -> {
                    holder.binding.rbVaccine.performClick()
                }
                ReasonCertifiedTypes.DIAGNOSTIC_TEST -> {
                    holder.binding.rbTest.performClick()
                }
                ReasonCertifiedTypes.RECOVERY -> {
                    holder.binding.rbRecover.performClick()
                }
                else -> {}
            }
        }
        // The dose replay only sets doseTypeSelected and its radio; with no stored dose, both are
        // cleared.
        if (questionnaire.cvdDoseType != null) {
            when (DoseTypes.valueOf(questionnaire.cvdDoseType)) {
                DoseTypes.COMPLETE_GUIDELINE -> {
                    holder.binding.rbCompleteRegimen.performClick()
                }
                DoseTypes.BOOSTER -> {
                    holder.binding.rbBooster.performClick()
                }
                else -> {}
            }
        } else {
            holder.doseTypeSelected = null
            holder.binding.rbCompleteRegimen.isChecked = false
            holder.binding.rbBooster.isChecked = false
        }

        // Each date picker is given the current time as its maximum on every bind; a stored date
        // is set only when present.
        holder.binding.idcCvdBirthdate.setMaxCalendar(Calendar.getInstance())
        holder.binding.idcVaccineDate.setMaxCalendar(Calendar.getInstance())
        if (questionnaire.cvdCompleteVaccinationDate != null) {
            holder.binding.idcVaccineDate.setDate(questionnaire.cvdCompleteVaccinationDate)
        }
        holder.binding.idcTestDate.setMaxCalendar(Calendar.getInstance())
        if (questionnaire.cvdTestDate != null) {
            holder.binding.idcTestDate.setDate(questionnaire.cvdTestDate)
        }
        holder.binding.idcRecoverDate.setMaxCalendar(Calendar.getInstance())
        if (questionnaire.cvdFirstDatePositiveTest != null) {
            holder.binding.idcRecoverDate.setDate(questionnaire.cvdFirstDatePositiveTest)
        }
        holder.binding.idcBirthdateAidt.setMaxCalendar(Calendar.getInstance())
        holder.binding.idcTestSampleCollectionAidt.setMaxCalendar(Calendar.getInstance())
        if (questionnaire.cvdTestDatePdia != null) {
            holder.binding.idcTestSampleCollectionAidt.setDate(questionnaire.cvdTestDatePdia)
        }

        // Listeners are replaced on every bind. The boolean tells the listener which block raised
        // the action: false for the main certificate, true for the AIDT block.
        holder.binding.btScanCode.setOnClickListener { mListener.onScanCode(false) }
        holder.binding.btLoadCode.setOnClickListener { mListener.onLoadFile(false) }
        holder.binding.btLoadFromDDBB.setOnClickListener { mListener.onLoadFromDDBB(false) }
        // The lambda reads holder.ccdIsDigital when it runs, so onValidate receives the flag as it
        // is at tap time, not at bind time.
        holder.binding.btValidate.setOnClickListener {
            mListener.onValidate(
                holder.ccdIsDigital,
                false
            )
        }

        holder.binding.btScanCodeAidt.setOnClickListener { mListener.onScanCode(true) }
        holder.binding.btLoadCodeAidt.setOnClickListener { mListener.onLoadFile(true) }
        holder.binding.btLoadFromDDBBAidt.setOnClickListener { mListener.onLoadFromDDBB(true) }
        holder.binding.btValidateAidtManual.setOnClickListener {
            mListener.onValidate(
                holder.aidtIsDigital,
                true
            )
        }

        // Opens the default Realm only for this count and closes it through use; the
        // load-from-database button depends on whether any stored CCD string exists.
        val hasStoredCcd = Realm.getDefaultInstance().use { FormDBHelper.getCCDStringList(it).size > 0 }
        if (hasStoredCcd) {
            holder.binding.btLoadFromDDBB.visibility = View.VISIBLE
        } else {
            holder.binding.btLoadFromDDBB.visibility = View.GONE
        }

        // Runs after the replayed clicks so it overrides their visibility. Once validated, the
        // validate button, the digital buttons, the load button and the multi-QR hint are hidden
        // even if the manual path showed them.
        if (mCvdValidated) {
            holder.binding.llValidatedOk.visibility = View.VISIBLE
            holder.binding.btValidate.visibility = View.GONE
            holder.binding.llButtonsCertDigital.visibility = View.GONE
            holder.binding.btLoadFromDDBB.visibility = View.GONE
            holder.binding.tvMultipleQrInfo.visibility = View.GONE
        } else {
            holder.binding.llValidatedOk.visibility = View.GONE
            holder.binding.llButtonsCertDigital.visibility = View.VISIBLE
            // The load button again follows the stored-CCD check, so it appears only when at least
            // one stored CCD exists.
            holder.binding.btLoadFromDDBB.visibility = if (hasStoredCcd) View.VISIBLE else View.GONE
            holder.binding.tvMultipleQrInfo.visibility = View.VISIBLE
        }

        // Same idea for the AIDT block. When it is not validated, the manual button is shown again
        // only on the manual path; on the digital path it keeps the visibility resetAidtType or
        // the earlier branches left.
        if (mCvdValidatedAidt) {
            holder.binding.llValidatedOkAidt.visibility = View.VISIBLE
            holder.binding.btValidateAidtManual.visibility = View.GONE
            holder.binding.llButtonsCertDigitalAidt.visibility = View.GONE
            holder.binding.btLoadFromDDBBAidt.visibility = View.GONE
            holder.binding.tvMultipleQrInfoAidt.visibility = View.GONE
        } else {
            holder.binding.llValidatedOkAidt.visibility = View.GONE
            if (!holder.aidtIsDigital) {
                holder.binding.btValidateAidtManual.visibility = View.VISIBLE
            }
            holder.binding.llButtonsCertDigitalAidt.visibility = View.VISIBLE
            holder.binding.btLoadFromDDBBAidt.visibility = View.VISIBLE
            holder.binding.tvMultipleQrInfoAidt.visibility = View.VISIBLE
        }
    }

    /**
     * One row per GroupUser in mItems; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return mItems.size
    }
}
