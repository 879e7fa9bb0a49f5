/*
 * Shows and checks step six of a stored form: legal acceptance plus optional responsible-adult
 * data. initView loads the form by formId from Realm, fills the views and reports the stored
 * acceptance to SimpleFormStepSixListener. Later checkbox clicks are reported again. The host
 * calls checkStepCompleted to validate the adult's fields and, on success, save the step through
 * FormDBHelper.saveStepSix. That call needs the view to exist first, because binding throws before
 * onCreateView.
 */
package com.drarimex.spain.th.ui.simpleForm.steps.stepSix

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.FragmentSimpleFormStepSixBinding
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.common.BaseFragment
import com.drarimex.spain.th.ui.dialogs.ModalImage

import io.realm.Realm

/**
 * formId defaults to -1 and is copied into the base class field in init. mListener may be null,
 * and then acceptance changes go unreported.
 */
class SimpleFormStepSixFragment(
    formId: Int = -1,
    private val mListener: SimpleFormStepSixListener? = null
) : BaseFragment() {

    init {
        this.formId = formId
    }

    private var _binding: FragmentSimpleFormStepSixBinding? = null
    /**
     * This non-null accessor throws NullPointerException while _binding is still null.
     */
    private val binding get() = _binding!!

    /**
     * Overriding methods
     */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSimpleFormStepSixBinding.inflate(inflater, container, false)

        initView()

        return binding.root
    }

    /**
     * Private methods
     */

    private fun initView() {
        // Realm is opened only when the base class does not already hold an instance, and is
        // reused after that.
        if (realm == null)
            realm = Realm.getDefaultInstance()
        // With no stored form the method returns here, so input filters, click handlers and the
        // listener notification are all skipped.
        val formSimple = FormDBHelper.getFormDB(realm, formId) ?: return

        // input filters
        binding.itcName.setInputFilters(
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(20)
            )
        )
        // The limits are 20 characters for name and surname and 12 for the passport. They bound
        // lengths that the patterns in checkStepCompleted leave open.
        binding.itcSurname.setInputFilters(
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(20)
            )
        )
        binding.itcPassport.setInputFilters(
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(12)
            )
        )

        // Minor travel conditions
        if (formSimple.isGroupForm) binding.rgTutor.visibility = View.GONE
        // The listener hears the stored acceptance once, before the checkbox is set. After that it
        // hears the new checked state on every click.
        mListener?.onLegalAcceptanceChanged(formSimple.isLegalAcceptance)
        binding.cbAccept.isChecked = formSimple.isLegalAcceptance
        binding.cbAccept.setOnClickListener {
            mListener?.onLegalAcceptanceChanged(binding.cbAccept.isChecked)
        }

        // Adult responsible data
        binding.rbTutorYes.isChecked = formSimple.isTutor
        // Radio clicks only show or hide the adult section; values are stored only by
        // checkStepCompleted.
        binding.rbTutorYes.setOnClickListener { binding.llTutor.visibility = View.VISIBLE }
        binding.rbTutorNo.setOnClickListener { binding.llTutor.visibility = View.GONE }
        // Stored adult values are filled in only when isTutor is set. Otherwise the section keeps
        // the visibility the layout gives it.
        if (formSimple.isTutor) {
            binding.llTutor.visibility = View.VISIBLE
            binding.itcName.text = formSimple.tutorName
            binding.itcSurname.text = formSimple.tutorSurname
            binding.itcPassport.text = formSimple.tutorIdCard
        }
    }

    /**
     *  Public methods
     */

    fun checkStepCompleted(): Boolean {
        // Returns false only when adult data is selected and invalid. Otherwise it saves and
        // returns true, whatever the acceptance checkbox says; that state is saved but not
        // checked.
        resetErrorFields()

        val name: String = binding.itcName.text
        val surname: String = binding.itcSurname.text
        val idCard: String = binding.itcPassport.text

        // Name and surname need a first character from the set plus at least one more from the set
        // or spaces. The id card needs at least two letters or digits.
        if (binding.rbTutorYes.isChecked) {
            var errors = 0
            // Validation of name
            if (!name.matches(Regex("^[a-zA-Z\u00f1\u00d1\u00e7\u00c7][a-zA-Z\u00f1\u00d1\u00e7\u00c7 ]+$"))) {
                binding.itcName.errorMessage = getString(R.string.error_name_message)
                errors++
            }
            // Validation of surnames
            if (!surname.matches(Regex("^[a-zA-Z\u00f1\u00d1\u00e7\u00c7][a-zA-Z\u00f1\u00d1\u00e7\u00c7 ]+$"))) {
                binding.itcSurname.errorMessage = getString(R.string.error_surname_message)
                errors++
            }
            // Validation of idCard
            if (!idCard.matches(Regex("^[a-zA-Z0-9][a-zA-Z0-9]+$"))) {
                binding.itcPassport.errorMessage = getString(R.string.error_id_card_message)
                errors++
            }
            // The cast requires the host to be a BaseActivity; any other host throws
            // ClassCastException. Nothing is saved on this path.
            if (errors != 0) {
                (context as BaseActivity).showSimpleAlertDialog(
                    ModalImage.WRONG_ICON,
                    getString(R.string.dialog_validation_error_title),
                    getString(R.string.dialog_validation_error_message),
                    null,
                    null,
                    false
                )
                return false
            } else {
                saveData(binding.cbAccept.isChecked, true, name, surname, idCard)
            }
        } else {
            // Without adult data the step is saved with isTutor false and null name, surname and
            // id card.
            saveData(binding.cbAccept.isChecked, false, null, null, null)
        }

        return true
    }

    /**
     * Private methods
     */

    private fun resetErrorFields() {
        binding.itcName.errorMessage = null
        binding.itcSurname.errorMessage = null
        binding.itcPassport.errorMessage = null
    }

    private fun saveData(
        acceptance: Boolean,
        isTutor: Boolean,
        tutorName: String?,
        tutorSurname: String?,
        tutorIdCard: String?
    ) {
        FormDBHelper.saveStepSix(
            realm,
            formId,
            acceptance,
            isTutor,
            tutorName,
            tutorSurname,
            tutorIdCard
        )
    }
}
