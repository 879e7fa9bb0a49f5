/*
 * Runs the third step of a form: flight details (airline, seat, departure date), then either a
 * transit destination or an accommodation address, plus a per-passenger accommodation list when
 * the form is a group form. onCreateView loads the stored form through FormDBHelper; initView then
 * shapes the screen by the form's transit flag, and initData fills it from the stored values, so
 * the two must run in that order. The region, province and city selectors are chained: listeners
 * keep regionEnumSelected, provinceEnumSelected and the cities list in step, rebuild the lower
 * levels when a higher one changes, and fill the zip code field. The host calls
 * checkStepCompleted, which validates every field and marks each error; on success it writes the
 * step and each group passenger's accommodation through FormDBHelper on the shared realm.
 */
package com.drarimex.spain.th.ui.form.steps.stepThree

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import androidx.core.text.HtmlCompat
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.FragmentStepThreeBinding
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
import java.util.regex.Pattern
import com.drarimex.spain.th.ui.simpleForm.steps.stepThree.SimpleAccommodationAdapter

/**
 * The form id comes in through the constructor and is kept in the arguments, so a fragment the
 * system recreates still has it. A null id leaves formId at -1.
 */
class StepThreeFragment(formId: Int? = null) : BaseFragment(), View.OnClickListener {

    private var _binding: FragmentStepThreeBinding? = null
    /**
     * Non-null accessor for the view binding; it throws if read before onCreateView has assigned
     * _binding.
     */
    private val binding get() = _binding!!

    /**
     * Stored form loaded in initView; every read of the form's current values and flags goes
     * through it.
     */
    private lateinit var formDB: FormDB

    /**
     * Master airline list, used to map between airline names and codes when filling the picker,
     * reacting to a selection and validating.
     */
    private lateinit var airlines: ArrayList<Airline>
    /**
     * Region and province currently in effect. The spinner listeners compare new selections
     * against them, so a selection that repeats the current value does not reset the lower levels.
     * Each city list is filtered by both.
     */
    private var regionEnumSelected: RegionEnum? = null
    private var provinceEnumSelected: ProvinceEnum? = null
    /**
     * City list matching the current region and province; the city picker's options and the zip
     * code lookup both read it, so it is replaced whenever either selection changes.
     */
    private lateinit var cities: ArrayList<City>
    /**
     * Arrival date at the transit destination. It is taken from the stored form and changed only
     * by the date picker listener when a date passes its check, and it is the value handed to
     * saveData.
     */
    private var countryArriveDate: Date? = null

    /**
     * Created only for group forms, in initGroups.
     */
    private var accommodationAdapter: SimpleAccommodationAdapter? = null

    /**
     * Copies of the form's group users. Index i here is also the adapter position of that
     * passenger's view holder, which both validation and saving rely on.
     */
    private val uniqueUserList = ArrayList<GroupUser>()

    /*
    Step Three screen
     */
    init {
        // With a null argument, formId keeps the value it already has.
        if (formId != null) {
            this.formId = formId
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding first, because both init methods below write to its views.
        _binding = FragmentStepThreeBinding.inflate(inflater, container, false)
        // initView must come before initData: it loads formDB and sets the spinner options that
        // initData then selects from.
        initView()
        initData()
        return binding.root
    }

    private fun initView() {
        // Opens the default Realm only when the base class does not already hold one, so an
        // existing instance is reused.
        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }

        // When no stored form matches formId, the method returns before any view is configured.
        formDB = FormDBHelper.getFormDB(realm, formId) ?: return

        // Three characters is the longest seat the validation pattern accepts: up to two digits
        // plus a row letter, e.g. "12C".
        binding.itcSeat.inputFilters = arrayOf(InputFilter.LengthFilter(3))

        binding.tvImportantNote.text =
            HtmlCompat.fromHtml(getString(R.string.important_note), HtmlCompat.FROM_HTML_MODE_COMPACT)

        // Transit forms show the destination block and hide the address block; all other forms
        // show the address block instead.
        if (formDB.isTransit) {
            binding.llAddress.visibility = View.GONE
            binding.llTransit.visibility = View.VISIBLE
            initTransitView()
        } else {
            binding.llAddress.visibility = View.VISIBLE
            binding.llTransit.visibility = View.GONE
            initAccommodationAddressView()
        }
    }

