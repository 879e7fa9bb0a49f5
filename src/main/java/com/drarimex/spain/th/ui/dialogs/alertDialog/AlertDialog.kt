/*
 * Shows a two-button alert as a DialogFragment. newInstance packs the icon, texts and cancelable
 * flag into the arguments Bundle, and onViewCreated reads them back to fill the inflated layout.
 * The listener is passed through the constructor instead, and each button calls its listener
 * method, when one is given, before dismissing the dialog. The view binding is held only between
 * onCreateView and onDestroyView.
 */
package com.drarimex.spain.th.ui.dialogs.alertDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.DialogAlertBinding
import com.drarimex.spain.th.ui.dialogs.ModalImage

class AlertDialog(
    private var buttonsListener: AlertDialogListener? = null
) : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so no views are kept after they are
     * destroyed; reading binding outside that span throws.
     */
    private var _binding: DialogAlertBinding? = null
    private val binding: DialogAlertBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAlertBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val image = requireArguments().getSerializable("Image") as ModalImage?
        val title = requireArguments().getString("Title")
        val message = requireArguments().getString("Message")
        val cancelButtonTitle = requireArguments().getString("CancelButtonTitle")
        val acceptButtonTitle = requireArguments().getString("AcceptButtonTitle")
        // Defaults to false when the key is absent, so back presses and outside touches then do
        // not dismiss the dialog.
        val cancelable = requireArguments().getBoolean("Cancelable", false)

        isCancelable = cancelable
        dialog!!.setCanceledOnTouchOutside(cancelable)

        // NONE carries id 0, so it hides the icon just as a missing image does; any other value
        // shows its drawable.
        if (image == null || image.id == 0) binding.ivImage.visibility = View.GONE
        else binding.ivImage.setImageResource(image.id)

        // Only a null title hides the view; an empty string still leaves it visible but blank.
        if (title == null) binding.tvTitle.visibility = View.GONE
        else binding.tvTitle.text = title

        // A null message leaves whatever text the layout already defines.
        if (message != null) binding.tvMessage.text = message

        // A null button title falls back to the btn_cancel or btn_accept string resource.
        binding.btCancel.text = cancelButtonTitle ?: getString(R.string.btn_cancel)
        binding.btAccept.text = acceptButtonTitle ?: getString(R.string.btn_accept)

        // The listener runs before dismiss; without a listener both buttons only dismiss.
        if (buttonsListener != null) {
            binding.btCancel.setOnClickListener {
                buttonsListener!!.cancelButtonListener()
                dialog!!.dismiss()
            }
            binding.btAccept.setOnClickListener {
                buttonsListener!!.acceptButtonListener()
                dialog!!.dismiss()
            }
        } else {
            binding.btCancel.setOnClickListener { dialog!!.dismiss() }
            binding.btAccept.setOnClickListener { dialog!!.dismiss() }
        }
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
            cancelButtonTitle: String?,
            acceptButtonTitle: String?,
            buttonsListener: AlertDialogListener?,
            cancelable: Boolean
        ): AlertDialog {
            // These keys must match the ones read in onViewCreated, or the values come back null
            // or false.
            val fragment = AlertDialog(buttonsListener)
            val args = Bundle()
            args.putSerializable("Image", image)
            args.putString("Title", title)
            args.putString("Message", message)
            args.putString("CancelButtonTitle", cancelButtonTitle)
            args.putString("AcceptButtonTitle", acceptButtonTitle)
            args.putBoolean("Cancelable", cancelable)
            fragment.arguments = args
            return fragment
        }
    }
}
