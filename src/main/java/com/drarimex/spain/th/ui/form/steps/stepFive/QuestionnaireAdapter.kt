/*
 * Runs the step-five certificate questionnaire as a RecyclerView list with one row for each
 * GroupUser in mValues. onBindViewHolder restores a row from the user's stored Questionnaire by
 * replaying clicks on the row's radios. That way the same ViewHolder.onClick code that handles
 * taps also rebuilds the holder state and the panel visibility. The holder keeps the format flags
 * and the chosen certificate, reason and dose enums. These are shared by onClick, validateFields
 * and getQuestionnaire, and getQuestionnaire reads them back, together with the widget values,
 * into a new Questionnaire. Scan, load and validate taps go to StepFiveListener with a boolean
 * that is true for the AIDT section and false for the main certificate section, and the
 * constructor flags decide which sections stay editable.
 */
package com.drarimex.spain.th.ui.form.steps.stepFive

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
import com.drarimex.spain.th.utils.AppUtilities
import com.drarimex.spain.th.utils.MasterDataSerializer

import io.realm.Realm

import java.util.ArrayList
import java.util.Calendar

/**
 * The three Boolean flags stay fixed for the adapter's lifetime and are read only in
 * onBindViewHolder. mRiskLevel is used only to look up riskLevel. mContext serves both the
 * master-data lookups and the context handed to each holder.
 */