    private fun initTransitView() {
        // Spain is removed from the destination picker, since a transit destination is another
        // country.
        binding.iccArriveCountry.setExcludedCountries("ES")
    }

    private fun initAccommodationAddressView() {
        binding.cbPermanent.setOnClickListener(this)
        // The "permanent address" checkbox is offered only when the form's country is "ES".
        binding.cbPermanent.visibility = if (formDB.country != "ES") View.GONE else View.VISIBLE

        binding.itcHotel.inputFilters = arrayOf(InputFilter.LengthFilter(20))
        binding.itcAddressHotel.inputFilters = arrayOf(InputFilter.LengthFilter(30))
        // The zip code field accepts only numeric input and at most five characters, which matches
        // the five-digit check in checkStepCompleted.
        binding.itcApartment.inputFilters = arrayOf(InputFilter.LengthFilter(5))
        binding.itcZipCode.setInputType(InputType.TYPE_CLASS_NUMBER)
        binding.itcZipCode.inputFilters = arrayOf(InputFilter.LengthFilter(5))
        
        initRegionSpinner()
        initProvinceSpinner()
    }

    private fun initRegionSpinner() {
        // Full region list with nothing preselected; initAccommodationAddressData picks the stored
        // value later.
        binding.iscCcaaHotel.setSpinnerOptions(
            RegionEnum.getRegionNameList(),
            null
        )
        setRegionSpinnerListener()
    }

    private fun initProvinceSpinner() {
        // Starts with every province; choosing a region narrows this list through
        // getProvinceNameListByCCAA.
        binding.iscProvinceHotel.setSpinnerOptions(
            ProvinceEnum.getProvinceNameList(),
            null
        )
        setProvinceSpinnerListener()
    }

    private fun initData() {
        binding.itcFlightNumber.setText(formDB.flight)
        binding.itcSeat.setText(formDB.seat)
        // The stored arrival date also becomes the maximum for the departure date picker.
        if (formDB.arrivalDate != null) {
            binding.idcArriveDate.setDate(formDB.arrivalDate)
            val cal = Calendar.getInstance()
            cal.time = formDB.arrivalDate!!
            binding.idcDepartureDate.setMaxCalendar(cal)
        }
        if (formDB.departureDate != null) {
            binding.idcDepartureDate.setDate(formDB.departureDate)
        }
        // A CVD-validated form keeps its departure date locked.
        if (formDB.isCvdValidated) {
            binding.idcDepartureDate.setInputEnabled(false)
        }

        initAirlinePickerData()

        if (formDB.isTransit) {
            initTransitViewData()
        } else {
            initAccommodationAddressData()
        }

        // The per-passenger accommodation list is built only for group forms.
        if (formDB.isGroupForm) {
            initGroups()
        }
    }

