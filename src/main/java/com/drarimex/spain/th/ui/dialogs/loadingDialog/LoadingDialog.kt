/*
 * Shows a loading DialogFragment with an optional message. newInstance stores the message in the
 * arguments, and onViewCreated shows it or hides the text view. Outside touches never close it,
 * and the binding lives only between onCreateView and onDestroyView.
 */
package com.drarimex.spain.th.ui.dialogs.loadingDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.drarimex.spain.th.databinding.DialogLoadingBinding

class LoadingDialog : DialogFragment() {

    /**
     * Cleared in onDestroyView, so binding throws if it is read after the view is gone.
     */
    private var _binding: DialogLoadingBinding? = null
    private val binding: DialogLoadingBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogLoadingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val message = requireArguments().getString("Message")

        // Only outside touches are blocked here; isCancelable is left unchanged.
        dialog!!.setCanceledOnTouchOutside(false)

        // A null, empty or whitespace-only message such as "  " hides the text view.
        if (message.isNullOrBlank()) binding.tvMessage.visibility = View.GONE
        else binding.tvMessage.text = message
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(message: String?): LoadingDialog {
            val fragment = LoadingDialog()
            val args = Bundle()
            // A null message is stored as is and later hides the text.
            args.putString("Message", message)
            fragment.arguments = args
            return fragment
        }
    }
}
