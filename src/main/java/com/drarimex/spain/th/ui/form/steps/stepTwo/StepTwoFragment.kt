/*
 * Edits the address part of a stored form: street, number, country, state or province, city and
 * postal code, plus one address row per member when the form is a group form. onCreateView
 * inflates the binding, sets up the province spinner and country listener, then loads the FormDB
 * record for formId and fills the fields. When the country code is "ES", a province spinner and a
 * searchable city picker replace the free-text state and city fields. Choosing a province reloads
 * the shared cities list, and choosing a city fills the postal code from it. checkStepCompleted
 * validates every field and group row, and writes through FormDBHelper only when no errors are
 * found.
 */
package com.drarimex.spain.th.ui.form.steps.stepTwo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.FragmentStepTwoBinding
import com.drarimex.spain.th.db.form.FormDB
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.enums.ProvinceEnum
import com.drarimex.spain.th.models.group.GroupUser
import com.drarimex.spain.th.models.group.PermanentAddress
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.common.BaseFragment
import com.drarimex.spain.th.ui.components.InputSearchableSelectorComponent
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.utils.MasterDataSerializer
import com.hbb20.CountryCodePicker
import io.realm.Realm

/**
 * The formId given here is copied into the inherited formId only when it is non-null, so null
 * keeps whatever the base class already holds.
 */
class StepTwoFragment(formId: Int? = null) : BaseFragment(), CountryCodePicker.OnCountryChangeListener {

    private var _binding: FragmentStepTwoBinding? = null
    private lateinit var formDB: FormDB
    /**
     * Copies of the form's group users, in the same order as the adapter rows; validation and
     * saving match view holders to users by this list's positions.
     */
    private val uniqueUserList= ArrayList<GroupUser>()
    /**
     * Province chosen in the spinner; null when position 0 is selected or when the stored code
     * matches no ProvinceEnum.
     */
    private var provinceEnumSelected: ProvinceEnum? = null

    private lateinit var addressAdapter: AddressAdapter
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Evaluated when the fragment is constructed; loadCities, the province handlers and
     * resetCityPicker replace it later.
     */
    private var cities = MasterDataSerializer.getCitiesList(context,null,null)