    private fun initAirlinePickerData() {
        // The stored airline code is first resolved to a name. If that gives a blank name, the
        // code is derived from the stored flight number instead, and the picker shows the name for
        // that derived code.
        airlines = MasterDataSerializer.getAirLineList(activity)
        var airLine = formDB.airLine ?: ""
        val airlineName = MasterDataSerializer.getAirlineNameFromICAOorIATACode(airlines, airLine)
        if (airlineName.isBlank()) {
            airLine = MasterDataSerializer.getAirlineICAOorIATACodeFromFilghtNumber(
                airlines,
                formDB.flight
            )
            binding.isscAirLine.setSelectedItem(
                (
                    MasterDataSerializer
                        .getAirlineNameFromICAOorIATACode(
                            airlines,
                            airLine
                        )
                    )
            )
        } else {
            binding.isscAirLine.setSelectedItem(airlineName)
        }
        // Airlines "FBO" and "FGO" get the fixed seat "00A" with seat input locked. Any other
        // airline keeps the stored seat, editable; picking another airline empties it. The
        // listener below applies the same rule, and checkStepCompleted rejects "00" seats for
        // other airlines.
        if (airLine != "FBO" && airLine != "FGO") {
            binding.itcSeat.setText(formDB.seat)
            binding.itcSeat.setInputEnabled(true)
        } else {
            binding.itcSeat.setText("00A")
            binding.itcSeat.setInputEnabled(false)
        }
        binding.isscAirLine.setListOptions(
            MasterDataSerializer.getAirlinesNamesList(airlines)
        )
        binding.isscAirLine.setOnItemSelectedListener(object : InputSearchableSelectorComponent.OnItemSelectedListener {
            override fun onItemSelected(item: String?) {
                // The selected name is mapped back to its IATA code; the seat rule is then decided
                // on that code.
                val iataCode = MasterDataSerializer.getAirlineIATACodeFromName(
                    airlines,
                    item
                )
                if (iataCode != "FBO" && iataCode != "FGO") {
                    binding.itcSeat.setText("")
                    binding.itcSeat.setInputEnabled(true)
                } else {
                    binding.itcSeat.setText("00A")
                    binding.itcSeat.setInputEnabled(false)
                }
            }
        })
    }

    private fun initTransitViewData() {
        // With no stored destination, "DE" is preselected. The code is lowercased before it
        // reaches the country picker.
        val country = formDB.arrivalCountry ?: "DE"
        binding.iccArriveCountry.setCountry(country.lowercase())

        countryArriveDate = formDB.destinationArrivalDate
        // A stored destination date is shown as is; the listener check below applies only to dates
        // picked later.
        if (countryArriveDate != null) {
            binding.idcCountryArriveDate.setDate(countryArriveDate!!)
        }

        // Registered after the stored date is shown, so that setDate call does not pass through
        // the date check.
        setTransitArrivalDatePickerListener()
    }

    private fun initAccommodationAddressData() {

        // Two separate flags: whether the form's permanent address is reused as the accommodation,
        // and whether the accommodation is marked permanent.
        val isPermanent = formDB.accommodation.isAccommodationFromPermanentAddress
        val isAccommodationPermanent = formDB.accommodation.isAccommodationPermanent
        binding.cbPermanent.isChecked = isPermanent
        binding.cbAccommodation.isChecked = isAccommodationPermanent

        // This fills cities with the unfiltered list; both address loaders below then replace it
        // with a list filtered by the selected region and province.
        loadCities()
        // Outside Spain the accommodation fields are always used. For Spain, the permanent address
        // is used when the flag is set. Otherwise province and city start disabled and are enabled
        // again only if the stored accommodation region resolves.
        if (formDB.country!= "ES") {
            setAccommodationDirectionData()
        } else {
            if (isPermanent) {
                setPermanentDirectionData()
            } else {
                binding.iscProvinceHotel.setInputEnabled(false)
                binding.isscCityHotel.setInputEnabled(false)
                setAccommodationDirectionData()
            }
        }
        binding.isscCityHotel.setOnItemSelectedListener(object : InputSearchableSelectorComponent.OnItemSelectedListener {
            override fun onItemSelected(item: String?) {
                // Picking a city fills the zip code from the current cities list, which is the
                // list filtered by region and province.
                setItcZipCodeText(MasterDataSerializer.getCityZipCodeFromName(cities, item))
            }
        })
    }

