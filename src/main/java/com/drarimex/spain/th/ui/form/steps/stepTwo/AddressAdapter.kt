/*
 * Shows one address-entry row per group user in a RecyclerView, prefills it from that user's
 * stored permanent address, and switches between a Spanish province spinner and a free-text state
 * field depending on the chosen country. On each bind, onBindViewHolder first resets the recycled
 * holder through initHolder. It then sets length limits and listeners, writes the stored values,
 * and calls updateCountry so the visible state control matches the stored country. The adapter
 * only reads the user list. The holder's getPermanentAddress, getParentAddress and validateFields
 * read back whatever is currently on screen.
 */
package com.drarimex.spain.th.ui.form.steps.stepTwo

import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView

import androidx.recyclerview.widget.RecyclerView

import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.RowAddressBinding
import com.drarimex.spain.th.enums.ProvinceEnum
import com.drarimex.spain.th.models.group.GroupUser
import com.drarimex.spain.th.models.group.PermanentAddress
import com.drarimex.spain.th.utils.AppUtilities

/**
 * [AddressAdapter] class provides adapted view for displaying address content.
 *
 *
 * @param mValues Group users whose addresses are shown.
 * @param mContext Context for this class.
 */
class AddressAdapter(
    private val mValues: ArrayList<GroupUser>,
    val mContext: Context
) : RecyclerView.Adapter<AddressAdapter.ViewHolder>() {

    /**
     * Method called when the view holder is created.
     *
     * @param parent Parent group.
     * @param viewType View type
     *
     * @return new view holder created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // holder views itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_address, parent, false)
        return ViewHolder(view, mContext)
    }

    /**
     * Method called when a item has been binded in recycler list.
     *
     * @param holder View holder.
     * @param position binded position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are reused across positions, so the country exclusion, province options and
        // state length limit are reapplied before this user's data is written.
        initHolder(holder)

        val user = mValues[position]
        val userAddress = user.permanentAddress

        holder.binding.tvPassengerName.text = user.name
        holder.binding.tvPassengerId.text = user.idCard

        // Length caps per field: street 30, number 5, city 30, postal code 10 characters. Longer
        // typed or pasted input is cut at the cap.
        holder.binding.itcAddress.inputFilters =
            Array(1) { InputFilter.LengthFilter(30) }
        holder.binding.itcAddressNumber.inputFilters =
            Array(1) { InputFilter.LengthFilter(5) }
        holder.binding.itcCity.inputFilters = Array(1) { InputFilter.LengthFilter(30) }
        holder.binding.itcPostalCode.inputFilters =
            Array(1) { InputFilter.LengthFilter(10) }

        // On a country change, updateCountry shows the province spinner for "ES" and preselects
        // the stored province, or otherwise shows the free state field.
        holder.binding.iccCountry.countryCodePicker.setOnCountryChangeListener {
            updateCountry(holder, userAddress)
        }

        // This listener calls setStateCCAA with the whole user. For non-Spanish countries it also
        // writes the user's stored state text back into the state field.
        holder.binding.iccCountry.countryCodePicker.setOnCountryChangeListener {
            setStateCCAA(holder, user)
        }

        holder.binding.iscProvince.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Choosing a province whose prefix the postal code does not already start with
                    // prefills the postal code with that prefix and moves focus and the soft
                    // keyboard there so the user can complete it.
                    val selectedProvince = ProvinceEnum.getProvinceFromName(holder.binding.iscProvince.getOptionSelected())
                    if (selectedProvince != null &&
                        !holder.binding.itcPostalCode.text.toString().startsWith(selectedProvince.prefix.toString())
                    ) {
                        // The province's prefix replaces the whole postal code. Focus then moves
                        // there, and the soft keyboard is requested implicitly so the user can
                        // type the remaining digits.
                        holder.binding.itcPostalCode.setText(selectedProvince.prefix)
                        holder.binding.itcPostalCode.requestFocus()
                        val inputMethodManager: InputMethodManager =
                            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.showSoftInput(holder.binding.itcPostalCode, InputMethodManager.SHOW_IMPLICIT)
                    }
                }
            }

        // The yes/no radio choice comes from the stored flag. When the parent address is used,
        // every field in llAddress is disabled so it cannot be edited.
        if (user.isParentAddress) {
            holder.binding.rbAddressYes.isChecked = true
            AppUtilities.setEnabledViews(holder.binding.llAddress, false)
        } else {
            holder.binding.rbAddressNo.isChecked = true
            AppUtilities.setEnabledViews(holder.binding.llAddress, true)
        }

        // These click handlers only toggle whether the fields are enabled. The user's
        // isParentAddress is left unchanged, and the choice is read back later through
        // getParentAddress.
        holder.binding.rbAddressYes.setOnClickListener {
            AppUtilities.setEnabledViews(holder.binding.llAddress, false)
        }

        holder.binding.rbAddressNo.setOnClickListener {
            AppUtilities.setEnabledViews(holder.binding.llAddress, true)
        }

        // The stored values are written after the listeners are attached. Setting the country may
        // therefore already run the country listener.
        holder.binding.itcAddress.setText(userAddress.address)
        holder.binding.itcAddressNumber.setText(userAddress.addressNumber)
        holder.binding.itcState.setText(userAddress.stateTxt)
        holder.binding.itcCity.setText(userAddress.city)
        holder.binding.iccCountry.setCountry(userAddress.country)
        holder.binding.itcPostalCode.setText(userAddress.zipCode)

        // Called directly so the province spinner and state field match the stored country even if
        // no change event fires.
        updateCountry(holder, userAddress)

        // The stored stateTxt is looked up as a province code. If no province matches, the spinner
        // keeps the unselected options from initHolder.
        val addressProvince = ProvinceEnum.getProvinceFromCode(userAddress.stateTxt)
        if (addressProvince != null) {
            holder.binding.iscProvince.setSpinnerOptions(
                ProvinceEnum.getProvinceNameList(),
                addressProvince.provinceName
            )
        }
    }

    /**
     * Shows the province spinner for Spain, otherwise the free state field
     * filled with the user's stored state.
     */
    private fun setStateCCAA(holder: ViewHolder, groupUser: GroupUser) {
        // Only the country code "ES" selects the province spinner. Every other code, including an
        // empty selection, shows the free state field.
        var isCCAASelected = false
        val countryCode = holder.binding.iccCountry.countryCodePicker.selectedCountryNameCode
        if (countryCode == "ES") {
            isCCAASelected = true
        }

        if (isCCAASelected) {
            holder.binding.iscProvince.visibility = View.VISIBLE
            holder.binding.itcState.visibility = View.GONE
        } else {
            holder.binding.iscProvince.visibility = View.GONE
            holder.binding.itcState.visibility = View.VISIBLE
            holder.binding.itcState.setText(groupUser.permanentAddress.stateTxt)
        }
    }

    /**
     * This method is used to show or hide state region or CCAA based on country
     * selected
     */
    private fun updateCountry(holder: ViewHolder, userAddress: PermanentAddress) {
        // This has the same country check as setStateCCAA. The difference is the Spanish branch,
        // where the province matching the stored state code is reselected instead of the state
        // text being reset.
        var isCCAASelected = false
        val countryCode = holder.binding.iccCountry.countryCodePicker.selectedCountryNameCode
        if (countryCode == "ES") {
            isCCAASelected = true
        }

        if (isCCAASelected) {
            holder.binding.iscProvince.visibility = View.VISIBLE
            holder.binding.itcState.visibility = View.GONE
            val addressProvince = ProvinceEnum.getProvinceFromCode(userAddress.stateTxt)
            if (addressProvince != null) {
                holder.binding.iscProvince.setSpinnerOptions(
                    ProvinceEnum.getProvinceNameList(),
                    addressProvince.provinceName
                )
            }
        } else {
            holder.binding.iscProvince.visibility = View.GONE
            holder.binding.itcState.visibility = View.VISIBLE
        }
    }

    /**
     * Method used to init holder values.
     *
     * @param holder View holder.
     */
    private fun initHolder(holder: ViewHolder) {
        // "XK" is removed from the picker's country choices for every row.
        holder.binding.iccCountry.setExcludedCountries(
            "XK"
        )
        // Passing null as the selection leaves the full province list with nothing chosen, which
        // clears any province left over from another user.
        holder.binding.iscProvince.setSpinnerOptions(ProvinceEnum.getProvinceNameList(), null)
        holder.binding.itcState.inputFilters =
            Array(1) {
                InputFilter.LengthFilter(
                    20
                ) }
    }

    /**
     * This method is used to return the number of items in the list
     *
     * @return count of items.
     */
    override fun getItemCount(): Int = mValues.size

    /**
     * Holds the row binding and turns the row's current inputs into model data and validation
     * results.
     */
    inner class ViewHolder(view: View, private val context: Context) : RecyclerView.ViewHolder(view) {


        val binding: RowAddressBinding

        init {
            // Binding is done once per holder, and every later read and write goes through this
            // binding.
            binding = RowAddressBinding.bind(view)
        }

        /**
         * Builds a new PermanentAddress from the fields as they are now, without touching the
         * user's stored one.
         */
        fun getPermanentAddress(): PermanentAddress {
            val permanentAddress = PermanentAddress()
            permanentAddress.address = binding.itcAddress.text
            permanentAddress.city = binding.itcCity.text
            permanentAddress.zipCode = binding.itcPostalCode.text

            val countryCode = binding.iccCountry.countryCodePicker.selectedCountryNameCode
            permanentAddress.country = countryCode

            // For "ES" the state is the selected province's code, or "" when no province or code
            // is chosen. For other countries it is the free text as typed.
            val stateCode: String
            if (countryCode == "ES") {
                val selectedProvince = ProvinceEnum.getProvinceFromName(binding.iscProvince.getOptionSelected())
                stateCode = if (selectedProvince != null) {
                    selectedProvince.code ?: ""
                } else {
                    ""
                }
            } else {
                stateCode = binding.itcState.text
            }
            permanentAddress.stateTxt = stateCode

            permanentAddress.addressNumber = binding.itcAddressNumber.text

            return permanentAddress
        }

        fun getParentAddress(): Boolean {
            return binding.rbAddressYes.isChecked
        }

        /**
         * Returns the number of invalid fields, so 0 means the row passed. Each failing field also
         * shows its own error message.
         */
        fun validateFields() : Int {
            // Errors from the previous run are cleared first, so fields the user has since
            // corrected no longer show a message.
            resetErrorFields()
            var validationErrorCount = 0
            //check validation only when address is not set as the parent address
            if (binding.rbAddressNo.isChecked) {
                //check fields validation
                val address = binding.itcAddress.text
                val addressNumber = binding.itcAddressNumber.text
                val city = binding.itcCity.text
                val state: String
                val countryCode = binding.iccCountry.countryCodePicker.selectedCountryNameCode
                if (countryCode == "ES") {
                    val selectedProvince = ProvinceEnum.getProvinceFromName(binding.iscProvince.getOptionSelected())
                    state = if (selectedProvince != null) {
                        if (selectedProvince.code != null) {
                            selectedProvince.code
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                } else {
                    state = binding.itcState.text
                }
                val postalCode = binding.itcPostalCode.text

                // matches() needs the whole text to match even without a leading anchor. The
                // address must start with a letter, digit, ñ or ç and have at least two
                // characters. For example, "Calle 5" passes while "C" and "Calle-5" fail.
                val regexAddress = Regex("[a-zA-Z0-9\u00f1\u00d1\u00e7\u00c7][a-zA-Z0-9\u00f1\u00d1\u00e7\u00c7 ]+$")

                if (!regexAddress.matches(address)) {
                    binding.itcAddress.setErrorMessage(context.getString(R.string.error_address_message))
                    validationErrorCount++
                }

                // The number allows one or more letters, digits, ñ, ç or spaces, so "12B" passes
                // and "12-B" fails.
                val regexNormal = Regex("^[a-zA-Z0-9\u00f1\u00d1\u00e7\u00c7 ]+$")

                if (!regexNormal.matches(addressNumber)) {
                    binding.itcAddressNumber.setErrorMessage(context.getString(R.string.error_street_message))
                    validationErrorCount++
                }

                // City and non-Spanish state need at least two characters, starting with a letter.
                // Only ASCII letters plus ñ, Ñ, ç and Ç are allowed, with spaces. For example,
                // "San Sebastian" passes, while "A" and "Alcala 2" fail.
                val regexNormalText = Regex("^[a-zA-Z\u00f1\u00d1\u00e7\u00c7][a-zA-Z\u00f1\u00d1\u00e7\u00c7 ]+$")

                if (!regexNormalText.matches(city)) {
                    binding.itcCity.setErrorMessage(context.getString(R.string.error_city_message))
                    validationErrorCount++
                }

                // For Spain only a chosen province is required, because the value already comes
                // from the fixed province list.
                if (countryCode == "ES") {
                    if (state.isBlank()) {
                        binding.iscProvince.setErrorMessage(context.getString(R.string.error_required_field_message))
                        validationErrorCount++
                    }
                } else {
                    if (!regexNormalText.matches(state)) {
                        binding.itcState.setErrorMessage(context.getString(R.string.error_state_message))
                        validationErrorCount++
                    }
                }

                val hasPostalCode = postalCode.isNotBlank()

                // The postal code is optional; it is only checked when filled in
                if (hasPostalCode) {
                    // When filled in, the postal code may contain only ASCII letters, digits and
                    // spaces. For example, "28001" and "SW1A 1AA" pass and "28-001" fails.
                    val regexNormalAddress = Regex("^[a-zA-Z0-9 ]+$")
                    if (!regexNormalAddress.matches(postalCode)) {
                        binding.itcPostalCode.setErrorMessage(context.getString(R.string.error_zip_code_message))
                        validationErrorCount++
                    }
                }
            }

            return validationErrorCount
        }

        /**
         * Passing null removes any error message on every validated field, including both state
         * controls, whichever one is visible.
         */
        private fun resetErrorFields() {
            binding.itcAddress.setErrorMessage(null)
            binding.itcAddressNumber.setErrorMessage(null)
            binding.itcCity.setErrorMessage(null)
            binding.iscProvince.setErrorMessage(null)
            binding.itcState.setErrorMessage(null)
            binding.itcPostalCode.setErrorMessage(null)
            binding.itcAddress.setErrorMessage(null)
        }
    }
}