    init {
        formId?.let {
            this.formId = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentStepTwoBinding.inflate(inflater, container, false)
        // initView runs first so the spinner options and its listener exist before initData sets a
        // stored province.
        initView()
        initData()
        return binding.root
    }


    private fun initView() {
        // Reuses a realm already held by the base class and opens the default instance only when
        // there is none.
        if(realm == null)
            realm = Realm.getDefaultInstance()

        initProvinceSpinner()
        binding.iccCountry.countryCodePicker.setOnCountryChangeListener(this)
    }

    private fun initProvinceSpinner() {
        binding.iscProvince.setSpinnerOptions(ProvinceEnum.getProvinceNameList(), null)
        setProvinceSpinnerListener()
    }

    private fun initData(){
        // If no record exists for formId, the method returns and the fields stay empty; formDB
        // then stays uninitialized.
        val formDB = FormDBHelper.getFormDB(realm, formId) ?: return
        this.formDB = formDB

        with(formDB) {
            binding.itcAddress.text = address
            binding.itcAddressNumber.text = addressNumber
            // The country must be set before initProvinceCityData, which reads the picker's
            // selected code to decide which widgets to show.
            binding.iccCountry.setCountry(country)
            binding.itcPostalCode.text = zipCode

            initProvinceCityData()

            if (isGroupForm)
                initGroups()
        }
    }

    private fun initProvinceCityData() {
        loadCities()
        val isCountrySpain = binding.iccCountry.countryCodePicker.selectedCountryNameCode == "ES"

        if(isCountrySpain) {

            binding.iscProvince.visibility = View.VISIBLE
            binding.itcState.visibility = View.GONE
            // For Spain, stateTxt holds a province code, which checkStepCompleted also saves; an
            // unknown code leaves the spinner without a stored selection.
            val provinceEnum = ProvinceEnum.getProvinceFromCode(formDB.stateTxt)
            provinceEnum?.let {
                provinceEnumSelected = provinceEnum
                binding.iscProvince.setSpinnerOptions(
                    ProvinceEnum.getProvinceNameList(),
                    provinceEnum.provinceName
                )
            }

            binding.isscCityPicker.visibility = View.VISIBLE
            binding.itcCity.visibility = View.GONE
            // The list is narrowed by provinceEnumSelected, which is still null if the stored code
            // matched nothing.
            cities = MasterDataSerializer.getCitiesList(context, null, provinceEnumSelected)
            formDB.city?.let { city ->
                binding.isscCityPicker.selectedItem = city
            }
            binding.isscCityPicker.setListOptions(MasterDataSerializer.getCitiesNamesList(cities))
            binding.isscCityPicker.setOnItemSelectedListener(object :
                InputSearchableSelectorComponent.OnItemSelectedListener {
                // Looks up the chosen name in the current cities list and writes its zip code,
                // which also focuses the postal field and opens the keyboard.
                override fun onItemSelected(item: String?) {
                    setItcPostalCodeText(MasterDataSerializer.getCityZipCodeFromName(cities,item))
                }

            })

        }
        else {
            binding.iscProvince.visibility = View.GONE
            binding.itcState.visibility = View.VISIBLE
            // Outside Spain, the stored state and city are shown as plain text.
            binding.itcState.text = formDB.stateTxt

            binding.isscCityPicker.visibility = View.GONE
            binding.itcCity.visibility = View.VISIBLE
            binding.itcCity.text = formDB.city
        }
    }

    private fun initGroups() {
        binding.llOthersAddresses.visibility = View.VISIBLE

        // Wraps each stored group user in a new GroupUser so that rows map one to one to adapter
        // positions.
        for (i in 0 until formDB.groupUsers.size){
            uniqueUserList.add(GroupUser(formDB.groupUsers[i]))
        }

        addressAdapter = AddressAdapter(uniqueUserList, requireContext())
        binding.rvGroupUsers.adapter = addressAdapter
    }

    private fun loadCities(){
        // Both extra arguments are null here, unlike resetCityPicker, which passes the current
        // province.
        cities = MasterDataSerializer.getCitiesList(activity,null,null)
    }

    private fun setProvinceSpinnerListener() {
        binding.iscProvince.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 counts as "no province": the selection and the city picker are
                    // cleared.
                    if (binding.iscProvince.selectedPosition == 0) {
                        provinceEnumSelected = null
                        resetCityPicker()
                    }
                    else if (provinceEnumSelected == null || (provinceEnumSelected != null && provinceEnumSelected != ProvinceEnum.getProvinceFromName(binding.iscProvince.optionSelected))) {
                        provinceEnumSelected = ProvinceEnum.getProvinceFromName(binding.iscProvince.optionSelected)
                        cities = MasterDataSerializer.getCitiesList(context,null, provinceEnumSelected)
                        resetCityPicker()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Empty but maintained for interface compatibility
                }
            }
        )
    }

    private fun setItcPostalCodeText(text: String) {
        with(binding.itcPostalCode) {
            // Also called with "" from resetCityPicker, so every reset moves focus to the postal
            // field and asks for the soft keyboard.
            setText(text)
            requestFocus()
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun resetProvinceSpinner() {
        binding.iscProvince.setOptionSelected(null)
        provinceEnumSelected = null
    }

    private fun resetCityPicker() {
        // Rebuilds cities for the current province, drops the picked city, refreshes the names
        // shown and empties the postal code.
        cities = MasterDataSerializer.getCitiesList(context, null, provinceEnumSelected)
        binding.isscCityPicker.selectedItem = null
        binding.isscCityPicker.setListOptions(MasterDataSerializer.getCitiesNamesList(cities))
        setItcPostalCodeText("")
    }

    /**
     * Runs on a country change. Switching to Spain clears the province, and switching away empties
     * the typed state.
     */
    private fun toggleStateCCAA() {
        if (binding.iccCountry.countryCodePicker.selectedCountryNameCode == "ES") {
            binding.iscProvince.visibility = View.VISIBLE
            binding.itcState.visibility = View.GONE
            resetProvinceSpinner()
        }
        else
        {
            binding.iscProvince.visibility = View.GONE
            binding.itcState.visibility = View.VISIBLE
            binding.itcState.text = ""
        }
    }

    private fun toggleCity() {
        if (binding.iccCountry.countryCodePicker.selectedCountryNameCode == "ES") {
            binding.isscCityPicker.visibility = View.VISIBLE
            binding.itcCity.visibility = View.GONE
            // Called after toggleStateCCAA has nulled provinceEnumSelected, so the city list is
            // reloaded without a province.
            resetCityPicker()
        }
        else
        {
            binding.isscCityPicker.visibility = View.GONE
            binding.itcCity.visibility = View.VISIBLE
            binding.itcCity.text = ""
        }
    }

    /**
     * Returns true and saves only when errorCount stays at 0; otherwise it shows a validation
     * alert and returns false.
     */
    fun checkStepCompleted(): Boolean {
        resetErrorFields()
        var errorCount = 0
        val address = binding.itcAddress.text
        val addressNumber = binding.itcAddressNumber.text
        val country = binding.iccCountry.countryCodePicker.selectedCountryNameCode
        val state : String
        val city: String
        // For Spain, state is the chosen province's code and city is the picked item, each "" when
        // nothing is chosen; elsewhere both come from the text fields.
        if(country == "ES") {
            state = ProvinceEnum.getProvinceFromName(binding.iscProvince.optionSelected)?.code ?: ""
            city = binding.isscCityPicker.selectedItem ?: ""
        }
        else {
            state = binding.itcState.text
            city = binding.itcCity.text
        }
        val zipCode = binding.itcPostalCode.text

        // matches needs the whole string to fit: at least two characters, the first not a space;
        // "Calle Mayor" passes, "A" and " Mayor" fail.
        val streetPattern = Regex("[a-zA-Z0-9ñÑçÇ][a-zA-Z0-9ñÑçÇ ]+\$")
        // Zero to five letters, digits, whitespace or '*' characters: "12B" passes and "123456"
        // fails. It is checked only when the number is non-empty.
        val streetNumberPattern = Regex("^[a-zA-Z0-9ñÑçÇ\\s*]{0,5}")
        // Exactly five digits, so "28013" passes and "2801" fails.
        val zipCodePatternEs = Regex("^\\d{5}\$")
        val zipCodePattern = Regex("^[a-zA-Z0-9 ]+$")
        // Two or more letters or spaces, starting with a letter: "Ohio" passes, "A" and "Ohio2"
        // fail.
        val namePattern = Regex("^[a-zA-ZñÑçÇ][a-zA-ZñÑçÇ ]+$")

        if (!streetPattern.matches(address)) {
            errorCount++
            binding.itcAddress.errorMessage = getString(R.string.error_address_message)
        }

        if (addressNumber.isNotEmpty()) {
            if (!streetNumberPattern.matches(addressNumber)) {
                errorCount++
                binding.itcAddressNumber.errorMessage = getString(R.string.error_street_message)
            }
        }

        // Outside Spain a non-empty state must fit namePattern, and the city must always fit, so
        // an empty city fails here.
        if (country != "ES") {
            if (state.isNotEmpty()) {
                if (!namePattern.matches(state)) {
                    errorCount++
                    binding.itcState.errorMessage = getString(R.string.error_state_message)
                }
            }

            if (!namePattern.matches(city)) {
                errorCount++
                binding.itcCity.errorMessage = getString(R.string.error_city_message)
            }
        }

        // An empty state or city adds one more error; only whether errorCount is zero matters, so
        // double counting does not change the result.
        if(state == "") {
            errorCount++
            binding.itcState.errorMessage = getString(R.string.state_hint)
            binding.iscProvince.errorMessage = getString(R.string.error_province)
        }

        if(city == "") {
            errorCount++
            binding.itcCity.errorMessage = getString(R.string.city_hint)
            binding.isscCityPicker.errorMessage = getString(R.string.error_city)
        }

        if (country == "ES") {
            // The postal code is optional in both branches; when present, Spain requires five
            // digits and other countries require letters, digits and spaces.
            if (zipCode.isNotEmpty()) {
                if (!zipCodePatternEs.matches(zipCode)) {
                    errorCount++
                    binding.itcPostalCode.errorMessage =
                        getString(R.string.error_zip_code_hotel_message)
                }
            }
        }else{
            if (zipCode.isNotEmpty()) {
                if (!zipCodePattern.matches(zipCode)) {
                    errorCount++
                    binding.itcPostalCode.errorMessage =
                        getString(R.string.error_zip_code_message)
                }
            }
        }

        for (i in 0 until uniqueUserList.size) {
            // Each group row validates its own fields and returns how many errors it found.
            val usersViewHolder =
                binding.rvGroupUsers.findViewHolderForAdapterPosition(i) as AddressAdapter.ViewHolder
            errorCount += usersViewHolder.validateFields()
        }

        return if (errorCount == 0) {
            saveData(address, addressNumber, city, country, state, zipCode)
            true
        } else {
            (context as BaseActivity)
                .showSimpleAlertDialog(ModalImage.WRONG_ICON,
                    getString(R.string.dialog_validation_error_title),
                    getString(R.string.dialog_validation_error_message),
                    null, null, false)
            false
        }

    }

    private fun resetErrorFields(){
        // Clears every message so that errors from an earlier run do not remain after a successful
        // check.
        binding.itcAddress.errorMessage = null
        binding.itcAddressNumber.errorMessage = null
        binding.iscProvince.errorMessage = null
        binding.itcState.errorMessage = null
        binding.isscCityPicker.errorMessage = null
        binding.itcCity.errorMessage = null
        binding.itcPostalCode.errorMessage = null
        binding.itcAddress.errorMessage = null
    }

    private fun saveData(address: String,
                         addressNumber: String,
                         city: String,
                         country: String,
                         state: String,
                         zipCode: String) {

        // The country is saved as its two-letter name code, and the state as a province code for
        // Spain.
        FormDBHelper.saveStepTwo(realm, formId,address, addressNumber, city, country, state ,zipCode)
        saveGroupUsers()
    }

    private fun saveGroupUsers() {
        for (i in 0 until uniqueUserList.size) {
            val viewHolderSameAddress =
                binding.rvGroupUsers.findViewHolderForAdapterPosition(i) as AddressAdapter.ViewHolder

            // When a row reports true, an empty PermanentAddress is stored instead of the row's
            // entries, together with that flag.
            val isSameAddress = viewHolderSameAddress.getParentAddress()
            var permanentAddress =
                (binding.rvGroupUsers.findViewHolderForAdapterPosition(i) as AddressAdapter.ViewHolder).getPermanentAddress()

            if (isSameAddress)
                permanentAddress = PermanentAddress()

            // Only users with a positive id are updated; rows with id 0 or less are skipped.
            if (uniqueUserList[i].id > 0)
                FormDBHelper.updatePassengerAddress(
                    realm,
                    uniqueUserList[i].id,
                    permanentAddress,
                    isSameAddress
                )
        }
    }

    override fun onCountrySelected() {
        // toggleStateCCAA must run first, since it clears provinceEnumSelected before toggleCity
        // reloads the city list.
        toggleStateCCAA()
        toggleCity()
    }
}