    private fun setPermanentDirectionData() {
        // The hotel name is cleared, because the permanent address has none.
        binding.itcHotel.setText("")
        binding.itcAddressHotel.setText(formDB.address)
        binding.itcApartment.setText(formDB.addressNumber)
        // Region is not stored for the permanent address; it is derived from the province found by
        // its code. The province options are narrowed to that region before the province itself is
        // selected.
        val provinceEnum: ProvinceEnum? = ProvinceEnum.getProvinceFromCode(formDB.stateTxt)
        if (provinceEnum != null) {
            val regionProvince: RegionEnum = provinceEnum!!.regionEnum
            regionEnumSelected = regionProvince
            binding.iscCcaaHotel.setOptionSelected(regionProvince.regionName)
            binding.iscProvinceHotel.setSpinnerOptions(ProvinceEnum.getProvinceNameListByCCAA(regionProvince), null)
            provinceEnumSelected = provinceEnum
            binding.iscProvinceHotel.setOptionSelected(provinceEnum!!.provinceName)
        }
        // When the province code does not resolve, the region and province kept from earlier
        // selections decide which cities are loaded.
        cities = MasterDataSerializer.getCitiesList(context, regionEnumSelected, provinceEnumSelected)

        val city = formDB.city
        city?.let { binding.isscCityHotel.setSelectedItem(it) }
        binding.isscCityHotel.setListOptions(MasterDataSerializer.getCitiesNamesList(cities))
        binding.itcZipCode.setText(formDB.zipCode)
        // The permanent address is read-only here; unchecking the checkbox unlocks the fields
        // again through onClick.
        enableDisableOptions(false)
    }

    private fun setAccommodationDirectionData() {
        binding.itcHotel.setText(formDB.accommodation.accommodationName)
        binding.itcAddressHotel.setText(formDB.accommodation.accommodationAddress)
        binding.itcApartment.setText(formDB.accommodation.accommodationNumber)
        binding.isscCityHotel.setSelectedItem(formDB.accommodation.accommodationCity)
        // Region and province are stored as codes and resolved separately. A region that resolves
        // narrows the province options and enables the province and city inputs.
        val regionEnum: RegionEnum? = RegionEnum.getRegionFromCode(formDB.accommodation.accommodationRegion)
        if (regionEnum != null) {
            regionEnumSelected = regionEnum
            binding.iscCcaaHotel.setOptionSelected(regionEnum.regionName)
            binding.iscProvinceHotel.setSpinnerOptions(ProvinceEnum.getProvinceNameListByCCAA(regionEnum), null)
            binding.iscProvinceHotel.setInputEnabled(true)
            binding.isscCityHotel.setInputEnabled(true)
        }
        val provinceEnum: ProvinceEnum? = ProvinceEnum.getProvinceFromCode(formDB.accommodation.accommodationProvince)
        if (provinceEnum != null) {
            provinceEnumSelected = provinceEnum
            binding.iscProvinceHotel.setOptionSelected(provinceEnum.provinceName)
        }
        // Cities are loaded after both selections are restored, so the filter uses the stored
        // region and province.
        cities = MasterDataSerializer.getCitiesList(context, regionEnumSelected, provinceEnumSelected)
        val city = formDB.accommodation.accommodationCity
        city?.let { binding.isscCityHotel.setSelectedItem(it) }
        binding.isscCityHotel.setListOptions(MasterDataSerializer.getCitiesNamesList(cities))
        // This goes through setItcZipCodeText, so restoring the stored zip code also focuses that
        // field and asks for the soft keyboard.
        setItcZipCodeText(formDB.accommodation.accommodationZipCode)
    }

    private fun initGroups() {
        binding.llOthersAccommodation.visibility = View.VISIBLE
        val size = formDB.groupUsers.size
        // Each stored group user is copied through the GroupUser constructor, keeping the form's
        // order, so that list index matches adapter position.
        for (i in 0 until size) {
            uniqueUserList.add(GroupUser(formDB.groupUsers[i]))
        }
        accommodationAdapter = SimpleAccommodationAdapter(uniqueUserList, requireContext())
        binding.rvGroupUsers.adapter = accommodationAdapter
    }

    private fun loadCities() {
        cities = MasterDataSerializer.getCitiesList(activity, null, null)
    }

