/*
 * Shows a one-button alert as a DialogFragment. newInstance stores the icon, title, message,
 * button title and cancelable flag in the arguments, and onViewCreated reads them to fill the
 * layout. The optional listener comes through the constructor and is called before the dialog
 * dismisses itself. The binding exists only between onCreateView and onDestroyView.
 */
package com.drarimex.spain.th.ui.dialogs.simpleAlertDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.DialogSimpleAlertBinding
import com.drarimex.spain.th.ui.dialogs.ModalImage

class SimpleAlertDialog(
    private var buttonListener: SimpleAlertDialogListener? = null
) : DialogFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; binding throws outside that span.
     */
    private var _binding: DialogSimpleAlertBinding? = null
    private val binding: DialogSimpleAlertBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSimpleAlertBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val image = requireArguments().getSerializable("Image") as ModalImage?
        val title = requireArguments().getString("Title")
        val message = requireArguments().getString("Message")
        val buttonTitle = requireArguments().getString("ButtonTitle")
        // A missing key yields false, so back presses and outside touches then do not close the
        // dialog.
        val cancelable = requireArguments().getBoolean("Cancelable", false)

        isCancelable = cancelable
        dialog!!.setCanceledOnTouchOutside(cancelable)

        // NONE has id 0 and hides the icon like a null image; ICON values show their drawable.
        if (image == null || image.id == 0) binding.ivImage.visibility = View.GONE
        else binding.ivImage.setImageResource(image.id)

        // Only a null title hides the view; an empty one stays visible.
        if (title == null) binding.tvTitle.visibility = View.GONE
        else binding.tvTitle.text = title

        // A null message keeps the layout's own text.
        if (message != null) binding.tvMessage.text = message

        // A null button title falls back to the btn_accept string resource.
        binding.btButton.text = buttonTitle ?: getString(R.string.btn_accept)

        // The listener callback runs first, then the dialog dismisses; with no listener the button
        // only dismisses.
        if (buttonListener != null) binding.btButton.setOnClickListener {
            buttonListener!!.buttonListener()
            dialog!!.dismiss()
        }
        else binding.btButton.setOnClickListener { dialog!!.dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(
            image: ModalImage,
            title: String?,
            message: String,
            buttonTitle: String?,
            buttonListener: SimpleAlertDialogListener?,
            cancelable: Boolean
        ): SimpleAlertDialog {
            // The argument keys must match those read in onViewCreated.
            val fragment = SimpleAlertDialog(buttonListener)
            val args = Bundle()
            args.putSerializable("Image", image)
            args.putString("Title", title)
            args.putString("Message", message)
            args.putString("ButtonTitle", buttonTitle)
            args.putBoolean("Cancelable", cancelable)
            fragment.arguments = args
            return fragment
        }
    }
}
