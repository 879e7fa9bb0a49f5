/*
 * Runs the third step of a form: the flight, seat and departure date, plus either a transit
 * destination or a Spanish accommodation address, and per-passenger accommodation for group forms.
 * onCreateView calls initView, which loads the FormDB record from Realm and shows either the
 * transit section or the address section, and then initData, which fills the widgets from that
 * record. Picker listeners keep the shared fields regionEnumSelected, provinceEnumSelected, cities
 * and countryArriveDate in step with the user's choices. The host calls checkStepCompleted to
 * validate everything. Only when no field has an error does it write the step back to Realm
 * through FormDBHelper, including each group passenger's accommodation and seat.
 */
package com.drarimex.spain.th.ui.simpleForm.steps.stepThree

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.core.text.HtmlCompat

import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.FragmentSimpleFormStepThreeBinding
import com.drarimex.spain.th.db.form.FormDB
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.enums.ProvinceEnum
import com.drarimex.spain.th.enums.RegionEnum
import com.drarimex.spain.th.models.Airline
import com.drarimex.spain.th.models.City
import com.drarimex.spain.th.models.group.Accommodation
import com.drarimex.spain.th.models.group.GroupUser
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.common.BaseFragment
import com.drarimex.spain.th.ui.components.InputDateComponent
import com.drarimex.spain.th.ui.components.InputSearchableSelectorComponent
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.utils.DateUtilities
import com.drarimex.spain.th.utils.MasterDataSerializer

import io.realm.Realm

import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A null formId leaves the inherited formId as it was; the non-null path copies the argument in
 * the init block.
 */
class SimpleFormStepThreeFragment(formId: Int? = null): BaseFragment() {

    private var _binding: FragmentSimpleFormStepThreeBinding? = null
    /**
     * Throws if read while _binding is null, so it is only usable between onCreateView and the
     * view's release.
     */
    private val binding get() = _binding!!

    private var airlines: ArrayList<Airline>? = null

    private var formDB: FormDB? = null

    private var cities: ArrayList<City>? = null
    private var regionEnumSelected: RegionEnum? = null
    private var provinceEnumSelected: ProvinceEnum? = null

    /**
     * Starts as the stored destination arrival date and is replaced only by a valid pick in the
     * transit date listener. checkStepCompleted saves this value rather than re-reading the
     * widget.
     */
    internal var countryArriveDate: Date? = null

    private var isTransit: Boolean? = null

    /**
     * Holds GroupUser copies built from the form's group users, in adapter order, so index i
     * matches RecyclerView position i during validation and saving.
     */
    private val uniqueUserList: ArrayList<GroupUser> = ArrayList()
    private var accommodationAdapter: SimpleAccommodationAdapter? = null

