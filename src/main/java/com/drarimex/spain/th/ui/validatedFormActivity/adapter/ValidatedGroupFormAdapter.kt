/*
 * Feeds a card slider with one validated-form card per group member. Every card takes its date and
 * flight from the first form in the list. Name, id card and seat come from the form at the card's
 * own position. The QR image and QR type come from a JSON array stored in the first form's qr
 * field, which is parsed on each bind and indexed by the same position, so that array must hold at
 * least as many entries as the list.
 */
package com.drarimex.spain.th.ui.validatedFormActivity.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.drarimex.spain.th.R
import com.drarimex.spain.th.api.models.GroupResponse
import com.drarimex.spain.th.databinding.CardFormValidatedBinding
import com.drarimex.spain.th.db.form.FormDB
import com.drarimex.spain.th.enums.QRType
import com.drarimex.spain.th.utils.DateUtilities
import com.github.islamkhsh.CardSliderAdapter
import com.google.gson.Gson

class ValidatedGroupFormAdapter(val context: Context, private val formsList: List<FormDB>) :
    CardSliderAdapter<ValidatedGroupFormAdapter.ViewHolder>() {

    /**
     * The list must not be empty, because this index throws otherwise; the group fragment places
     * the opened form at index 0, so that form supplies the shared trip data.
     */
    private var formDBMain: FormDB = formsList[0]

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: CardFormValidatedBinding = CardFormValidatedBinding.bind(view)
        /**
         * Captured once when the holder is created, so a recycled card can get its original label
         * colors back before a type-specific color is applied.
         */
        val defaultQrTypeTextColors = binding.tvQrCodeType.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_form_validated, parent, false))
    }


    override fun getItemCount(): Int {
        return formsList.size
    }


    override fun bindVH(holder: ViewHolder, position: Int) {
        val currentFormDB: FormDB = formsList[position]

       val gson = Gson()
        // Parsed anew for each card, so position 2 reads the third element of the array; that
        // element's qr is Base64 image bytes, decoded below into a bitmap.
        val groupResponseList: Array<GroupResponse> =
            gson.fromJson(formDBMain.qr, Array<GroupResponse>::class.java)

        val currentQR : GroupResponse = groupResponseList[position]

        val qrCode: ByteArray = Base64.decode(currentQR.qr, Base64.DEFAULT)
        val bmp: Bitmap = BitmapFactory.decodeByteArray(qrCode, 0, qrCode.size)
        holder.binding.apply {
            tvDate.text = DateUtilities.getStringDate(formDBMain.arrivalDate)
            tvFlightNumber.text = formDBMain.flight
            tvName.text = "${currentFormDB.name} ${currentFormDB.surname}"
            ivQrCode.setImageBitmap(bmp)
            tvIdCard.text = currentFormDB.idCard
            tvSeat.text = currentFormDB.seat

            // Change qr code label type and color based if it is one type or the other
            if (currentQR.typeQR !=null) {
                tvQrCodeType.text = currentQR.typeQR
                tvQrCodeType.setTextColor(holder.defaultQrTypeTextColors)
                when (currentQR.typeQR) {
                    QRType.DOCUMENTAL_CONTROL.name -> {
                        tvQrCodeType.setBackgroundResource(R.color.colorPrimary)
                        tvQrCodeType.setTextColor(context.getColor(R.color.white))
                        llQr.setBackgroundResource(R.color.colorPrimary)
                        // getColor returns ARGB, so for 0xFF123456 the hex string is ff123456, and
                        // dropping two characters leaves 123456, the RGB part inserted into the
                        // HTML info text.
                        val hex = Integer.toHexString(context.getColor(R.color.colorPrimary))
                        val colorWithoutAlfa = hex.drop(2)
                        tvInfo.text = HtmlCompat.fromHtml(
                            context.getString(R.string.card_form_validated_info_blue,colorWithoutAlfa),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    }
                    QRType.FAST_CONTROL.name, QRType.FAST_CONTROL_CHILD.name -> {
                        tvQrCodeType.setBackgroundResource(R.color.orange)
                        llQr.setBackgroundResource(R.color.orange)
                        val hex = Integer.toHexString(context.getColor(R.color.orange))
                        val colorWithoutAlfa = hex.drop(2)
                        tvInfo.text = HtmlCompat.fromHtml(
                            context.getString(R.string.card_form_valedated_info_orange,colorWithoutAlfa),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    } else -> tvQrCodeType.setBackgroundResource(R.color.regularGray)
                }
            }
        }
    }
}
