/*
 * Shows the failed-check screen and passes its three buttons to the host: close finishes the
 * activity, install starts the KeyChain certificate install, and info opens an explanatory dialog.
 * The binding is set in onCreateView before initView wires the listeners.
 */
package com.drarimex.spain.th.ui.certActivity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.FragmentCertKoBinding
import com.drarimex.spain.th.ui.certActivity.CertActivity
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.dialogs.ModalImage

class CertKoFragment: Fragment() {
    private var _binding: FragmentCertKoBinding? = null
    /**
     * Asserts the binding exists, so it may be read only after onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCertKoBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }


    //--------------------------------------------------------------------------------------------------------
    // INIT VIEW
    //--------------------------------------------------------------------------------------------------------
    private fun initView() {
        with (binding) {
            //Close button
            btClose.setOnClickListener {
                // The type check makes the button do nothing when the fragment is hosted outside
                // CertActivity.
                if (activity is CertActivity) {
                    (activity as CertActivity).closeApp()
                }
            }

            //Install certificate button
            btInstallCert.setOnClickListener {
                // Install returns through onActivityResult to checkCertificate, so this screen is
                // replaced by the outcome of a fresh check.
                if (activity is CertActivity) {
                    (activity as CertActivity).installCert()
                }
            }

            //Info button
            btInfo.setOnClickListener {
                (activity as BaseActivity).showSimpleAlertDialog(ModalImage.INFO_ICON,
                    null,
                    getString(R.string.cert_ko_dialog_message),
                    null,
                    null,
                    true)
            }
        }
    }
}
