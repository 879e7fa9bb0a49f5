/*
 * Shows one validated form as a single card. It opens Realm if needed and loads the form by the id
 * passed to the constructor. It fills the card's name, date, id card, flight and seat, styles the
 * QR type label from the stored QR type, and then decodes the Base64 qr field into the QR image.
 * Unlike the group card, this card hides the label when no type is stored.
 */
package com.drarimex.spain.th.ui.validatedFormActivity.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.FragmentValidatedSingleFormBinding
import com.drarimex.spain.th.db.form.FormDB
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.enums.QRType
import com.drarimex.spain.th.ui.common.BaseFragment
import com.drarimex.spain.th.utils.DateUtilities
import io.realm.Realm

class ValidatedSingleFormFragment(formId: Int = -1) : BaseFragment() {

    init {
        // Stores the id in the formId property inherited from BaseFragment, which initView reads
        // for the lookup.
        this.formId = formId
    }

    private var _binding: FragmentValidatedSingleFormBinding? = null
    private val binding: FragmentValidatedSingleFormBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentValidatedSingleFormBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        if (realm == null) realm = Realm.getDefaultInstance()
        val formDB: FormDB = FormDBHelper.getFormDB(realm, formId)
        binding.cardTrip.apply {
            tvName.text = "${formDB.name} ${formDB.surname}"
            tvDate.text = DateUtilities.getStringDate(formDB.arrivalDate)
            tvIdCard.text = formDB.idCard
            tvFlightNumber.text = formDB.flight
            tvSeat.text = formDB.seat

            // Change qr code label type and color based if it is one type or the other
            if (formDB.typeQR != null) {
                binding.cardTrip.tvQrCodeType.visibility = View.VISIBLE
                binding.cardTrip.tvQrCodeType.text = formDB.typeQR
                // typeQR is a string, so it is matched against enum constant names; any other
                // value only gets the gray label background, with no QR or info styling.
                when (formDB.typeQR) {
                    QRType.DOCUMENTAL_CONTROL.name -> {
                        binding.cardTrip.tvQrCodeType.setBackgroundResource(R.color.colorPrimary)
                        // Only the documental control case sets white label text, while the fast
                        // control cases keep the label's existing color.
                        binding.cardTrip.tvQrCodeType.setTextColor(requireContext().getColor(R.color.white))
                        binding.cardTrip.llQr.setBackgroundResource(R.color.colorPrimary)
                        val hex = Integer.toHexString(requireContext().getColor(R.color.colorPrimary))
                        // For an ARGB color such as 0xFF123456 this yields 123456, the RGB hex
                        // passed into the HTML info string.
                        val colorWithoutAlfa = hex.drop(2)
                        binding.cardTrip.tvInfo.text = HtmlCompat.fromHtml(
                            getString(R.string.card_form_validated_info_blue,colorWithoutAlfa),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    }
                    QRType.FAST_CONTROL.name, QRType.FAST_CONTROL_CHILD.name -> {
                        binding.cardTrip.tvQrCodeType.setBackgroundResource(R.color.orange)
                        binding.cardTrip.llQr.setBackgroundResource(R.color.orange)
                        val hex = Integer.toHexString(requireContext().getColor(R.color.orange))
                        val colorWithoutAlfa = hex.drop(2)
                        binding.cardTrip.tvInfo.text = HtmlCompat.fromHtml(
                            getString(R.string.card_form_valedated_info_orange,colorWithoutAlfa),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    } else -> binding.cardTrip.tvQrCodeType.setBackgroundResource(R.color.regularGray)
                }
            } else {
                // GONE removes the label from the layout, so it takes no space in the card.
                binding.cardTrip.tvQrCodeType.visibility = View.GONE
            }


            // qr holds the Base64-encoded image bytes of the QR code.
            val qrCode: ByteArray = Base64.decode(formDB.qr, Base64.DEFAULT)
            val bmp: Bitmap = BitmapFactory.decodeByteArray(qrCode, 0, qrCode.size)
            ivQrCode.setImageBitmap(bmp)
        }
    }
}
