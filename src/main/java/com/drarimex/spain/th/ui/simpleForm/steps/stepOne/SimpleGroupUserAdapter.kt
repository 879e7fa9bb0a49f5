/*
 * Shows a list of GroupUser entries as editable passenger rows and checks each row's input.
 * onBindViewHolder first resets a holder through initHolder, then copies one GroupUser into the
 * row's fields and radio buttons and attaches click handlers. Edits stay in the views and are
 * never written back to mValues. Validation runs per holder through ViewHolder.validateFields,
 * which reads the views directly and returns an error count. Deletion is only reported to
 * SimpleGroupUserListener; the adapter itself never removes items.
 */
package com.drarimex.spain.th.ui.simpleForm.steps.stepOne

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.RowGroupUserBinding
import com.drarimex.spain.th.models.group.GroupUser
import com.drarimex.spain.th.utils.AppUtilities

/**
 * mValues is read by index on every bind, and its size decides whether delete buttons show.
 * mContext, not the parent's context, supplies every title and error string.
 */
class SimpleGroupUserAdapter(
    private val mValues: ArrayList<GroupUser>,
    private val mListener: SimpleGroupUserListener,
    private val mContext: Context
) : RecyclerView.Adapter<SimpleGroupUserAdapter.ViewHolder>() {

    inner class ViewHolder(view: View, private val context: Context) :
        RecyclerView.ViewHolder(view) {
        val binding = RowGroupUserBinding.bind(view)

        /**
         * visibility must be non-null; a null value throws NullPointerException from the !!
         * operator.
         */
        fun setDeleteButtonVisibility(visibility: Int?) {
            binding.ivDelete.visibility = visibility!!
        }

        /**
         * The message stays until the next validateFields call, which clears it in
         * resetErrorFields before checking.
         */
        fun setItcPassportDuplicateError() {
            binding.itcPassport.errorMessage = context.getString(R.string.idcard_duplicate)
        }

        /**
         * Returns how many checks failed, 0 meaning the row is valid, and each failed check also
         * sets that field's errorMessage. Phone and email are checked only while their No radio is
         * selected, so a row using parent contact data passes with those fields empty.
         */
        fun validateFields(): Int {
            resetErrorFields()
            // Name and surname must start with a character from the bracketed set and go on with 1
            // to 49 characters from the set or spaces, so 2 to 50 in all, matching initHolder's
            // LengthFilter(50); "Al" passes, while "A" and " Ana" fail.
            var errors = 0
            val name: String = binding.itcName.text
            val surname: String = binding.itcSurname.text
            // The id card must be at least two ASCII letters or digits, with no upper bound here;
            // "X1" passes and "X-1" fails.
            val idCard: String = binding.itcPassport.text
            val phonePrefix = binding.ipcPhone.prefix
            val phone = binding.ipcPhone.phoneBody
            val prefixCountryCode = binding.ipcPhone.prefixCountryCode
            val email: String = binding.itcEmail.text

            // Validation of name
            if (!name.matches(Regex("^[a-zA-Z\u00f1\u00d1\u00e7\u00c7][a-zA-Z\u00f1\u00d1\u00e7\u00c7 ]{1,49}$"))) {
                binding.itcName.errorMessage = context.getString(R.string.error_name_message)
                errors++
            }

            // Validation of surname
            if (!surname.matches(Regex("^[a-zA-Z\u00f1\u00d1\u00e7\u00c7][a-zA-Z\u00f1\u00d1\u00e7\u00c7 ]{1,49}$"))) {
                binding.itcSurname.errorMessage = context.getString(R.string.error_surname_message)
                errors++
            }

            // Validation of idCard
            if (!idCard.matches(Regex("^[a-zA-Z0-9][a-zA-Z0-9]+$"))) {
                binding.itcPassport.errorMessage =
                    context.resources.getString(R.string.error_id_card_message)
                errors++
            }

            // Validation of own contact data when the same parents contact data option is deselected
            if (binding.rbPhoneNo.isChecked &&
                !phone.matches(Regex("^\\d{5,14}$"))
            ) {
                binding.ipcPhone.errorMessage = context.getString(R.string.error_phone_message)
                errors++
            }

            // Prefix plus body must also be accepted by PhoneNumberUtils.formatNumberToE164 for
            // prefixCountryCode. Both phone checks write the same message, so a body that fails
            // both adds 2 to the count.
            if (binding.rbPhoneNo.isChecked &&
                PhoneNumberUtils.formatNumberToE164(phonePrefix + phone, prefixCountryCode) == null
            ) {
                binding.ipcPhone.errorMessage = context.getString(R.string.error_phone_message)
                errors++
            }

            if (binding.rbEmailNo.isChecked && !email.matches(Regex("^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]+$"))
            ) {
                binding.itcEmail.errorMessage = context.getString(R.string.error_email_message)
                errors++
            }

            return errors
        }

        /**
         * Private methods
         */

        private fun resetErrorFields() {
            binding.itcName.errorMessage = null
            binding.itcSurname.errorMessage = null
            binding.itcEmail.errorMessage = null
            binding.itcPassport.errorMessage = null
            binding.ipcPhone.errorMessage = null
        }
    }


    /**
     * Overriding methods
     */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without attaching to the parent, because RecyclerView attaches it
        // itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_group_user, parent, false)

        return ViewHolder(view, mContext)
    }

    override fun getItemCount(): Int = mValues.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Resetting first keeps a recycled holder from showing the previous row's radio and
        // enabled states before this item's values are applied.
        initHolder(holder)
        val item = mValues[position]

        holder.binding.let {
            // Rows are numbered from 1, so position 0 shows the passenger string followed by " 1".
            it.tvGroupUserTitle.text = "${mContext.getString(R.string.passenger)} ${position + 1}"
            it.itcName.text = item.name
            it.itcSurname.text = item.surname
            it.itcPassport.text = item.idCard
            // Only values 1 and 2 select a gender radio; any other value leaves both radios as
            // they were.
            when (item.sex.toInt()) {
                1 -> it.rbMaleGender.isChecked = true
                2 -> it.rbFemaleGender.isChecked = true
            }

            // Parent phone keeps the phone input disabled and empty. Own phone enables it and
            // fills in the stored prefix and body.
            if (item.isParentPhone) {
                it.rbPhoneYes.isChecked = true
                AppUtilities.setEnabledViews(it.ipcPhone, false)
                it.ipcPhone.setPhoneNumber(null, null)
            } else {
                it.rbPhoneNo.isChecked = true
                AppUtilities.setEnabledViews(it.ipcPhone, true)
                it.ipcPhone.setPhoneNumber(item.phonePrefix, item.phoneBody)
            }
            if (item.isParentEmail) {
                it.rbEmailYes.isChecked = true
                it.itcEmail.setText(null)
                AppUtilities.setEnabledViews(it.itcEmail, false)
                it.itcEmail.text = ""
            } else {
                it.rbEmailNo.isChecked = true
                it.itcEmail.setText(item.email)
                AppUtilities.setEnabledViews(it.itcEmail, true)
            }

            // If only one person, then hide delete button
            if (position == 0 && mValues.size == 1) {
                it.ivDelete.visibility = View.GONE
            } else {
                it.ivDelete.visibility = View.VISIBLE
            }
        }

        // bindingAdapterPosition is read at click time, so the reported index stays current after
        // rows above are removed, unlike the position captured at bind time.
        holder.binding.ivDelete.setOnClickListener {
            mListener.onGroupUserDeleted(holder.bindingAdapterPosition)
        }

        // These handlers only toggle the enabled state; the item in mValues is not changed here.
        holder.binding.rbPhoneYes.setOnClickListener {
            AppUtilities.setEnabledViews(holder.binding.ipcPhone, false)
        }
        holder.binding.rbPhoneNo.setOnClickListener {
            AppUtilities.setEnabledViews(holder.binding.ipcPhone, true)

        }
        holder.binding.rbEmailYes.setOnClickListener {
            AppUtilities.setEnabledViews(holder.binding.itcEmail, false)
        }
        holder.binding.rbEmailNo.setOnClickListener {
            AppUtilities.setEnabledViews(holder.binding.itcEmail, true)
        }
    }

    /**
     * Private methods
     */

    private fun initHolder(holder: ViewHolder) {
        holder.binding.let {
            // Length 50 matches the upper bound of the name and surname patterns in
            // validateFields.
            it.itcName.setInputFilters(
                arrayOf(
                    InputFilter.LengthFilter(50)
                )
            )
            it.itcSurname.setInputFilters(
                arrayOf(
                    InputFilter.LengthFilter(50)
                )
            )
            // These defaults, with Yes selected and inputs disabled, are then overridden by
            // onBindViewHolder from the item.
            it.rbPhoneYes.isChecked = true
            AppUtilities.setEnabledViews(it.ipcPhone, false)
            it.rbEmailYes.isChecked = true
            AppUtilities.setEnabledViews(it.itcEmail, false)
        }
    }
}