    // formId stays -1 when the constructor receives null.
    init {
        if (formId != null) {
            this.formId = formId
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSimpleFormStepThreeBinding.inflate(inflater, container, false)
        initView()
        initData()
        return binding.root
    }

    private fun initView() {
        // Opens the default Realm only when the base fragment has none yet, so an instance that is
        // already open is reused.
        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }
        formDB = FormDBHelper.getFormDB(realm, formId)
        // Without a stored form, no section is shown and the rest of the view setup is skipped.
        if (formDB == null) return

        // Three characters is the longest seat the validation regex accepts: two digits plus a
        // letter, for example "12C".
        binding.itcSeat.setInputFilters(arrayOf<InputFilter>(
            InputFilter.LengthFilter(3)
        ))

        // Transit forms hide the address block and show the destination block; other forms do the
        // reverse.
        if (formDB!!.isTransit()) {
            binding.llAddress.visibility = View.GONE
            binding.llTransit.visibility = View.VISIBLE
            initTransitView()
        } else {
            binding.llAddress.visibility = View.VISIBLE
            binding.llTransit.visibility = View.GONE
            initAccommodationAddressView()
        }

        binding.tvImportantNote.text = HtmlCompat.fromHtml(getString(R.string.important_note), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    private fun initTransitView() {
        // Spain is removed from the destination choices, because a transit passenger's next
        // country cannot be Spain.
        binding.iccArriveCountry.setExcludedCountries("ES")

    }

    private fun initAccommodationAddressView() {
        initRegionSpinner()
    }

    private fun initRegionSpinner() {
        binding.iscCCAAHotel.setSpinnerOptions(RegionEnum.getRegionNameList(), null)
        setRegionSpinnerListener()
    }

    private fun initData() {
        binding.itcFlightNumber.setText(formDB!!.getFlight())
        binding.itcSeat.setText(formDB!!.getSeat())
        if (formDB!!.getArrivalDate() != null) {
            binding.idcArriveDate.setDate(formDB!!.getArrivalDate())
            // The stored arrival date is passed as the departure picker's max calendar, tying the
            // two dates together.
            binding.idcDepartureDate.setMaxCalendar(Calendar.getInstance().apply { this.time = formDB!!.getArrivalDate()!! })
        }
        if (formDB!!.getDepartureDate() != null) {
            binding.idcDepartureDate.setDate(formDB!!.getDepartureDate())
        }
        // Once the form is flagged as CVD-validated, the departure date can no longer be edited.
        if (formDB!!.isCvdValidated()) {
            binding.idcDepartureDate.setInputEnabled(false)
        }

        initAirlinePickerData()

        // Cached so that checkStepCompleted can pick the transit or address validation branch
        // without querying the DB again.
        isTransit = formDB!!.isTransit()
        if (isTransit!!) {
            initTransitViewData()
        } else {
            initAccommodationAddressData()
        }

        if (formDB!!.isGroupForm()) {
            initGroups()
        }
    }

    private fun initAirlinePickerData() {
        airlines = MasterDataSerializer.getAirLineList(activity)

        var airLine = formDB!!.getAirLine()
        val airlineSelected = MasterDataSerializer.getAirlineNameFromICAOorIATACode(airlines!!, airLine)
        // An empty name means the stored code matched no airline. The code is then derived from
        // the stored flight number, and that derived code also drives the seat rule below.
        if (airlineSelected == ""){
            airLine = MasterDataSerializer.getAirlineICAOorIATACodeFromFilghtNumber(airlines!!, formDB!!.getFlight()!!)
            binding.isscAirLine.setSelectedItem(MasterDataSerializer.getAirlineNameFromICAOorIATACode(airlines!!, airLine))
        } else binding.isscAirLine.setSelectedItem(airlineSelected)

        // These airline codes use a fixed seat
        if (airLine == "FBO" || airLine == "FGO") {
            // For these two codes the seat is forced to "00A" and locked, overriding the stored
            // seat set earlier in initData.
            binding.itcSeat.setText("00A")
            binding.itcSeat.setInputEnabled(false)
        } else {
            binding.itcSeat.setText(formDB!!.getSeat())
            binding.itcSeat.setInputEnabled(true)
        }

        binding.isscAirLine.setListOptions(MasterDataSerializer.getAirlinesNamesList(airlines!!))
        binding.isscAirLine.setOnItemSelectedListener(object : InputSearchableSelectorComponent.OnItemSelectedListener {
            override fun onItemSelected(item: String?) {
                // A new pick is mapped back to its IATA code. Choosing any airline other than the
                // two fixed-seat codes clears the seat and unlocks it.
                val airlineID = MasterDataSerializer.getAirlineIATACodeFromName(airlines!!, item)
                if (airlineID == "FBO" || airlineID == "FGO") {
                    binding.itcSeat.setText("00A")
                    binding.itcSeat.setInputEnabled(false)
                } else {
                    binding.itcSeat.setText("")
                    binding.itcSeat.setInputEnabled(true)
                }
            }
        })
    }

    private fun initTransitViewData() {
        if (formDB!!.getArrivalCountry() != null) {
            // The stored code is lower-cased before being handed to the country picker. When no
            // country is stored, "DE" is preselected.
            binding.iccArriveCountry.setCountry(formDB!!.getArrivalCountry()!!.lowercase(Locale.getDefault()))
        } else {
            binding.iccArriveCountry.setCountry("DE")
        }
        countryArriveDate = formDB!!.getDestinationArrivalDate()
        if (formDB!!.getDestinationArrivalDate() != null) {
            binding.idcCountryArriveDate.setDate(formDB!!.getDestinationArrivalDate())
        }

        setTransitArrivalDatePickerListener()
    }

    private fun initAccommodationAddressData() {
        var isAccommodationFromPermanentAddress = false
        // Any exception while reading the accommodation flag is swallowed, so the form is treated
        // as not using the permanent address.
        try {
            isAccommodationFromPermanentAddress = formDB!!.getAccommodation().isAccommodationFromPermanentAddress()
        } catch (e: Exception) {}

        loadCities()

        // Three cases apply. A non-ES form loads the accommodation fields. An ES form that reuses
        // the permanent address fills and locks the pickers from the permanent address. Any other
        // ES form disables the city picker first, and setAccommodationDirectionData re-enables it
        // only if a stored region resolves.
        if (formDB!!.getCountry() != "ES") {
            setAccommodationDirectionData()
        } else {
            if (isAccommodationFromPermanentAddress) {
                setPermanentDirectionData()
            } else {
                binding.isscCityHotel.setInputEnabled(false)
                setAccommodationDirectionData()
            }
        }
    }

    private fun setPermanentDirectionData() {

        //Picker Province
        val provinceEnum = ProvinceEnum.getProvinceFromCode(formDB!!.getStateTxt())
        if (provinceEnum != null) {
            //Picker Region
            provinceEnum.regionEnum?.let {
                regionEnumSelected = it
                binding.iscCCAAHotel.setOptionSelected(it.regionName)
            }
            provinceEnumSelected = provinceEnum
        }
        // The city list is narrowed by whichever region and province were resolved; either may
        // still be null here.
        cities = MasterDataSerializer.getCitiesList(context, regionEnumSelected, provinceEnumSelected)

        //Picker City
        formDB!!.getCity()?.let { binding.isscCityHotel.setSelectedItem(it) }
        binding.isscCityHotel.setListOptions(MasterDataSerializer.getCitiesNamesList(cities!!))
        // Both pickers are locked because these values mirror the permanent address.
        enableDisableOptions(false)
    }

    private fun setAccommodationDirectionData() {
        binding.isscCityHotel.setSelectedItem(formDB!!.getAccommodation().getAccommodationCity())

        val accommodationRegionEnum = RegionEnum.getRegionFromCode(formDB!!.getAccommodation().getAccommodationRegion())
        accommodationRegionEnum?.let { it ->
            regionEnumSelected = it
            binding.iscCCAAHotel.setOptionSelected(it.regionName)
            // A city can be chosen only once a region is known; this is the place that unlocks it
            // after initAccommodationAddressData disabled it.
            binding.isscCityHotel.setInputEnabled(true)
        }

        val provinceEnum = ProvinceEnum.getProvinceFromCode(formDB!!.getAccommodation().getAccommodationProvince())
        provinceEnum?.let { provinceEnumSelected = it }

        cities = MasterDataSerializer.getCitiesList(context, regionEnumSelected, provinceEnumSelected)
        formDB!!.getAccommodation().getAccommodationCity()?.let { binding.isscCityHotel.setSelectedItem(it) }
        binding.isscCityHotel.setListOptions(MasterDataSerializer.getCitiesNamesList(cities!!))
    }

    private fun initGroups() {
        binding.llOthersAccommodation.visibility = View.VISIBLE
        // Each stored group user is wrapped in a new GroupUser and added to uniqueUserList, which
        // the adapter then displays.
        for (i in 0 until formDB!!.getGroupUsers().size) {
            uniqueUserList.add(GroupUser(formDB!!.getGroupUsers()[i]))
        }
        accommodationAdapter = SimpleAccommodationAdapter(uniqueUserList, requireContext())
        binding.rvGroupUsers.adapter = accommodationAdapter
    }

    private fun loadCities() {
        // Loads the unfiltered list with no region or province. The region and direction setters
        // replace it once a region or province is known.
        cities = MasterDataSerializer.getCitiesList(activity, null, null)
    }

    private fun setTransitArrivalDatePickerListener() {
        var countryArriveValidationDate = Calendar.getInstance()
        binding.idcCountryArriveDate.setOnDateSelectedListener(object : InputDateComponent.OnDateSelectedListener {
            override fun onDateSelected(date: Date) {
                val dateToValidate = Calendar.getInstance().apply { this.time = date }
                // Arrival dates in the past are rejected
                if (Calendar.getInstance().compareTo(dateToValidate) > 0) {
                    countryArriveValidationDate = Calendar.getInstance()
                    binding.idcCountryArriveDate.setText("")
                    binding.idcCountryArriveDate.setErrorMessage(getString(R.string.error_arrival_date_message))
                } else {
                    // A valid pick is stored and shown formatted, which clears any earlier error
                    // message.
                    countryArriveDate = dateToValidate.time
                    binding.idcCountryArriveDate.setText(DateUtilities.getStringDate(countryArriveDate))
                    binding.idcCountryArriveDate.setErrorMessage(null)
                }
            }
        })
    }

    private fun setRegionSpinnerListener() {
        binding.iscCCAAHotel.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // Position 0 is treated as "no region": the selection is cleared and the city
                // picker is rebuilt and locked.
                if (binding.iscCCAAHotel.getSelectedPosition() == 0) {
                    regionEnumSelected = null
                    resetCityPicker(false)
                } else if (regionEnumSelected == null || (regionEnumSelected != null && regionEnumSelected != RegionEnum.getRegionFromName(binding.iscCCAAHotel.getOptionSelected()))) {
                    regionEnumSelected = RegionEnum.getRegionFromName(binding.iscCCAAHotel.getOptionSelected())
                    resetCityPicker(true)
                }
            }
        })
    }

    private fun resetCityPicker(inputEnabled: Boolean) {
        // Rebuilds the city list from the current region and province and drops the selected city,
        // so a city from another region cannot remain selected.
        cities = MasterDataSerializer.getCitiesList(context, regionEnumSelected, provinceEnumSelected)
        binding.isscCityHotel.setSelectedItem(null)
        binding.isscCityHotel.setListOptions(MasterDataSerializer.getCitiesNamesList(cities!!))
        binding.isscCityHotel.setInputEnabled(inputEnabled)
    }

    private fun enableDisableOptions(enable: Boolean) {
        binding.iscCCAAHotel.setInputEnabled(enable)
        binding.isscCityHotel.setInputEnabled(enable)
    }

    /**
     * Clears old error marks, gathers the values, counts one error per failed rule and saves only
     * when the count is zero. It returns false and shows an alert dialog otherwise.
     */
    fun checkStepCompleted(): Boolean {
        resetErrorFields()

        // The selected airline name is turned back into its IATA code. An empty string means no
        // airline is selected, which fails the airline check below.
        val s_airLine = binding.isscAirLine.getSelectedItem()
            ?.let { MasterDataSerializer.getAirlineIATACodeFromName(airlines!!, it) } ?: ""
        val seatSelected = binding.itcSeat.getText()
        val destinationCountry = binding.iccArriveCountry.getCountryCodePicker().getSelectedCountryNameCode()
        var regionEnum: RegionEnum? = null
        // The region is read only for non-transit forms; transit forms keep regionCode empty.
        if (!isTransit!!) regionEnum = RegionEnum.getRegionFromName(binding.iscCCAAHotel.getOptionSelected())
        val regionCode = regionEnum?.code ?: ""
        val accommodationCity: String? = binding.isscCityHotel.getSelectedItem()
        var stepFiveFormReadyToUpload = true
        var errorCounter = 0

        // Validation of fields
        //Airlines validation
        if ((s_airLine == "")) {
            binding.isscAirLine.setErrorMessage("")
            errorCounter++
        }

        // Accepts one or two digits followed by a letter A to L in either case. For example, "7b"
        // and "12C" pass, while "12M" and "123" fail. An empty seat skips this check.
        val regex = "^[0-9]{1,2}[a-lA-L]$"
        //Seat validation
        if ((seatSelected.isNotEmpty())) {
            if (!Regex(regex).matches(seatSelected)) {
                binding.itcSeat.setErrorMessage(getString(R.string.error_seat_message))
                errorCounter++
            }
        }
        // For airlines other than the fixed-seat pair, a seat starting with "00" is flagged even
        // though it matches the regex, for example "00B". A seat such as "00M" fails both rules
        // and adds two errors.
        if ((s_airLine != "FBO" && s_airLine != "FGO")) {
            if (seatSelected.length > 1) {
                if (seatSelected.startsWith("00")) {
                    binding.itcSeat.setErrorMessage(getString(R.string.error_seat_message))
                    errorCounter++
                }
            }
        }

        //Departure date validation
        if (binding.idcDepartureDate.getDate() == null) {
            binding.idcDepartureDate.setErrorMessage(getString(R.string.error_required_field_message))
            errorCounter++
        }

        if (!isTransit!!) {
            //Region validation
            if ((regionCode == getString(R.string.ccaa_hotel_hint) || regionCode.isBlank())) {
                binding.iscCCAAHotel.setErrorMessage(getString(R.string.error_required_field_message))
                errorCounter++
            }

            // City validation
            if ((accommodationCity.isNullOrBlank())) {
                binding.isscCityHotel.setErrorMessage(getString(R.string.error_city))
                errorCounter++
            }
        } else {
            //Arrival date validation
            if (binding.idcCountryArriveDate.getDate() == null) {
                binding.idcCountryArriveDate.setErrorMessage(getString(R.string.error_required_field_message))
                errorCounter++
            }
        }

        // Each passenger row validates itself and returns its own error count. This relies on a
        // bound ViewHolder existing at every adapter position.
        for (i in 0 until uniqueUserList.size) {
            errorCounter += (binding.rvGroupUsers.findViewHolderForAdapterPosition(i) as SimpleAccommodationAdapter.ViewHolder).validateFields()
        }

        if (errorCounter == 0) {
            // The departure date is read again from its widget here. The destination arrival date
            // comes from countryArriveDate instead.
            saveData(s_airLine, seatSelected, accommodationCity, regionCode, countryArriveDate, binding.idcDepartureDate.getDate(), destinationCountry)
        } else {
            stepFiveFormReadyToUpload = false
            (context as BaseActivity).showSimpleAlertDialog(ModalImage.WRONG_ICON, getString(R.string.dialog_validation_error_title), getString(R.string.dialog_validation_error_message), null, null, false)
        }
        return stepFiveFormReadyToUpload
    }

    private fun resetErrorFields() {
        binding.isscAirLine.setErrorMessage(null)
        binding.itcSeat.setErrorMessage(null)
        binding.iscCCAAHotel.setErrorMessage(null)
        binding.isscCityHotel.setErrorMessage(null)
        binding.idcCountryArriveDate.setErrorMessage(null)
    }

    private fun saveData(airLine: String, seat: String, accommodationCity: String?, accommodationRegion: String,
                         destinationArrivalDate: Date?, departureDate: Date?, arrivalCountry: String) {
        // The seat is upper-cased before saving, so "12c" is stored as "12C". The fields that this
        // screen does not collect are passed as null or false.
        FormDBHelper.saveStepThree(realm, formId, airLine, seat.uppercase(Locale.getDefault()), false, null, null, null, accommodationCity, null,
                accommodationRegion, null, destinationArrivalDate, departureDate, arrivalCountry, null)
        saveGroupUsers()
    }

    private fun saveGroupUsers() {
        for (i in 0 until uniqueUserList.size) {
            val isAccommodationFromMainUser = (binding.rvGroupUsers
                .findViewHolderForAdapterPosition(i) as SimpleAccommodationAdapter.ViewHolder).getParentAccommodation()
            val newAccommodation = (binding.rvGroupUsers
                .findViewHolderForAdapterPosition(i) as SimpleAccommodationAdapter.ViewHolder).getAccommodation()
            val otherPassengerSeat = (binding.rvGroupUsers
                .findViewHolderForAdapterPosition(i) as SimpleAccommodationAdapter.ViewHolder).getSeat()
            // When a passenger reuses the main user's accommodation, an empty Accommodation is
            // saved with the flag set, instead of the row's own data.
            val accommodation = if (isAccommodationFromMainUser) Accommodation() else newAccommodation
            // Only passengers with a positive id are updated; rows with an id of zero or less are
            // not saved.
            if (uniqueUserList[i].getId() > 0)
                FormDBHelper.updatePassengerAccommodation(realm, uniqueUserList[i].getId(), accommodation, isAccommodationFromMainUser, otherPassengerSeat)
        }
    }
}