class QuestionnaireAdapter(private val mCvdRequired: Boolean,
                           private val mCvdValidated: Boolean,
                           private val mCvdValidatedAidt: Boolean,
                           private val mRiskLevel: String,
                           private val mValues: ArrayList<GroupUser>,
                           private val mContext: Context,
                           private val mListener: StepFiveListener): RecyclerView.Adapter<QuestionnaireAdapter.ViewHolder>() {

    /**
     * Looked up once at construction and shared by every row. When it is null, the
     * showFormatOption checks in onClick compare null with true and fail, so both EU and EQ radios
     * take the paper formats. In that case onBindViewHolder also leaves the reason radios and the
     * AIDT section at whatever visibility they already have.
     */
    val riskLevel: RiskLevel? = MasterDataSerializer.getRiskLevel(mContext, mRiskLevel)

    /**
     * The holder keeps the current selections in its own fields, because the radios alone do not
     * record which certificate variant (digital or paper) was chosen. ccdIsDigital and
     * aidtIsDigital start true and change through clicks; a bind with no stored AIDT type sets
     * aidtIsDigital back to true.
     */
    inner class ViewHolder(view: View, private val context: Context): RecyclerView.ViewHolder(view), View.OnClickListener {

        // Bound once per inflated row. Every later access to the row's views goes through it,
        // including the adapter's own access in onBindViewHolder.
        val binding = RowQuestionnaireBinding.bind(view)

        var ccdIsDigital = true
        var aidtIsDigital = true
        // Main certificate type, written by the certificate radios or by showManualQuestionarie
        // and read by getQuestionnaire. It is null until one of them runs, or after
        // onBindViewHolder clears it for a row with no stored type.
        var greenCertifiedTypes: GreenCertifiedTypes? = null
        // Same role for the AIDT section, but set only by the three AIDT radios.
        var greenCertifiedTypePdia: GreenCertifiedTypes? = null
        // Cleared by resetCertReason on every certificate or reason change, then set again only
        // when a reason radio is checked.
        var reasonCertifiedTypes: ReasonCertifiedTypes? = null
        // Neither the certificate radios nor the reason radios clear this; only onBindViewHolder
        // resets it, for a row with no stored dose type.
        var doseTypeSelected: DoseTypes? = null

        init {
            // Runs once per holder at construction, so the listeners and length filters are not
            // added again on each bind.
            initQuestions()
        }

        private fun initQuestions() {
            // The 80-character cap equals the longest name the validation regex accepts: one
            // leading letter plus at most 79 more characters.
            binding.itcCvdName.setInputFilters(arrayOf(InputFilter.LengthFilter(80)))
            binding.itcCvdSurname.setInputFilters(arrayOf(InputFilter.LengthFilter(80)))

            // Every view registered here uses this holder as its listener, and onClick tells them
            // apart by view id. A view added here therefore also needs a branch in onClick.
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

        // CompoundButton.performClick toggles a RadioButton to checked before the listener runs.
        // So the isChecked tests below are already true, both for user taps and for the clicks
        // that onBindViewHolder replays.
        override fun onClick(view: View) {

            when (view.id) {

                binding.rbDigitalUe.id -> {
                    // The digital route applies only when the risk level lists the DIGITAL format.
                    // Example: if the risk level lists only paper, tapping the EU radio stores
                    // CERTIFICATE_UE_PAPER_FORMAT and sets ccdIsDigital to false through
                    // showManualQuestionarie.
                    if (riskLevel?.showFormatOption(FormatTypes.DIGITAL.name) == true) {
                        ccdIsDigital = true
                        // Clearing the reason panels and the reason radio group before showing
                        // llCertReasons forces a fresh reason choice. As a result, the reason
                        // panel that opens next always matches the new ccdIsDigital value.
                        resetCertReason()
                        resetReasonTypeRadio()
                        greenCertifiedTypes = GreenCertifiedTypes.CERTIFICATE_UE_DIGITAL_FORMAT
                        binding.llCertReasons.visibility = View.VISIBLE
                    } else {
                        showManualQuestionarie(GreenCertifiedTypes.CERTIFICATE_UE_PAPER_FORMAT)
                    }
                }

                binding.rbDigitalEq.id -> {
                    if (riskLevel?.showFormatOption(FormatTypes.DIGITAL.name) == true) {
                        ccdIsDigital = true
                        resetCertReason()
                        resetReasonTypeRadio()
                        greenCertifiedTypes = GreenCertifiedTypes.CERTIFICATE_EQ_DIGITAL_FORMAT
                        binding.llCertReasons.visibility = View.VISIBLE
                    } else {
                        showManualQuestionarie(GreenCertifiedTypes.CERTIFICATE_EQ_PAPER_FORMAT)
                    }
                }

                binding.rbOther.id -> {
                    // Non-EU certificates take the manual path whatever formats the risk level
                    // allows.
                    showManualQuestionarie(GreenCertifiedTypes.CERTIFICATE_NO_UE)
                }

                // The main and AIDT links show the same country list. The cast needs the holder's
                // context to be a BaseActivity, otherwise it throws ClassCastException.
                binding.tvEqCountries.id, binding.tvEqCountriesAidt.id -> {
                    (context as BaseActivity).showSimpleAlertDialog(ModalImage.INFO_ICON, context.getString(R.string.dialog_list_eq_countries_title),
                        MasterDataSerializer.getEQCountriesList(context), null, null, true)
                }

                binding.rbVaccine.id -> {
                    // resetCertReason first hides every reason panel and clears
                    // reasonCertifiedTypes, so only the panel of the reason now checked becomes
                    // visible.
                    resetCertReason()
                    if (binding.rbVaccine.isChecked) {
                        reasonCertifiedTypes = ReasonCertifiedTypes.VACCINATION
                        binding.tvFormTitle.text = context.getString(R.string.title_cert_vaccine)
                        // The digital format shows only the scan and load panel. The manual format
                        // shows the shared identity fields, this reason's own fields and the
                        // validate button. Example: after rbOther sets ccdIsDigital to false,
                        // tapping Test shows llSharedFields, llTest and btValidate while
                        // llCertDigital stays hidden.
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

                binding.rbRecover.id -> {
                    resetCertReason()
                    if (binding.rbRecover.isChecked) {
                        reasonCertifiedTypes = ReasonCertifiedTypes.RECOVERY
                        binding.tvFormTitle.text = context.getString(R.string.title_cert_recover)
                        // Same split as for vaccination, using llRecover as the manual panel.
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

                binding.ibDoseTypeInfo.id -> {
                    (context as BaseActivity).showSimpleAlertDialog(ModalImage.INFO_ICON, null, context.getString(R.string.dialog_dose_type_info_message), null, null, true)
                }

                binding.rbCompleteRegimen.id -> {
                    // This only records the choice. validateFields checks this field, not the
                    // radios, when it requires a dose type.
                    doseTypeSelected = DoseTypes.COMPLETE_GUIDELINE
                }

                binding.rbBooster.id -> {
                    doseTypeSelected = DoseTypes.BOOSTER
                }

                // Unlike the main certificate radios, the AIDT radios do not consult the risk
                // level's format options before setting aidtIsDigital.
                binding.rbDigitalUeAidt.id -> {
                    aidtIsDigital = true
                    // resetAidtType hides both AIDT panels and the manual validate button before
                    // the checked option shows its own panel.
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

                binding.rbOtherAidt.id -> {
                    // This is the only AIDT branch that sets aidtIsDigital to false. The validate
                    // button it shows later passes that false value to onValidate.
                    aidtIsDigital = false
                    resetAidtType()
                    if (binding.rbOtherAidt.isChecked) {
                        greenCertifiedTypePdia = GreenCertifiedTypes.CERTIFICATE_NO_UE
                        binding.llAidtManual.visibility = View.VISIBLE
                        binding.btValidateAidtManual.visibility = View.VISIBLE
                    }
                }

            }
        }

        fun showManualQuestionarie(selectedGreenCertifiedType: GreenCertifiedTypes) {
            // Shared by the paper and non-EU routes. It takes the same steps as the digital
            // branches but with ccdIsDigital false, so the next reason choice opens the manual
            // entry fields instead of the scan panel.
            ccdIsDigital = false
            resetCertReason()
            resetReasonTypeRadio()
            greenCertifiedTypes = selectedGreenCertifiedType
            binding.llCertReasons.visibility = View.VISIBLE
        }


        // Hides every reason-specific panel and the validate button but leaves the reason radios
        // checked. Callers that also need the radios cleared call resetReasonTypeRadio as well.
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
            // clearCheck unchecks the vaccine, test and recover radios without running their click
            // listeners, so reasonCertifiedTypes has to be cleared separately, which
            // resetCertReason does.
            binding.rgReasonType.clearCheck()
        }

        fun resetAidtType() {
            // Hides the AIDT panels only. The AIDT radios, greenCertifiedTypePdia and
            // aidtIsDigital keep their values.
            binding.llAidtDigital.visibility = View.GONE
            binding.llAidtManual.visibility = View.GONE
            binding.btValidateAidtManual.visibility = View.GONE
        }

        // Returns the number of failed checks, where 0 means the row passed. Each failure also
        // marks its field, after resetErrorFields has cleared the marks left by the previous run.
        // Only the main certificate section is checked, and the radio state is read as it is at
        // call time.
        fun validateFields(notUnderage: Boolean, isRedCountry: Boolean): Int {
            val rbDigitalUeChecked = binding.rbDigitalUe.isChecked
            val rbDigitalEqChecked = binding.rbDigitalEq.isChecked
            val rbOtherChecked = binding.rbOther.isChecked
            val rbVaccineChecked = binding.rbVaccine.isChecked
            val rbTestChecked = binding.rbTest.isChecked
            val rbRecoverChecked = binding.rbRecover.isChecked
            var errorCount = 0

            resetErrorFields()

            // Type and reason are required only when both flags are true. The reason is checked
            // only once a type is chosen, so at most one of the two errors is counted. Example:
            // with no type radio checked, titleCertType turns red and this block adds 1, whatever
            // the reason radios show.
            if (notUnderage && isRedCountry) {

                if (rbDigitalUeChecked || rbDigitalEqChecked || rbOtherChecked) {
                    if (rbVaccineChecked || rbTestChecked || rbRecoverChecked) {
                    } else {
                        binding.titleCertReason.setTextColor(ContextCompat.getColor(context, R.color.red))
                        errorCount++
                    }
                } else {
                    binding.titleCertType.setTextColor(ContextCompat.getColor(context, R.color.red))
                    errorCount++
                }

            }

            // Field checks run only for the non-EU radio. With the EU or EQ radio checked, this
            // method counts nothing beyond the type and reason block above.
            if (rbOtherChecked) {
                // Name, surname and birthdate are required once any reason is checked. With no
                // reason checked, the reason-specific blocks below find nothing to check either.
                if (rbVaccineChecked || rbTestChecked || rbRecoverChecked) {
                    // Name and surname fields
                    if (!Regex("^[a-zA-ZñÑçÇ][a-zA-ZñÑçÇ ]{1,79}$").matches(binding.itcCvdName.getText())) {
                        // Reached when the text fails the pattern. The pattern needs one letter
                        // from a-z, A-Z, ñ, Ñ, ç or Ç, then 1 to 79 such letters or spaces, so 2
                        // to 80 characters in all. Example: "Ana" passes, while "A", " Ana" and
                        // "Ana-María" fail.
                        binding.itcCvdName.setErrorMessage(context.getString(R.string.error_name_message))
                        errorCount++
                    }
                    if (!Regex("^[a-zA-ZñÑçÇ][a-zA-ZñÑçÇ ]{1,79}$").matches(binding.itcCvdSurname.getText())) {
                        binding.itcCvdSurname.setErrorMessage(context.getString(R.string.error_surname_message))
                        errorCount++
                    }
                    // Birthdate field
                    if (binding.idcCvdBirthdate.getDate() == null) {
                        binding.idcCvdBirthdate.setErrorMessage(context.getString(R.string.error_required_field_message))
                        errorCount++
                    }
                }
                // Vaccine fields
                if (rbVaccineChecked) {
                    // Spinner position 0 is treated as no selection, so the first entry never
                    // counts as a valid choice.
                    if (binding.iscVaccineType.getSelectedPosition() == 0) {
                        binding.iscVaccineType.setErrorMessage(context.getString(R.string.error_required_field_message))
                        errorCount++
                    }
                    if (binding.idcVaccineDate.getDate() == null) {
                        binding.idcVaccineDate.setErrorMessage(context.getString(R.string.error_required_field_message))
                        errorCount++
                    }
                    // Reading the holder field means a dose restored by a replayed click in
                    // onBindViewHolder counts the same as one the user tapped.
                    if (doseTypeSelected == null) {
                        binding.tvDoseType.setTextColor(context.getColor(R.color.red))
                        errorCount++
                    }
                }
                // Test fields
                if (rbTestChecked) {
                    // Errors add up across fields. Example: with the non-EU and Test radios
                    // checked, valid identity fields and a test date, leaving both test spinners
                    // at position 0 returns 2.
                    if (binding.iscTestType.getSelectedPosition() == 0) {
                        binding.iscTestType.setErrorMessage(context.getString(R.string.error_required_field_message))
                        errorCount++
                    }
                    if (binding.idcTestDate.getDate() == null) {
                        binding.idcTestDate.setErrorMessage(context.getString(R.string.error_required_field_message))
                        errorCount++
                    }
                    if (binding.iscTestResult.getSelectedPosition() == 0) {
                        binding.iscTestResult.setErrorMessage(context.getString(R.string.error_required_field_message))
                        errorCount++
                    }
                }

                // Recover fields
                if (rbRecoverChecked) {
                    if (binding.iscRecoverTestType.getSelectedPosition() == 0) {
                        binding.iscRecoverTestType.setErrorMessage(context.getString(R.string.error_required_field_message))
                        errorCount++
                    }
                    if (binding.idcRecoverDate.getDate() == null) {
                        binding.idcRecoverDate.setErrorMessage(context.getString(R.string.error_required_field_message))
                        errorCount++
                    }
                }
            }

            return errorCount
        }

        // Builds a new Questionnaire on every call instead of updating the stored one. It reads
        // every widget, including those in hidden panels, so values from a reason the user
        // switched away from are copied too. Enum fields are assigned only when the holder's value
        // is non-null; otherwise they keep the Questionnaire's own default.
        fun getQuestionnaire(): Questionnaire {

            val questionnaire = Questionnaire()
            greenCertifiedTypes?.let { questionnaire.greenCertifiedType = it.name }
            reasonCertifiedTypes?.let { questionnaire.reasonCertifiedType = it.name }
            doseTypeSelected?.let { questionnaire.cvdDoseType = it.name }
            questionnaire.cvdName = binding.itcCvdName.getText()
            questionnaire.cvdSurname = binding.itcCvdSurname.getText()
            questionnaire.cvdBirthdate = binding.idcCvdBirthdate.getDate()
            // Get the DB id of the Vaccine Type by it's name, as the DB contain that id as value.
            questionnaire.cvdVaccineGiven =
                MasterDataSerializer.getVaccineCodeByName(context, binding.iscVaccineType.getOptionSelected())
            questionnaire.cvdCompleteVaccinationDate = binding.idcVaccineDate.getDate()
            // Stores the picker's name code. onBindViewHolder lower-cases the stored value before
            // handing it back to the picker.
            questionnaire.cvdCountryVaccination = binding.iccVaccineCountry.getCountryCodePicker().selectedCountryNameCode
            // Get the DB id of the Diagnostic Test Type by it's name, as the DB contain that id as value.
            questionnaire.cvdTestType =
                MasterDataSerializer.getDiagnosticTestTypeCodeByName(context, binding.iscTestType.getOptionSelected())
            questionnaire.cvdTestDate = binding.idcTestDate.getDate()
            // Get the DB id of the Test Result by it's name, as the DB contain that id as value.
            questionnaire.cvdTestResult =
                MasterDataSerializer.getTypeCovidTestByName(context, binding.iscTestResult.getOptionSelected())
            questionnaire.cvdCountryTest = binding.iccTestCountry.getCountryCodePicker().selectedCountryNameCode
            // Get the DB id of the Recover Test Type by it's name, as the DB contain that id as value.
            questionnaire.cvdRecoverTestType =
                MasterDataSerializer.getRecoverTestTypeCodeByName(context, binding.iscRecoverTestType.getOptionSelected())
            questionnaire.cvdFirstDatePositiveTest = binding.idcRecoverDate.getDate()
            questionnaire.cvdCertifiedIssuerCountry = binding.iccRecoverCountry.getCountryCodePicker().selectedCountryNameCode

            // AIDT values go onto the same object whether or not the AIDT section is visible.
            greenCertifiedTypePdia?.let { questionnaire.greenCertifiedTypePdia = it.name }
            questionnaire.cvdNamePdia = binding.aidtName.getText()
            questionnaire.cvdSurnamePdia = binding.aidtSurname.getText()
            questionnaire.cvdBirthdatePdia = binding.idcBirthdateAidt.getDate()
            // Get the DB id of the Diagnostic Test Type by it's name, as the DB contain that id as value.
            questionnaire.cvdTestTypePdia =
                MasterDataSerializer.getDiagnosticTestTypeCodeByName(context, binding.aidtTestPerformed.getOptionSelected())
            questionnaire.cvdTestDatePdia = binding.idcTestSampleCollectionAidt.getDate()
            // Get the DB id of the Test Result by it's name, as the DB contain that id as value.
            questionnaire.cvdTestResultPdia =
                MasterDataSerializer.getTypeCovidTestByName(context, binding.aidtTestResult.getOptionSelected())
            questionnaire.cvdIssuerCountryPdia = binding.aidtTestCountry.getCountryCodePicker().selectedCountryNameCode

            return questionnaire
        }

        private fun resetErrorFields() {
            // Restores exactly the markers that validateFields can set: the dark text colour for
            // titles and no error message for inputs.
            binding.titleCertType.setTextColor(context.resources.getColor(R.color.textDarkColor, null))
            binding.titleCertReason.setTextColor(context.resources.getColor(R.color.textDarkColor, null))
            binding.itcCvdName.setErrorMessage(null)
            binding.itcCvdSurname.setErrorMessage(null)
            binding.idcCvdBirthdate.setErrorMessage(null)
            // Vaccine fields
            binding.iscVaccineType.setErrorMessage(null)
            binding.idcVaccineDate.setErrorMessage(null)
            binding.tvDoseType.setTextColor(context.resources.getColor(R.color.textDarkColor, null))
            // Test fields
            binding.iscTestType.setErrorMessage(null)
            binding.idcTestDate.setErrorMessage(null)
            binding.iscTestResult.setErrorMessage(null)
            // Recover fields
            binding.iscRecoverTestType.setErrorMessage(null)
            binding.idcRecoverDate.setErrorMessage(null)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_questionnaire, parent, false)
        // The holder gets mContext, not parent.context, and onClick casts that context to
        // BaseActivity for its dialogs.
        return ViewHolder(view, mContext)
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    /**
     * Rebuilds the row's whole state from mValues[position] and the constructor flags. This is
     * needed because a recycled holder still carries the fields, radio states and panel visibility
     * of the row it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val user = mValues[position]

        // Headers
        if (itemCount > 1) {
            // Passenger headers appear only when the list has two or more users. With one user
            // they keep their layout visibility.
            holder.binding.tvPassengerName.text  = user.name
            holder.binding.tvPassengerId.text  = user.idCard
            holder.binding.llPassengerName.visibility = View.VISIBLE
            holder.binding.llPassengerId.visibility = View.VISIBLE
        }

        // The main section stays editable until it is validated, and AIDT becomes editable only
        // after the main section is validated and while AIDT is not. Example: with mCvdValidated
        // true and mCvdValidatedAidt false, llDcc is disabled and llAidt is enabled.
        AppUtilities.setEnabledViews(holder.binding.llDcc, !mCvdValidated)
        AppUtilities.setEnabledViews(holder.binding.llAidt, !mCvdValidatedAidt && mCvdValidated)

        // When mCvdRequired is false, only the alert is hidden; the reason radios and the AIDT
        // section keep their current visibility.
        if (mCvdRequired) {
            riskLevel?.let {
                // If exist the risk level response' informational message, show the message, otherwise hide it.
                it.localizedTextInfo()?.let { txt ->
                    holder.binding.tvHighRiskAlert.visibility = View.VISIBLE
                    holder.binding.tvHighRiskAlert.text = txt
                } ?: kotlin.run { holder.binding.tvHighRiskAlert.visibility = View.GONE }

                // Each reason radio shows only if the risk level lists that reason. PDIA controls
                // the whole AIDT section rather than a radio.
                if (it.showReasonOption(ReasonCertifiedTypes.VACCINATION.name)) holder.binding.rbVaccine.visibility = View.VISIBLE
                else holder.binding.rbVaccine.visibility = View.GONE
                if (it.showReasonOption(ReasonCertifiedTypes.DIAGNOSTIC_TEST.name)) holder.binding.rbTest.visibility = View.VISIBLE
                else holder.binding.rbTest.visibility = View.GONE
                if (it.showReasonOption(ReasonCertifiedTypes.RECOVERY.name)) holder.binding.rbRecover.visibility = View.VISIBLE
                else holder.binding.rbRecover.visibility = View.GONE
                if (it.showReasonOption(ReasonCertifiedTypes.PDIA.name)) holder.binding.llAidt.visibility = View.VISIBLE
                else holder.binding.llAidt.visibility = View.GONE
            } ?: kotlin.run {
                holder.binding.tvHighRiskAlert.visibility = View.GONE
            }
        } else {
            holder.binding.tvHighRiskAlert.visibility = View.GONE
        }

        // all is this user's stored questionnaire. The fields below prefer its values and fall
        // back to the user profile or a fixed default.
        val all = user.questionnaire

        // Vaccine, Test or Recover fields. If the value exist, set the existing value.
        holder.binding.itcCvdName.setText(if (all.cvdName.isNullOrBlank()) user.name else all.cvdName)
        // A null or blank stored name or surname falls back to the passenger's own. A null stored
        // birthdate falls back to user.birthdate.
        holder.binding.itcCvdSurname.setText(if (all.cvdSurname.isNullOrBlank()) user.surname else all.cvdSurname)
        holder.binding.idcCvdBirthdate.setDate(if (all.cvdBirthdate == null) user.birthdate else all.cvdBirthdate)

        // AIDT Fields. If the value exist, set the existing value.
        holder.binding.aidtName.setText(if (all.cvdNamePdia.isNullOrBlank()) user.name else all.cvdNamePdia)
        holder.binding.aidtSurname.setText(if (all.cvdSurnamePdia.isNullOrBlank()) user.surname else all.cvdSurnamePdia)
        holder.binding.idcBirthdateAidt.setDate(if (all.cvdBirthdatePdia == null) user.birthdate else all.cvdBirthdatePdia)

        // Vaccine fields
        holder.binding.iscVaccineType.setSpinnerOptions(
            MasterDataSerializer.getVaccineData(mContext),
            if (all.cvdVaccineGiven.isNullOrBlank()) null else MasterDataSerializer.getVaccineNameById(mContext, all.cvdVaccineGiven!!.toInt())
        )
        // Test fields
        holder.binding.iscTestType.setSpinnerOptions(
            MasterDataSerializer.getDiagnosticTestTypeData(mContext),
            if (all.cvdTestType.isNullOrBlank()) null else MasterDataSerializer.getDiagnosticTestTypeNameById(mContext, all.cvdTestType!!.toInt())
        )
        // Result option list, shared with Recover fields (both have the same options)
        holder.binding.iscTestResult.setSpinnerOptions(
            MasterDataSerializer.getRecoverTestResults(mContext),
            if (all.cvdTestResult.isNullOrBlank()) null else MasterDataSerializer.getRecoverTestTypeNameByTypeCovidTest(mContext, all.cvdTestResult)
        )
        // Recover fields
        holder.binding.iscRecoverTestType.setSpinnerOptions(
            MasterDataSerializer.getRecoverTestTypeData(mContext),
            if (all.cvdRecoverTestType.isNullOrBlank()) null else MasterDataSerializer.getRecoverTestTypeNameById(mContext, all.cvdRecoverTestType!!.toInt())
        )

        // AIDT fields
        holder.binding.aidtTestPerformed.setSpinnerOptions(
            MasterDataSerializer.getDiagnosticTestTypeData(mContext),
            if (all.cvdTestTypePdia.isNullOrBlank()) null else MasterDataSerializer.getDiagnosticTestTypeNameById(mContext, all.cvdTestTypePdia!!.toInt())
        )
        // Result option list, shared with CA-DCC fields (Test and Recover)
        holder.binding.aidtTestResult.setSpinnerOptions(
            MasterDataSerializer.getRecoverTestResults(mContext),
            if (all.cvdTestResultPdia.isNullOrBlank()) null else MasterDataSerializer.getRecoverTestTypeNameByTypeCovidTest(mContext, all.cvdTestResultPdia)
        )

        // If a value exists, pre-select that country, otherwise the pre-selected country is Spain
        holder.binding.iccVaccineCountry.setCountry(if (all.cvdCountryVaccination.isNullOrBlank()) "ES" else all.cvdCountryVaccination.lowercase())
        // A blank stored code gives "ES". Any other stored code is passed lower-cased, so a stored
        // "FR" reaches the picker as "fr".
        holder.binding.iccTestCountry.setCountry(if (all.cvdCountryTest.isNullOrBlank()) "ES" else all.cvdCountryTest.lowercase())
        holder.binding.iccRecoverCountry.setCountry(if (all.cvdCertifiedIssuerCountry.isNullOrBlank()) "ES" else all.cvdCertifiedIssuerCountry.lowercase())
        holder.binding.aidtTestCountry.setCountry(if (all.cvdIssuerCountryPdia.isNullOrBlank()) "ES" else all.cvdIssuerCountryPdia.lowercase())

        // If a previous certificate state exists, select it.
        if (all.greenCertifiedType != null) {
            // valueOf throws IllegalArgumentException when the stored name matches no
            // GreenCertifiedTypes constant.
            val selectedCertificate = GreenCertifiedTypes.valueOf(all.greenCertifiedType!!)
            when (selectedCertificate) {
                // Paper and digital variants replay the same radio, and onClick then chooses the
                // format again from riskLevel. So a stored CERTIFICATE_UE_PAPER_FORMAT comes back
                // as CERTIFICATE_UE_DIGITAL_FORMAT when the risk level now lists DIGITAL.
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
            // The holder may be recycled from another row. Its state fields, radios and panels are
            // cleared explicitly so they do not carry over.
            holder.greenCertifiedTypes = null
            holder.binding.rbDigitalUe.isChecked = false
            holder.binding.rbDigitalEq.isChecked = false
            holder.binding.rbOther.isChecked = false
            holder.binding.llCertReasons.visibility = View.GONE
            // llCertReasons is hidden separately above, because resetCertReason leaves it
            // untouched.
            holder.resetCertReason()
        }

        // If a previous AIDT certificate state exists, select it.
        if (all.greenCertifiedTypePdia != null) {
            // Only the three AIDT-capable types replay a click. Any other stored value leaves the
            // holder's AIDT state as the previous bind left it.
            val selectedCertificatePdia = GreenCertifiedTypes.valueOf(all.greenCertifiedTypePdia!!)
            when (selectedCertificatePdia) {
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
        } else if (holder.binding.rbOtherAidt.isChecked) {
            // Unchecks the manual AIDT radio left over from another row, then resets the same
            // state as the plain branch below.
            holder.binding.rbOtherAidt.isChecked = false
            holder.aidtIsDigital = true
            holder.greenCertifiedTypePdia = null
            holder.resetAidtType()
        } else {
            holder.aidtIsDigital = true
            holder.greenCertifiedTypePdia = null
            holder.resetAidtType()
        }

        // If a previous certificate reason exists, select it.
        if (all.reasonCertifiedType != null) {
            // The reason replay has to come after the certificate replay, because the certificate
            // click clears the reason radios and sets ccdIsDigital, which the reason click reads.
            // Example: a stored non-EU type with VACCINATION first sets ccdIsDigital to false,
            // then shows the manual vaccine fields and btValidate.
            val certificateType = ReasonCertifiedTypes.valueOf(all.reasonCertifiedType!!)
            when (certificateType) {
                ReasonCertifiedTypes.VACCINATION -> holder.binding.rbVaccine.performClick()
                ReasonCertifiedTypes.DIAGNOSTIC_TEST -> holder.binding.rbTest.performClick()
                ReasonCertifiedTypes.RECOVERY -> holder.binding.rbRecover.performClick()
                else -> {}
            }
        }

        // If a previous dose type exists, select it.
        if (all.cvdDoseType != null) {
            // Replaying the click sets doseTypeSelected through onClick, so validateFields sees
            // the restored dose.
            val doseType = DoseTypes.valueOf(all.cvdDoseType!!)
            when (doseType) {
                DoseTypes.COMPLETE_GUIDELINE -> holder.binding.rbCompleteRegimen.performClick()
                DoseTypes.BOOSTER -> holder.binding.rbBooster.performClick()
                else -> {}
            }
        } else {
            // Both the field and the radios are cleared, so validateFields and the screen agree
            // for a recycled holder.
            holder.doseTypeSelected = null
            holder.binding.rbCompleteRegimen.isChecked = false
            holder.binding.rbBooster.isChecked = false
        }

        // Blocking future vaccines/tests/recover dates
        // CCD add birthdate limit
        holder.binding.idcCvdBirthdate.setMaxCalendar(Calendar.getInstance())
        // Each picker's upper bound is the current time at bind. A stored date, when present, is
        // applied after the limit is set.
        holder.binding.idcVaccineDate.setMaxCalendar(Calendar.getInstance())
        all.cvdCompleteVaccinationDate?.let { holder.binding.idcVaccineDate.setDate(it) }
        holder.binding.idcTestDate.setMaxCalendar(Calendar.getInstance())
        all.cvdTestDate?.let { holder.binding.idcTestDate.setDate(it) }
        holder.binding.idcRecoverDate.setMaxCalendar(Calendar.getInstance())
        all.cvdFirstDatePositiveTest?.let { holder.binding.idcRecoverDate.setDate(it) }
        // AIDT add birthdate limit
        holder.binding.idcBirthdateAidt.setMaxCalendar(Calendar.getInstance())
        holder.binding.idcTestSampleCollectionAidt.setMaxCalendar(Calendar.getInstance())
        all.cvdTestDatePdia?.let { holder.binding.idcTestSampleCollectionAidt.setDate(it) }

        // The false argument marks the main certificate section; the AIDT listeners below pass
        // true.
        holder.binding.btScanCode.setOnClickListener { mListener.onScanCode(false) }
        holder.binding.btLoadCode.setOnClickListener { mListener.onLoadFile(false) }
        holder.binding.btLoadFromDDBB.setOnClickListener { mListener.onLoadFromDDBB(false) }
        // The lambda reads holder.ccdIsDigital when the button is tapped, so a format change after
        // binding is still passed through.
        holder.binding.btValidate.setOnClickListener { mListener.onValidate(holder.ccdIsDigital, false) }

        // AIDT listeners
        holder.binding.btScanCodeAidt.setOnClickListener { mListener.onScanCode(true)}
        holder.binding.btLoadCodeAidt.setOnClickListener { mListener.onLoadFile(true) }
        holder.binding.btLoadFromDDBBAidt.setOnClickListener { mListener.onLoadFromDDBB(true) }
        // Passes aidtIsDigital as it stands at tap time, which is false only after the non-EU AIDT
        // radio was chosen.
        holder.binding.btValidateAidtManual.setOnClickListener { mListener.onValidate(holder.aidtIsDigital , true) }

        // The default Realm is opened here only to count stored certificates, and that count
        // drives both database buttons.
        val dataBase = Realm.getDefaultInstance()
        val listDDBB = FormDBHelper.getCCDStringList(dataBase)
        if (listDDBB.size > 0) holder.binding.btLoadFromDDBB.visibility = View.VISIBLE
        else holder.binding.btLoadFromDDBB.visibility = View.GONE

        // A validated main section shows the success panel and hides every entry button,
        // overriding the database-button visibility set just above. Otherwise the digital buttons
        // and the info text return.
        if (mCvdValidated) {
            holder.binding.llValidatedOk.visibility = View.VISIBLE
            holder.binding.btValidate.visibility = View.GONE
            holder.binding.llButtonsCertDigital.visibility = View.GONE
            holder.binding.btLoadFromDDBB.visibility = View.GONE
            holder.binding.tvMultipleQrInfo.visibility = View.GONE

        } else {
            holder.binding.llValidatedOk.visibility = View.GONE
            holder.binding.llButtonsCertDigital.visibility = View.VISIBLE
            holder.binding.btLoadFromDDBB.visibility = if (listDDBB.size > 0) View.VISIBLE else View.GONE
            holder.binding.tvMultipleQrInfo.visibility = View.VISIBLE
        }
        dataBase.close()

        // Same pattern for the AIDT section, driven by mCvdValidatedAidt.
        if (mCvdValidatedAidt) {
            holder.binding.llValidatedOkAidt.visibility = View.VISIBLE
            holder.binding.btValidateAidtManual.visibility = View.GONE
            holder.binding.llButtonsCertDigitalAidt.visibility = View.GONE
            holder.binding.btLoadFromDDBBAidt.visibility = View.GONE
            holder.binding.tvMultipleQrInfoAidt.visibility = View.GONE

        } else {
            holder.binding.llValidatedOkAidt.visibility = View.GONE
            // The manual AIDT validate button is shown again only on the non-EU path. Otherwise it
            // stays as resetAidtType or the replayed AIDT click left it.
            if (!holder.aidtIsDigital) holder.binding.btValidateAidtManual.visibility = View.VISIBLE
            holder.binding.llButtonsCertDigitalAidt.visibility = View.VISIBLE
            holder.binding.btLoadFromDDBBAidt.visibility = if (listDDBB.size > 0) View.VISIBLE else View.GONE
            holder.binding.tvMultipleQrInfoAidt.visibility = View.VISIBLE
        }

    }

}
