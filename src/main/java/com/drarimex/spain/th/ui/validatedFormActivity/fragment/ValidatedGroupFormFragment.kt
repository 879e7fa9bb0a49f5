package com.drarimex.spain.th.ui.validatedFormActivity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.FragmentValidatedGroupFormBinding
import com.drarimex.spain.th.db.form.FormDB
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.ui.common.BaseFragment
import com.drarimex.spain.th.ui.validatedFormActivity.adapter.ValidatedGroupFormAdapter
import io.realm.Realm

/**
 * Shows a form and its group members as swipeable validated cards. It loads the form by id from
 * Realm and builds a list of that form followed by its groupUsers. It then moves the opened form
 * to the front and hands the list to ValidatedGroupFormAdapter, which takes the shared trip data
 * from the first entry.
 */
class ValidatedGroupFormFragment(formId: Int = -1) : BaseFragment() {

    init {
        this.formId = formId
    }

    private var _binding: FragmentValidatedGroupFormBinding? = null
    private val binding: FragmentValidatedGroupFormBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentValidatedGroupFormBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        // Opens the default Realm only when no instance is held yet.
        if (realm == null) realm = Realm.getDefaultInstance()

        val formDB: FormDB = FormDBHelper.getFormDB(realm, formId)
        val formDBList = mutableListOf<FormDB>()
        formDBList.add(formDB)
        formDBList.addAll(formDB.groupUsers)


        binding.viewPager.id = R.id.indicator_container

        binding.viewPager.adapter = ValidatedGroupFormAdapter(
            requireContext(), reorderList(formDBList)
        )

    }


    /**
     * Moves the matched form to index 0 in place, so with ids [5, 7, 9] and formId 9 the order
     * becomes [9, 5, 7].
     */
    private fun reorderList(formList: MutableList<FormDB>): MutableList<FormDB> {
        val formDB: FormDB = formList[findFormIdPosition(formList)]
        formList.remove(formDB)
        formList.add(0, formDB)
        return formList
    }

    private fun findFormIdPosition(formList: List<FormDB>): Int {
        for ((counter, formDB: FormDB) in formList.withIndex()) {
            if (formDB.id == formId) {
                return counter
            }
        }
        // When no form matches, this falls back to 0, which leaves the order unchanged.
        return 0
    }
}
