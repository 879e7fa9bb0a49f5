/*
 * Shows one editable accommodation row per GroupUser and reads the edits back out through each
 * ViewHolder. On each bind, initHolder resets input limits and the region list, then the row is
 * filled from the model. Two spinner listeners are chained: picking a region reloads the province
 * list for that region, and picking a province prefills the zip code. Callers read results with
 * getAccommodation, getSeat and getParentAccommodation on each holder, and use validateFields to
 * get an error count.
 */
package com.drarimex.spain.th.ui.simpleForm.steps.stepThree

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView

import androidx.recyclerview.widget.RecyclerView

import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.RowAccommodationBinding
import com.drarimex.spain.th.enums.ProvinceEnum
import com.drarimex.spain.th.enums.RegionEnum
import com.drarimex.spain.th.models.group.Accommodation
import com.drarimex.spain.th.models.group.GroupUser
import com.drarimex.spain.th.utils.AppUtilities

class SimpleAccommodationAdapter (
    private val mValues: ArrayList<GroupUser>,
    val mContext: Context
) : RecyclerView.Adapter<SimpleAccommodationAdapter.ViewHolder>() {

    /**
     * Each bind overwrites this with the province of the row being bound, but only when that row
     * has an accommodation, so it holds the province of the most recently bound such row.
     */
    var provinceEnum: ProvinceEnum? = null

    /**
     * The holder gets the adapter's mContext, not parent.context, and uses it for its error
     * strings.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.row_accommodation, parent, false),
                mContext
            )

    override fun getItemCount(): Int = mValues.size

    /**
     * The preselected province comes from this row's own accommodation, not from the adapter-wide
     * provinceEnum.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Runs first on every bind, so a recycled holder gets its length filters and a fresh
        // region list before this row's values are written.
        initHolder(holder)

        val groupUser = mValues[position]
        val accommodation = groupUser.accommodation
        // This is null when the row has no accommodation, so no province is preselected.
        val rowProvince = accommodation?.let { ProvinceEnum.getProvinceFromCode(it.accommodationProvince) }

        holder.binding.apply {
            tvPassengerName.text = groupUser.name
            tvPassengerId.text = groupUser.idCard
            itcSeat.setText(groupUser.seat)
            iscCcaaHotel.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                    // The selected region name is mapped back to its enum, and the province
                    // spinner is refilled with only that region's provinces. The row's stored
                    // province is then selected again, because refilling the list drops the
                    // earlier choice.
                    val regionEnum = RegionEnum.getRegionFromName(iscCcaaHotel.getOptionSelected())
                    iscProvinceHotel.setSpinnerOptions(ProvinceEnum.getProvinceNameListByCCAA(regionEnum!!), null)
                    if(rowProvince != null) {
                        iscProvinceHotel.setOptionSelected(rowProvince.provinceName)
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) { }

            })

            iscProvinceHotel.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                    // Prefills the zip code with the province prefix, otherwise restores the stored one
                    val provinceEnum = ProvinceEnum.getProvinceFromName(
                        iscProvinceHotel.getOptionSelected()
                    )
                    provinceEnum?.let {
                        itcZipCode.setText(provinceEnum.prefix)
                        itcZipCode.requestFocus()
                        // The keyboard opens on the zip field so the user can type the digits
                        // after the prefix; validateFields accepts only exactly five digits.
                        val imm: InputMethodManager =
                            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(itcZipCode, InputMethodManager.SHOW_IMPLICIT)
                    } ?: run {
                        accommodation?.accommodationZipCode?.let {
                            // An empty stored zip code is not written, so the field keeps whatever
                            // text it already has.
                            if (it != "") {
                                itcZipCode.setText(accommodation.accommodationZipCode)
                            }
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) { }

            })

            rowProvince?.let { province ->
                iscProvinceHotel.setOptionSelected(province.provinceName)
            }

            // The initial radio state comes from the model, and the Yes choice locks the
            // accommodation fields.
            if (groupUser.isParentAccommodationAddress) {
                rbAddressYes.isChecked = true
                AppUtilities.setEnabledViews(llAccommodation, false)
            } else {
                rbAddressNo.isChecked = true
                AppUtilities.setEnabledViews(llAccommodation, true)
            }

            // These click handlers only enable or disable the fields and do not update groupUser.
            // The choice is read back later through getParentAccommodation.
            rbAddressYes.setOnClickListener {
                AppUtilities.setEnabledViews(holder.binding.llAccommodation, false)
            }

            rbAddressNo.setOnClickListener {
                AppUtilities.setEnabledViews(holder.binding.llAccommodation, true)
            }

            accommodation?.let { accommodation ->
                itcHotel.setText(accommodation.accommodationName)
                itcAddressHotel.setText(accommodation.accommodationAddress)
                itcApartment.setText(accommodation.accommodationNumber)
                itcCityHotel.setText(accommodation.accommodationCity)
                itcZipCode.setText(accommodation.accommodationZipCode)

                // The spinner is selected by display name, so the stored region code is turned
                // into its enum and then matched against the name list to find the string to
                // select.
                RegionEnum.getRegionFromCode(accommodation.accommodationRegion)?.let { region ->
                    RegionEnum.getRegionNameList().firstOrNull { RegionEnum.getRegionFromName(it) == region }
                        ?.let { iscCcaaHotel.setOptionSelected(it) }
                }
                provinceEnum = ProvinceEnum.getProvinceFromCode(accommodation.accommodationProvince)
            }
        }
    }

    inner class ViewHolder(
        view: View,
        private val context: Context
    ) : RecyclerView.ViewHolder(view) {
        val binding = RowAccommodationBinding.bind(view)

        /**
         * Builds a new Accommodation from the current widget contents instead of changing the
         * bound model.
         */
        fun getAccommodation(): Accommodation {
            val accommodation = Accommodation()

            accommodation.apply {
                accommodationName = binding.itcHotel.getText()
                accommodationAddress = binding.itcAddressHotel.getText()
                accommodationNumber = binding.itcApartment.getText()
                accommodationCity = binding.itcCityHotel.getText()
                accommodationZipCode = binding.itcZipCode.getText()

                val regionEnum = RegionEnum.getRegionFromName(binding.iscCcaaHotel.getOptionSelected())
                // A province code is kept only when the region resolves. With no valid region,
                // both the province and the region are stored as null.
                accommodationProvince = regionEnum?.let {
                    val provinceEnum = ProvinceEnum.getProvinceFromName(binding.iscProvinceHotel.getOptionSelected())
                    provinceEnum?.code
                }
                accommodationRegion = regionEnum?.code
            }

            return accommodation
        }

        fun getSeat() = binding.itcSeat.getText()

        fun getParentAccommodation() = binding.rbAddressYes.isChecked

        /**
         * Clears old errors first, so the count and the messages reflect only this run. When Yes
         * is checked nothing is validated, and the method returns 0.
         */
        fun validateFields(): Int {
            var errorsFound = 0
            resetErrorFields()

            val seat = binding.itcSeat.getText()
            val hotel = binding.itcHotel.getText()
            val addressHotel = binding.itcAddressHotel.getText()
            val apartment = binding.itcApartment.getText()
            val cityHotel = binding.itcCityHotel.getText()
            val zipCodeHotel = binding.itcZipCode.getText()

            var regionHotel = RegionEnum.getRegionFromName(binding.iscCcaaHotel.getOptionSelected())?.code

            if (binding.rbAddressNo.isChecked) {
                // The name must start with a letter or digit (ñ and ç included) and be at least
                // two characters long. "A" fails, "A1" passes, and an empty field is skipped.
                if (hotel.isNotEmpty() && !hotel.matches(Regex("^[a-zA-Z0-9\u00f1\u00d1\u00e7\u00c7][a-zA-Z0-9\u00f1\u00d1\u00e7\u00c7 ]+$"))) {
                    binding.itcHotel.setErrorMessage(context.getString(R.string.error_hotel_message))
                    errorsFound++
                }
                // The seat must be one or two digits followed by one letter from A to L. "12C"
                // passes and "13M" fails; the three-character input limit fits the longest valid
                // seat.
                if (seat.isNotEmpty() && !seat.matches(Regex("^[0-9]{1,2}[a-lA-L]$"))) {
                    binding.itcSeat.setErrorMessage(context.getString(R.string.error_seat_message))
                    errorsFound++
                }
                if (addressHotel.isNotEmpty() && !addressHotel.matches(Regex("^[a-zA-Z0-9\u00f1\u00d1\u00e7\u00c7][a-zA-Z0-9\u00f1\u00d1\u00e7\u00c7 ]+$"))) {
                    binding.itcAddressHotel.setErrorMessage(context.getString(R.string.error_address_hotel_message))
                    errorsFound++
                }
                if (apartment.isNotEmpty() && !apartment.matches(Regex("^[a-zA-Z\u00f1\u00d1\u00e7\u00c70-9 ]+$"))) {
                    binding.itcApartment.setErrorMessage(context.getString(R.string.error_address_hotel_message))
                    errorsFound++
                }
                // The city has no emptiness check, and the pattern needs at least two letters or
                // spaces. An empty city therefore always counts as an error, which makes it
                // required.
                if (!cityHotel.matches(Regex("^[a-zA-Z\u00f1\u00d1\u00e7\u00c7][a-zA-Z\u00f1\u00d1\u00e7\u00c7 ]+$"))) {
                    binding.itcCityHotel.setErrorMessage(context.getString(R.string.error_city_hotel_message))
                    errorsFound++
                }
                // The region is required. The check fails when the selected name does not resolve
                // to a region, or when the resolved code equals the hint text.
                if (regionHotel == null || regionHotel == context.getString(R.string.ccaa_hotel_hint)) {
                    binding.iscCcaaHotel.setErrorMessage(context.getString(R.string.error_required_field_message))
                    errorsFound++
                }
                // The zip code is optional, but when filled it must be exactly five digits. This
                // matches the five-character filter and the numeric input type set in initHolder.
                if (zipCodeHotel.isNotEmpty() && !zipCodeHotel.matches(Regex("^\\d{5}$"))) {
                    binding.itcZipCode.setErrorMessage(context.getString(R.string.error_zip_code_hotel_message))
                    errorsFound++
                }
            }

            return errorsFound
        }

        /**
         * Clears the province error too, even though validateFields never sets one.
         */
        private fun resetErrorFields() {
            binding.apply {
                itcSeat.setErrorMessage(null)
                itcHotel.setErrorMessage(null)
                itcAddressHotel.setErrorMessage(null)
                itcApartment.setErrorMessage(null)
                itcCityHotel.setErrorMessage(null)
                iscProvinceHotel.setErrorMessage(null)
                iscCcaaHotel.setErrorMessage(null)
                itcZipCode.setErrorMessage(null)
            }
        }
    }

    private fun initHolder(holder: ViewHolder) {
        holder.binding.apply {
            // The maximum lengths here line up with the validation patterns: 3 for the seat (such
            // as "12C") and 5 for the zip code.
            itcSeat.setInputFilters(arrayOf(InputFilter.LengthFilter(3)))

            itcHotel.setInputFilters(arrayOf(InputFilter.LengthFilter(20)))
            itcAddressHotel.setInputFilters(arrayOf(InputFilter.LengthFilter(30)))
            itcApartment.setInputFilters(arrayOf(InputFilter.LengthFilter(5)))
            itcCityHotel.setInputFilters(arrayOf(InputFilter.LengthFilter(30)))
            itcZipCode.setInputFilters(arrayOf(InputFilter.LengthFilter(5)))
            itcZipCode.setInputType(InputType.TYPE_CLASS_NUMBER)
            iscCcaaHotel.setSpinnerOptions(RegionEnum.getRegionNameList(), null)
        }
    }
}
