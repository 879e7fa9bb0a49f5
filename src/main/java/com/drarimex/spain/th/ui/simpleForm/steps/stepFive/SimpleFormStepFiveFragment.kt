/*
 * The whole flow of StepFiveFragment is reused, and only its hooks are overridden: the inflated
 * layout, the adapter, how answers and field errors are read from SimpleQuestionnaireAdapter
 * holders, and the host cast used for validation. It also handles the SimpleFormStepFiveListener
 * call that leaves for the pre-form.
 */
package com.drarimex.spain.th.ui.simpleForm.steps.stepFive

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drarimex.spain.th.databinding.FragmentSimpleFormStepFiveBinding
import com.drarimex.spain.th.db.form.Form
import com.drarimex.spain.th.models.group.Questionnaire
import com.drarimex.spain.th.ui.form.steps.stepFive.StepFiveFragment
import com.drarimex.spain.th.ui.preForm.PreFormActivity
import com.drarimex.spain.th.ui.simpleForm.SimpleFormActivity

/**
 * Step five of the simple form: the same job as the full form's, on SimpleQuestionnaireAdapter,
 * which can also send the traveller back to the pre-form when no certificate is needed.
 */
class SimpleFormStepFiveFragment(formId: Int = -1) : StepFiveFragment(formId), SimpleFormStepFiveListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSimpleFormStepFiveBinding.inflate(inflater, container, false)
        // The inherited list must be set here, because the parent's onViewCreated attaches the
        // adapter to it.
        list = binding.rvQuestionnaire
        return binding.root
    }

    override fun createAdapter(cvdRequired: Boolean): RecyclerView.Adapter<*> = SimpleQuestionnaireAdapter(
        cvdRequired, formDB.isCvdValidated, formDB.isCvdValidatedPdia, formDB.riskLevel ?: "", users, requireContext(), this
    )

    /**
     * The holder type must match the adapter made in createAdapter. With the parent's cast, every
     * row would read as missing.
     */
    override fun questionnaire(row: Int): Questionnaire? =
        (list.findViewHolderForAdapterPosition(row) as? SimpleQuestionnaireAdapter.ViewHolder)?.getQuestionnaire()

    override fun fieldErrors(row: Int): Int =
        (list.findViewHolderForAdapterPosition(row) as? SimpleQuestionnaireAdapter.ViewHolder)?.validateFields(!formDB.isUnderage, formDB.isRedCountry) ?: 0

    /**
     * The host activity must be a SimpleFormActivity, or this cast throws.
     */
    override fun validate(form: Form, fromDDBB: Boolean, isDigital: Boolean, isAidt: Boolean) {
        (activity as SimpleFormActivity).validateCVD(form, fromDDBB, isDigital, isAidt)
    }

    override fun navigateToPreForm() {
        startActivity(Intent(requireContext(), PreFormActivity::class.java))
        // Finishing the host removes this form from the back stack, so Back from the pre-form does
        // not return here.
        requireActivity().finish()
    }
}
