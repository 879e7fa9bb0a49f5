/*
 * Shows the FAQ screen. It sizes the title to the screen height, opens the FAQ web address through
 * the host activity and forwards the back button to that activity.
 */
package com.drarimex.spain.th.ui.knowMore.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.FragmentFaqBinding
import com.drarimex.spain.th.ui.common.BaseFragment
import com.drarimex.spain.th.ui.knowMore.KnowMoreActivity
import com.drarimex.spain.th.utils.AppUtilities

class FAQFragment : BaseFragment() {

    private var _binding: FragmentFaqBinding? = null
    private val binding: FragmentFaqBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentFaqBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {

        binding.tvTitle.layoutParams.apply {
            // The title height is 13% of screen height, so a 2000 px screen gives 260 px.
            height = (AppUtilities.getScreenHeight(requireActivity()) * .13).toInt()
        }

        // Requires the host to be KnowMoreActivity, because the cast throws ClassCastException
        // otherwise.
        binding.btFAQs.setOnClickListener  {
            (activity as KnowMoreActivity).openURL(getString(R.string.faq_url))
        }

        binding.ibBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

    }
}
