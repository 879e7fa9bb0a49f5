/*
 * Shows the contact screen from FragmentContactBinding and sends its back button to the host
 * activity's back handling.
 */
package com.drarimex.spain.th.ui.knowMore.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarimex.spain.th.databinding.FragmentContactBinding
import com.drarimex.spain.th.ui.common.BaseFragment

class ContactFragment : BaseFragment() {

    private var _binding: FragmentContactBinding? = null
    /**
     * Usable only after onCreateView sets _binding; earlier access throws through !!.
     */
    private val binding: FragmentContactBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentContactBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {

        // Delegates to the host, so inside KnowMoreActivity this returns to HomeActivity.
        binding.ibBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }
}