    private fun setTransitArrivalDatePickerListener() {
        binding.idcCountryArriveDate.setOnDateSelectedListener(object : InputDateComponent.OnDateSelectedListener {
            override fun onDateSelected(date: Date) {
                val cal: Calendar = Calendar.getInstance()
                cal.time = date
                val today: Calendar = Calendar.getInstance()
                // Calendar.compareTo compares exact instants, so the picked date is rejected
                // whenever it falls before the current moment.
                if (today.compareTo(cal) > 0) {
                    /**
                     * Error, arrival date is today or any day before today
                     */
                    binding.idcCountryArriveDate.setText("")
                    binding.idcCountryArriveDate.setErrorMessage(requireContext().getString(R.string.error_arrival_date_message))
                } else {
                    // Only a date that passes the check is kept, and the field is rewritten in the
                    // DateUtilities format.
                    countryArriveDate = cal.time
                    binding.idcCountryArriveDate.setText(DateUtilities.getStringDate(countryArriveDate))
                    binding.idcCountryArriveDate.setErrorMessage(null)
                }
            }
        })
    }

    private fun setRegionSpinnerListener() {
        binding.iscCcaaHotel.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
                // Position 0 of the region spinner is treated as no region.
                if (binding.iscCcaaHotel.getSelectedPosition() == 0) {
                    regionEnumSelected = null
                    resetProvinceSpinner(false)
                    resetCityPicker(false)
                    setItcZipCodeText("")
                } else if (regionEnumSelected == null ||
                    (
                        regionEnumSelected != null &&
                            regionEnumSelected != RegionEnum.getRegionFromName(
                            binding.iscCcaaHotel.optionSelected
                        )
                        )
                ) {
                    // Reached only when the chosen region differs from the current one, so a
                    // repeated callback with the same region keeps the chosen province and city. A
                    // new region narrows the province options and clears province, city and zip
                    // code.
                    regionEnumSelected = RegionEnum.getRegionFromName(binding.iscCcaaHotel.optionSelected)
                    resetProvinceSpinner(true)
                    resetCityPicker(true)
                    setItcZipCodeText("")
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
    }

    private fun setProvinceSpinnerListener() {
        binding.iscProvinceHotel.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
                val selected = binding.iscProvinceHotel.getSelectedPosition()
                // Position 0 clears the province; cities are then reloaded with only the region
                // filter, and the city picker stays enabled.
                if (selected == 0) {
                    provinceEnumSelected = null
                    resetCityPicker(true)
                    setItcZipCodeText("")
                } else { // A regular province has been selected
                    if (provinceEnumSelected == null ||
                        (
                            provinceEnumSelected != null &&
                                provinceEnumSelected != ProvinceEnum.getProvinceFromName(
                                binding.iscProvinceHotel.optionSelected
                            )
                            )
                    ) {
                        // A changed province reloads cities for region plus province. If the
                        // chosen city's province code differs from the new province, the city is
                        // cleared. In either case, an empty city leaves the province prefix in the
                        // zip code field.
                        provinceEnumSelected = ProvinceEnum.getProvinceFromName(binding.iscProvinceHotel.optionSelected)
                        cities = MasterDataSerializer
                            .getCitiesList(
                                context,
                                regionEnumSelected,
                                provinceEnumSelected
                            )
                        if (binding.isscCityHotel.getSelectedItem() != "") {
                            if (MasterDataSerializer
                                    .getCityProvinceCodeFromName(
                                        cities, binding.isscCityHotel.getSelectedItem()
                                    ) != provinceEnumSelected!!.code
                            ) {
                                resetCityPicker(true)
                                setItcZipCodeText(provinceEnumSelected!!.prefix)
                            }
                        }
                        if (binding.isscCityHotel.getSelectedItem() == "") {
                            setItcZipCodeText(provinceEnumSelected!!.prefix)
                        }
                    }
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
    }

    /**
     * Each call also focuses the zip code field and asks for the soft keyboard implicitly, so
     * every region, province or city change moves input there.
     */
    private fun setItcZipCodeText(text: String?) {
        binding.itcZipCode.setText(text)
        binding.itcZipCode.requestFocus()
        val manager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(binding.itcZipCode, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun resetProvinceSpinner(enabled: Boolean) {
        // The province list is narrowed to the current region, so callers must set
        // regionEnumSelected to a region before calling.
        binding.iscProvinceHotel.setSpinnerOptions(
            ProvinceEnum.getProvinceNameListByCCAA(regionEnumSelected!!),
            null
        )
        binding.iscProvinceHotel.setOptionSelected(null)
        // The province is cleared before the city picker is reset, so a following resetCityPicker
        // loads cities for the region alone.
        provinceEnumSelected = null
        binding.iscProvinceHotel.setInputEnabled(enabled)
    }

    private fun resetCityPicker(enabled: Boolean) {
        // Reloads cities with the current region and province, clears the chosen city, and
        // refreshes the picker options from the new list.
        cities = MasterDataSerializer.getCitiesList(context, regionEnumSelected, provinceEnumSelected)
        binding.isscCityHotel.setSelectedItem(null)
        binding.isscCityHotel.setListOptions(MasterDataSerializer.getCitiesNamesList(cities))
        binding.isscCityHotel.setInputEnabled(enabled)
    }

    /**
     * Locks or unlocks every address input together: the region, province and city selectors and
     * the hotel, address, apartment and zip code fields.
     */
    private fun enableDisableOptions(enable: Boolean) {
        binding.iscCcaaHotel.setInputEnabled(enable)
        binding.iscProvinceHotel.setInputEnabled(enable)
        binding.itcHotel.setInputEnabled(enable)
        binding.itcAddressHotel.setInputEnabled(enable)
        binding.itcApartment.setInputEnabled(enable)
        binding.isscCityHotel.setInputEnabled(enable)
        binding.itcZipCode.setInputEnabled(enable)
    }

    fun checkStepCompleted(): Boolean {
        // Errors from an earlier attempt are cleared first. Every check then runs without stopping
        // early, so all invalid fields are marked in one pass.
        resetErrorFields()
        var hasError = false

        // An empty code here means the picked name matched no airline in the master list.
        val airline = MasterDataSerializer
            .getAirlineIATACodeFromName(airlines, binding.isscAirLine.selectedItem)
        val seat = binding.itcSeat.text
        // The destination country is read for every form and saved even when the form is not a
        // transit form.
        val arrivalCountry = binding.iccArriveCountry.countryCodePicker.selectedCountryNameCode
        val hotel = binding.itcHotel.text
        val addressHotel = binding.itcAddressHotel.text
        val apartment = binding.itcApartment.text
        // These stay empty for transit forms and are saved as empty strings.
        var provinceString = ""
        var regionString = ""


        if (!formDB.isTransit) {
            val region = RegionEnum.getRegionFromName(binding.iscCcaaHotel.optionSelected)
            if (region != null) {
                regionString = region.code
            }
            val province = ProvinceEnum.getProvinceFromName(binding.iscProvinceHotel.optionSelected)
            if (province != null) {
                provinceString = province.code
            }
        }

        val cityString = binding.isscCityHotel.selectedItem
        val zipCode = binding.itcZipCode.text

        if (airline == "") {
            // An empty message marks the airline picker as invalid without showing any text.
            binding.isscAirLine.setErrorMessage("")
            hasError = true
        }
        // An empty seat is accepted. A non-empty seat needs one or two digits then a letter A–L in
        // either case: "7b" and "12C" pass, "123A" and "12M" fail.
        if (seat.isNotEmpty()) {
            val regex = "^[0-9]{1,2}[a-lA-L]\$"
            val pattern: Pattern = Pattern.compile(regex)
            if (!pattern.matcher(seat).matches()) {
                binding.itcSeat.setErrorMessage(getString(R.string.error_seat_message))
                hasError = true
            }
        }

        // Seats starting with "00" are reserved for FBO and FGO. For other airlines "00A" fails
        // here even though it matches the pattern above.
        if (airline != "FBO" && airline != "FGO" && seat.length > 1 && seat.startsWith("00")) {
            binding.itcSeat.setErrorMessage(getString(R.string.error_seat_message))
            hasError = true
        }

        // The departure date is required for every form.
        if (binding.idcDepartureDate.date == null) {
            binding.idcDepartureDate.setErrorMessage(getString(R.string.error_required_field_message))
            hasError = true
        }

        if (!formDB.isTransit) {
            if (hotel.isNotEmpty()) {
                // Hotel and address are optional. A non-empty value must be at least two
                // characters: it starts with a letter, digit, ñ or ç (either case) and may contain
                // spaces after that, so "A" and " Hotel" fail and "Hotel 5" passes.
                val regex = "^[a-zA-Z0-9\u00f1\u00d1\u00e7\u00c7][a-zA-Z0-9\u00f1\u00d1\u00e7\u00c7 ]+\$"
                val pattern = Pattern.compile(regex)
                if (!pattern.matcher(hotel).matches()) {
                    binding.itcHotel.setErrorMessage(getString(R.string.error_hotel_message))
                    hasError = true
                }
            }
            if (addressHotel.isNotEmpty()) {
                val regex = "^[a-zA-Z0-9\u00f1\u00d1\u00e7\u00c7][a-zA-Z0-9\u00f1\u00d1\u00e7\u00c7 ]+\$"
                val pattern = Pattern.compile(regex)
                if (!pattern.matcher(addressHotel).matches()) {
                    binding.itcAddressHotel.setErrorMessage(getString(R.string.error_address_hotel_message))
                    hasError = true
                }
            }
            if (apartment.isNotEmpty()) {
                // The apartment may be any mix of letters, digits, ñ, ç and spaces, with no
                // minimum beyond one character.
                val regex = "^[a-zA-Z\u00f1\u00d1\u00e7\u00c70-9 ]+\$"
                val pattern = Pattern.compile(regex)
                if (!pattern.matcher(apartment).matches()) {
                    binding.itcApartment.setErrorMessage(getString(R.string.error_address_hotel_message))
                    hasError = true
                }
            }
            // A region that did not resolve leaves regionString empty, which fails here. No
            // province check exists, so a missing province is saved as an empty string.
            if (regionString.isBlank() || regionString == getString(R.string.ccaa_hotel_hint)) {
                binding.iscCcaaHotel.setErrorMessage(getString(R.string.error_required_field_message))
                hasError = true
            }
            if (regionString == "") {
                binding.iscCcaaHotel.setErrorMessage(getString(R.string.error_required_field_message))
                hasError = true
            }
            // The city is required; the zip code is optional but must be exactly five digits when
            // given, so "2800" fails.
            if (cityString == "") {
                binding.isscCityHotel.setErrorMessage(getString(R.string.error_city))
                hasError = true
            }
            if (zipCode.isNotEmpty()) {
                val regex = "^\\d{5}\$"
                val pattern = Pattern.compile(regex)
                if (!pattern.matcher(zipCode).matches()) {
                    binding.itcZipCode.setErrorMessage(getString(R.string.error_zip_code_hotel_message))
                    hasError = true
                }
            }
        } else {
            // Transit forms need a destination arrival date; the address checks above are skipped
            // for them.
            if (binding.idcCountryArriveDate.date == null) {
                binding.idcCountryArriveDate.setErrorMessage(resources.getString(R.string.error_required_field_message))
                hasError = true
            }
        }

        // Each passenger is validated through its bound view holder; validateFields returning a
        // count above zero counts as an error.
        for (i in uniqueUserList.indices) {
            val userViewHolder =
                binding.rvGroupUsers.findViewHolderForAdapterPosition(i) as SimpleAccommodationAdapter.ViewHolder
            if (userViewHolder.validateFields() > 0) {
                hasError = true
            }
        }

        return if (!hasError) {
            // Saving happens only when every check passed. The date saved is the countryArriveDate
            // field, and the checked date is read from the picker.
            saveData(
                airline,
                seat,
                binding.cbPermanent.isChecked,
                hotel,
                addressHotel,
                apartment,
                cityString,
                provinceString,
                regionString,
                zipCode,
                countryArriveDate,
                binding.idcDepartureDate.date,
                arrivalCountry,
                binding.cbAccommodation.isChecked
            )
            true
        } else {
            (context as BaseActivity).showSimpleAlertDialog(
                ModalImage.WRONG_ICON,
                getString(R.string.dialog_validation_error_title),
                getString(R.string.dialog_validation_error_message),
                null,
                null,
                false
            )
            false
        }
    }

    private fun saveData(
        airLine: String?,
        seat: String,
        isPermanent: Boolean,
        hotel: String?,
        address: String?,
        number: String?,
        city: String?,
        province: String?,
        region: String,
        zipCode: String?,
        arrivalDate: Date?,
        departureDate: Date?,
        arrivalCountry: String?,
        isPermanentAccommodation: Boolean
    ) {
        // Seats are stored in uppercase, so "12c" is saved as "12C".
        val seatUppercase = seat.uppercase()
        // The form's step data is written before the passengers, and both writes use the same
        // realm instance.
        FormDBHelper.saveStepThree(
            realm, formId, airLine, seatUppercase, isPermanent, hotel, address, number, city, province,
            region, zipCode, arrivalDate, departureDate, arrivalCountry, isPermanentAccommodation
        )

        saveGroupUsers()
    }

    private fun saveGroupUsers() {
        // The accommodation choice, accommodation and seat are read from each passenger's view
        // holder at the same index as its user in uniqueUserList.
        for (i in uniqueUserList.indices) {
            val isParentAccommodation =
                (binding.rvGroupUsers.findViewHolderForAdapterPosition(i) as SimpleAccommodationAdapter.ViewHolder).getParentAccommodation()
            var accommodation = (binding.rvGroupUsers.findViewHolderForAdapterPosition(i) as SimpleAccommodationAdapter.ViewHolder).getAccommodation()
            val seat = (binding.rvGroupUsers.findViewHolderForAdapterPosition(i) as SimpleAccommodationAdapter.ViewHolder).getSeat()
            // A passenger who shares the main accommodation gets an empty Accommodation instead of
            // whatever its view holder held.
            if (isParentAccommodation) {
                accommodation = Accommodation()
            }
            // Only passengers with a positive id are written; others are skipped without an error.
            if (uniqueUserList[i].id > 0) {
                FormDBHelper.updatePassengerAccommodation(
                    realm,
                    uniqueUserList[i].id,
                    accommodation,
                    isParentAccommodation,
                    seat
                )
            }
        }
    }

    /**
     * Clears the error state on ten inputs before a new validation pass.
     */
    private fun resetErrorFields() {
        binding.isscAirLine.setErrorMessage(null)
        binding.itcSeat.setErrorMessage(null)
        binding.itcHotel.setErrorMessage(null)
        binding.itcAddressHotel.setErrorMessage(null)
        binding.itcApartment.setErrorMessage(null)
        binding.iscCcaaHotel.setErrorMessage(null)
        binding.iscProvinceHotel.setErrorMessage(null)
        binding.isscCityHotel.setErrorMessage(null)
        binding.itcZipCode.setErrorMessage(null)
        binding.idcCountryArriveDate.setErrorMessage(null)
    }

    override fun onClick(view: View) {
        // Checking the box loads the permanent address and locks the address inputs. Unchecking
        // only unlocks them and keeps the values currently shown.
        if (view.id == binding.cbPermanent.id) {
            if (binding.cbPermanent.isChecked) {
                setPermanentDirectionData()
            } else {
                enableDisableOptions(true)
            }
        }
    }
}
