/*
 * Shows the start screen of the certificate check, with one button that asks the host CertActivity
 * to run the check; once the check returns a result, the activity replaces this fragment with the
 * OK or KO screen.
 */
package com.drarimex.spain.th.ui.certActivity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drarimex.spain.th.databinding.FragmentCheckCertBinding
import com.drarimex.spain.th.ui.certActivity.CertActivity

class CheckCertFragment: Fragment() {
    private var _binding: FragmentCheckCertBinding? = null
    /**
     * Throws if read before onCreateView sets the backing field.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCheckCertBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }


    //--------------------------------------------------------------------------------------------------------
    // INIT VIEW
    //--------------------------------------------------------------------------------------------------------
    private fun initView() {
        with (binding) {
            //Check button
            btCheck.setOnClickListener {
                // Clicks are ignored when the host is not CertActivity.
                if (activity is CertActivity) {
                    (activity as CertActivity).checkCertificate()
                }
            }
        }
    }
}
