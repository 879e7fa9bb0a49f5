/*
 * Shows the user's profile as an editable form, fills it from the user stored in the local Realm,
 * checks every field on save and sends the result to the server. It writes the result back to
 * Realm only when the server accepts it. The country picker switches the address part between a
 * Spanish province spinner with a searchable city list and free text state and city fields. The
 * province listener, the city picker, resetCityPicker and loadUserData share provinceEnumSelected
 * and cities, which must hold the city list of the chosen province. initView wires the listeners
 * and builds the province options before loadUserData runs, so stored values land in controls that
 * are already set up.
 */
package com.drarimex.spain.th.ui.user

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.AdapterView
import com.drarimex.spain.th.R
import com.drarimex.spain.th.api.ApiClient
import com.drarimex.spain.th.databinding.ActivityUserBinding
import com.drarimex.spain.th.db.user.UserDB
import com.drarimex.spain.th.db.user.UserDBHelper
import com.drarimex.spain.th.enums.ProvinceEnum
import com.drarimex.spain.th.models.City
import com.drarimex.spain.th.models.User
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.components.InputDateComponent
import com.drarimex.spain.th.ui.components.InputSearchableSelectorComponent
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.utils.DateUtilities
import com.drarimex.spain.th.utils.MasterDataSerializer
import com.drarimex.spain.th.utils.TokenUtils
import com.drarimex.spain.th.utils.constants.Constants
import io.realm.Realm
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar
import java.util.Date

class UserActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView runs, since every listener and loader below reads it.
     */
    private lateinit var binding: ActivityUserBinding

    /**
     * Province picked in the Spanish spinner. It is null when none is chosen or after the country
     * is switched to Spain, and it is left as it was when another country is picked.
     */
    private var provinceEnumSelected: ProvinceEnum? = null
    /**
     * City list for provinceEnumSelected, replaced each time the province changes. The city
     * picker's names and the zip code lookup both read it, so it is assigned before either of them
     * runs.
     */
    private var cities: ArrayList<City>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs once at creation, so listeners are set and the form is filled from the stored
        // user without discarding edits when the screen returns. The Realm that onResume takes
        // is not open yet, so one is taken here to read the user.
        realm = Realm.getDefaultInstance()
        initView()
    }

    private fun initView() {
        binding.ibBack.setOnClickListener {
            onBackPressed()
        }

        //Set country listener
        binding.iccCountry.countryCodePicker.setOnCountryChangeListener {
            // Spain uses the province spinner and city picker, and every other country uses the
            // free text fields. In both branches the fields being shown are emptied, so a province
            // or city from the former country does not carry over.
            if (binding.iccCountry.countryCodePicker.selectedCountryNameCode == "ES") {
                binding.iscProvince.visibility = View.VISIBLE
                binding.itcState.visibility = View.GONE

                binding.isscCityPicker.visibility = View.VISIBLE
                binding.itcCity.visibility = View.GONE

                resetCityPicker()

                binding.iscProvince.setOptionSelected(null)
                provinceEnumSelected = null
            } else {
                binding.iscProvince.visibility = View.GONE
                binding.itcState.visibility = View.VISIBLE
                binding.itcState.setText("")

                binding.isscCityPicker.visibility = View.GONE
                binding.itcCity.visibility = View.VISIBLE
                // The free text branch leaves the zip code as it was; only the Spanish branch
                // clears it, through resetCityPicker.
                binding.itcCity.setText("")
            }
        }

        //Set date picker listener
        binding.idcBirthDate.setOnDateSelectedListener(object: InputDateComponent.OnDateSelectedListener {
            override fun onDateSelected(date: Date) {
                binding.idcBirthDate.setErrorMessage(null)
                // Age is taken against the current date. Below Constants.CHILD_LIMIT_AGE the save
                // button is turned off and the user is told why, so the form cannot be sent until
                // another date is picked. loadUserData repeats this check for a stored date.
                val age = DateUtilities.getAge(date, Calendar.getInstance().time)
                if (age < Constants.CHILD_LIMIT_AGE) {
                    binding.btSaveData.isEnabled = false
                    val message = getString(R.string.age_under_twelve)
                    showSimpleAlertDialog(ModalImage.INFO_ICON, null, message, null, null, false)
                } else {
                    binding.btSaveData.isEnabled = true
                }
            }
        })

        // The province options must exist before loadUserData, which reselects the stored province
        // among them.
        initProvinceSpinner()
        loadUserData()

        //Set listener to save user data button
        binding.btSaveData.setOnClickListener {
            // checkData validates the whole form and calls saveUser only if no field fails.
            checkData()
        }
    }

    private fun initProvinceSpinner() {
        val provinceList = ProvinceEnum.getProvinceNameList()

        binding.iscProvince.setSpinnerOptions(provinceList, null)
        setProvinceSpinnerListener()
    }

    private fun setProvinceSpinnerListener() {
        binding.iscProvince.setOnItemSelectedListener(object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 means no province: the selection is dropped, and the city choice and
                // zip code are cleared.
                if (binding.iscProvince.selectedPosition == 0) {
                    provinceEnumSelected = null
                    resetCityPicker()
                } else if (provinceEnumSelected == null || provinceEnumSelected != ProvinceEnum.getProvinceFromName(binding.iscProvince.optionSelected)) {
                    provinceEnumSelected = ProvinceEnum.getProvinceFromName(binding.iscProvince.optionSelected)
                    cities = MasterDataSerializer.getCitiesList(this@UserActivity, null, provinceEnumSelected)

                    //Comprovamos que la ciudad seleccionada anteriormente es válida para la provincia seleccionada
                    if (binding.isscCityPicker.selectedItem != "" && MasterDataSerializer.getCityProvinceCodeFromName(cities!!, binding.isscCityPicker.selectedItem) != provinceEnumSelected?.code) {
                        resetCityPicker()
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
    }

    private fun setCityPickerListener() {
        // Reads cities with !!, so callers assign cities first; resetCityPicker and loadUserData
        // both do so right before calling it.
        binding.isscCityPicker.setListOptions(MasterDataSerializer.getCitiesNamesList(cities!!))
        binding.isscCityPicker.setOnItemSelectedListener(object: InputSearchableSelectorComponent.OnItemSelectedListener {
            override fun onItemSelected(item: String?) {
                // Looks the name up in the current cities at selection time, so after a province
                // change the zip comes from the new list.
                binding.itcZipCode.setText(MasterDataSerializer.getCityZipCodeFromName(cities!!, item))
            }
        })
    }

    private fun resetCityPicker() {
        // Reloads cities for the current province, clears the chosen city and zip, then rebuilds
        // the picker options from the new list.
        cities = MasterDataSerializer.getCitiesList(this@UserActivity, null, provinceEnumSelected)
        binding.isscCityPicker.setSelectedItem(null)
        binding.itcZipCode.setText("")

        setCityPickerListener()
    }

    private fun loadUserData() {
        // Reads with the Realm opened in onCreate. With no stored user the form stays empty and
        // every input stays enabled.
        val user = UserDBHelper.getUserData(realm)

        if (user != null) {
            //Set name
            binding.itcName.setText(user.name)
            //Set surname
            binding.itcSurname.setText(user.surname)
            //Set birthdate
            if (user.birthdate != null) {
                val birthDateLong = DateUtilities.getBirthDateFromString(user.birthdate)
                // A null result leaves the birth date picker empty and skips the age check.
                if (birthDateLong != null) {
                    binding.idcBirthDate.setDate(birthDateLong)
                    val age = DateUtilities.getAge(birthDateLong, Calendar.getInstance().time)
                    if (age < Constants.CHILD_LIMIT_AGE) {
                        binding.btSaveData.isEnabled = false
                        val message = getString(R.string.age_under_twelve)
                        showSimpleAlertDialog(ModalImage.INFO_ICON, null, message, null, null, false)
                    } else {
                        binding.btSaveData.isEnabled = true
                    }
                }
            }
            //Set gender
            if (user.sex == "1") {
                binding.rbMaleGender.isChecked = true
            } else if (user.sex == "2") {
                binding.rbFemaleGender.isChecked = true
            }
            //Set identification card
            binding.itcPersonalId.setText(user.idCard)
            //Set first phone
            binding.ipcPhone.setPhoneNumber(user.phonePrefix, user.phone)
            //Set second phone
            binding.ipcOtherPhone.setPhoneNumber(user.phone2Prefix, user.phone2)
            //Set email
            binding.itcEmail.setText(user.email)
            //Set address
            binding.itcStreetNumber.setText(user.address)
            //Set address number
            binding.itcApartmentNumber.setText(user.addressNumber)
            //set country
            binding.iccCountry.setCountry(user.country)
            //Set province and city
            if (user.country != null) {
                if (user.country == "ES") {
                    binding.iscProvince.visibility = View.VISIBLE
                    binding.itcState.visibility = View.GONE

                    // An unknown code gives null. The spinner then stays as initProvinceSpinner
                    // built it, and the city list below is loaded with no province.
                    val province = ProvinceEnum.getProvinceFromCode(user.province)
                    if (province != null) {
                        // provinceEnumSelected is set before the spinner is reselected, so the
                        // province listener sees no change and does not clear the stored city.
                        provinceEnumSelected = province
                        binding.iscProvince.setSpinnerOptions(ProvinceEnum.getProvinceNameList(), province.provinceName)
                    }

                    binding.isscCityPicker.visibility = View.VISIBLE
                    binding.itcCity.visibility = View.GONE

                    cities = MasterDataSerializer.getCitiesList(this@UserActivity, null, provinceEnumSelected)
                    binding.isscCityPicker.setSelectedItem(user.city)
                    setCityPickerListener()
                } else {
                    binding.iscProvince.visibility = View.GONE
                    binding.isscCityPicker.visibility = View.GONE

                    binding.itcState.visibility = View.VISIBLE
                    binding.itcCity.visibility = View.VISIBLE

                    // Outside Spain, province and city hold free text exactly as stored.
                    binding.itcState.setText(user.province)
                    binding.itcCity.setText(user.city)
                }
            }
            //Set postal code
            binding.itcZipCode.setText(user.zipCode)

            // For a superuser token the form becomes read-only and the save button is turned off,
            // so the data can only be viewed.
            if (TokenUtils.isTokenSuperUser()) {
                //Disable inputs
                binding.itcName.setInputEnabled(false)
                binding.itcSurname.setInputEnabled(false)
                binding.idcBirthDate.setInputEnabled(false)
                binding.rbMaleGender.isEnabled = false
                binding.rbFemaleGender.isEnabled = false

                binding.itcPersonalId.setInputEnabled(false)
                binding.ipcPhone.setInputEnabled(false)
                binding.ipcOtherPhone.setInputEnabled(false)
                binding.itcEmail.setInputEnabled(false)
                binding.itcStreetNumber.setInputEnabled(false)
                binding.itcApartmentNumber.setInputEnabled(false)

                binding.iccCountry.setInputEnabled(false)
                binding.iscProvince.setInputEnabled(false)
                binding.itcState.setInputEnabled(false)
                binding.isscCityPicker.setInputEnabled(false)
                binding.itcCity.setInputEnabled(false)
                binding.itcZipCode.setInputEnabled(false)

                //Disable save data button
                binding.btSaveData.isEnabled = false
            }
        }
    }

    /**
     * Every field is checked even after one fails, so all messages show at once. errors counts the
     * failures, and valid values are copied into a new UserDB. Optional fields left empty are
     * never set on userDb.
     */
    private fun checkData() {
        resetErrorsMessages()

        var errors = 0
        val userDb = UserDB()
        // matches() must fit the whole text, so the first letter plus the {1,79} quantifier bound
        // the total length of the name to 2..80.
        val namePattern = Regex("^[a-zA-ZñÑçÇ][a-zA-ZñÑçÇ ]{1,79}$")
        // For example, "Ana" passes, "A" fails as too short, and "José" fails because é is not in
        // the class.
        if (!namePattern.matches(binding.itcName.text)) {
            binding.itcName.setErrorMessage(getString(R.string.error_name_message))
            errors++
        } else {
            userDb.name = binding.itcName.text
        }

        // Same rule as the name, with its own message.
        val surnamePattern = Regex("^[a-zA-ZñÑçÇ][a-zA-ZñÑçÇ ]{1,79}$")
        if (!surnamePattern.matches(binding.itcSurname.text)) {
            binding.itcSurname.setErrorMessage(getString(R.string.error_surname_message))
            errors++
        } else {
            userDb.surname = binding.itcSurname.text
        }

        // The birth date is optional; with no date, userDb.birthdate stays unset. Age was already
        // enforced through the save button state.
        if (binding.idcBirthDate.date != null) {
            val date = binding.idcBirthDate.date
            if (date != null) {
                userDb.birthdate = DateUtilities.getUTCStringFromDate(date)
            }
        }

        // With neither button checked, sex stays unset.
        if (binding.rbMaleGender.isChecked) {
            userDb.sex = "1"
        } else if (binding.rbFemaleGender.isChecked) {
            userDb.sex = "2"
        }

        // A blank id is left unset, and a filled one is taken without a format check.
        if (!binding.itcPersonalId.text.isBlank()) {
            userDb.idCard = binding.itcPersonalId.text
        }

        // matches() must fit the whole text, so the body must be 5 to 14 digits. "612345678"
        // passes the pattern, and then prefix plus body must also format to E.164 for the prefix's
        // country; a null result counts as invalid. The first phone is required, so an empty body
        // fails.
        val phonePattern = Regex("^[0-9]{5,14}")
        if (!phonePattern.matches(binding.ipcPhone.phoneBody) || PhoneNumberUtils.formatNumberToE164(binding.ipcPhone.prefix + binding.ipcPhone.phoneBody, binding.ipcPhone.prefixCountryCode) == null) {
            binding.ipcPhone.setErrorMessage(getString(R.string.error_phone_message))
            errors++
        } else {
            userDb.phonePrefix = binding.ipcPhone.prefix
            userDb.phone = binding.ipcPhone.phoneBody
        }

        // The second phone is optional: an empty body skips both the check and the copy. Otherwise
        // it follows the same rules as the first phone.
        if (binding.ipcOtherPhone.phoneBody != "" && (!phonePattern.matches(binding.ipcOtherPhone.phoneBody) || PhoneNumberUtils.formatNumberToE164(binding.ipcOtherPhone.prefix + binding.ipcOtherPhone.phoneBody, binding.ipcOtherPhone.prefixCountryCode) == null)) {
            binding.ipcOtherPhone.setErrorMessage(getString(R.string.error_phone_message))
            errors++
        } else if (binding.ipcOtherPhone.phoneBody != "") {
            userDb.phone2Prefix = binding.ipcOtherPhone.prefix
            userDb.phone2 = binding.ipcOtherPhone.phoneBody
        }

        // The email is copied as typed, with no check here.
        userDb.email = binding.itcEmail.text

        // The whole text must match: a letter or digit first, then at least one more letter, digit
        // or space, so two characters at least. "Calle Mayor 5" passes, while "C/ Mayor" fails on
        // the slash. An empty field is skipped.
        if (binding.itcStreetNumber.text.isNotEmpty() && !Regex("[a-zA-Z0-9ñÑçÇ][a-zA-Z0-9ñÑçÇ ]+$").matches(binding.itcStreetNumber.text)) {
            binding.itcStreetNumber.setErrorMessage(getString(R.string.error_address_message))
            errors++
        } else if (binding.itcStreetNumber.text.isNotEmpty()) {
            userDb.address = binding.itcStreetNumber.text
        }

        // Allows up to five characters from a class of letters, digits, whitespace and asterisk.
        // "3B" passes, while "4 izda", with six characters, fails.
        if(binding.itcApartmentNumber.text.isNotEmpty() && !Regex("^[a-zA-Z0-9ñÑçÇ\\s*]{0,5}").matches(binding.itcApartmentNumber.text)) {
            binding.itcApartmentNumber.setErrorMessage(getString(R.string.error_street_message))
            errors++
        } else if (binding.itcApartmentNumber.text.isNotEmpty()) {
            userDb.addressNumber = binding.itcApartmentNumber.text
        }


        //Check province and city of spain
        val country: String = binding.iccCountry.countryCodePicker.selectedCountryNameCode
        var province: String
        var city: String

        // In Spain the province is the enum code for the spinner's name, or "" when no province
        // matches, and the city is the picker item. Elsewhere both are free text, each checked
        // only when not empty: a letter first, then letters and spaces. So "Ontario" passes and
        // "N1" fails.
        if (country == "ES") {
            province = ProvinceEnum.getProvinceFromName(binding.iscProvince.optionSelected)?.code ?: ""
            city = binding.isscCityPicker.selectedItem ?: ""
        } else {
            province = binding.itcState.text
            city = binding.itcCity.text

            val statePattern = Regex("^[a-zA-ZñÑçÇ][a-zA-ZñÑçÇ ]+$")
            if (province.isNotEmpty() && !statePattern.matches(province)) {
                binding.itcState.setErrorMessage(getString(R.string.error_state_message))
                errors++
            }
            if (city.isNotEmpty() && !statePattern.matches(city)) {
                binding.itcCity.setErrorMessage(getString(R.string.error_city_message))
                errors++
            }
        }

        userDb.country = country
        // A blank province or city is not written, so userDb keeps its default for it.
        if (province.isNotBlank()) {
            userDb.province = province
        }
        if (city.isNotBlank()) {
            userDb.city = city
        }

        // A Spanish zip code, when given, must be exactly five digits: "28013" passes and "2801"
        // fails. Other countries allow letters, digits and spaces, such as "SW1A 1AA".
        if (country == "ES") {
            if (binding.itcZipCode.text.isNotEmpty() && !Regex("^\\d{5}\$").matches(binding.itcZipCode.text)) {
                binding.itcZipCode.setErrorMessage(getString(R.string.error_zip_code_hotel_message))
                errors++
            } else  if (binding.itcZipCode.text.isNotEmpty()) {
                userDb.zipCode = binding.itcZipCode.text
            }
        } else {
            val zipcodePattern = Regex("^[a-zA-Z0-9 ]+$")
            if (binding.itcZipCode.text.isNotEmpty() && !zipcodePattern.matches(binding.itcZipCode.text)) {
                binding.itcZipCode.setErrorMessage(getString(R.string.error_zip_code_message))
                errors++
            } else  if (binding.itcZipCode.text.isNotEmpty()) {
                userDb.zipCode = binding.itcZipCode.text
            }
        }



        // Only a form with no failing field is sent.
        if (errors == 0) {
            saveUser(userDb)
        }
    }

    /**
     * Clears the messages of every field, including the province and city controls of both
     * layouts, so only this run's errors remain visible.
     */
    private fun resetErrorsMessages() {
        binding.itcName.setErrorMessage(null)
        binding.itcSurname.setErrorMessage(null)
        binding.idcBirthDate.setErrorMessage(null)
        binding.itcPersonalId.setErrorMessage(null)
        binding.ipcPhone.setErrorMessage(null)
        binding.ipcOtherPhone.setErrorMessage(null)
        binding.itcEmail.setErrorMessage(null)
        binding.itcStreetNumber.setErrorMessage(null)
        binding.itcApartmentNumber.setErrorMessage(null)
        binding.itcZipCode.setErrorMessage(null)

        binding.iscProvince.setErrorMessage(null)
        binding.itcState.setErrorMessage(null)
        binding.isscCityPicker.setErrorMessage(null)
        binding.itcCity.setErrorMessage(null)
    }

    private fun saveUser(userDb: UserDB) {
        // The values are copied into a User for the request, while userDb is kept for the local
        // write after success.
        val user = User()
        user.name = userDb.name
        user.surname = userDb.surname
        user.idCard = userDb.idCard
        user.birthdate = userDb.birthdate
        user.sex = userDb.sex
        user.phonePrefix = userDb.phonePrefix
        user.phone = userDb.phone
        user.phone2Prefix = userDb.phone2Prefix
        user.phone2 = userDb.phone2
        user.email = userDb.email
        user.address = userDb.address
        user.addressNumber = userDb.addressNumber
        user.country = userDb.country
        user.province = userDb.province
        user.city = userDb.city
        user.zipCode = userDb.zipCode

        val call = ApiClient.apiInterface().saveUserData(user)

        // enqueue runs the request in the background, and Retrofit on Android calls these methods
        // back on the main thread, so the dialogs can be shown directly.
        call.enqueue(object : Callback<UserDB> {
            override fun onResponse(call: Call<UserDB>, response: Response<UserDB>) {
                if (response.isSuccessful) {
                    val message = getString(R.string.user_data_update_success)
                    showSimpleAlertDialog(ModalImage.INFO_ICON, null, message, null, null, false)
                    // The local Realm is updated only after a successful response, with the values
                    // that were sent rather than the response body. Every other outcome leaves the
                    // stored user as it was.
                    UserDBHelper.updateDataUser(realm, userDb)
                } else if (response.code() == Constants.INVALID_TOKEN_ERROR) {
                    val message = getString(R.string.token_expired_error_message)
                    showSimpleAlertDialog(ModalImage.ALERT_ICON, null, message, null, null, false)
                } else {
                    val message = getString(R.string.user_data_update_error)
                    showSimpleAlertDialog(ModalImage.ALERT_ICON, null, message, null, null, false)
                }
            }

            // A network or conversion failure shows the same generic error as a rejected response.
            override fun onFailure(call: Call<UserDB>, t: Throwable) {
                val message = getString(R.string.user_data_update_error)
                showSimpleAlertDialog(ModalImage.ALERT_ICON, null, message, null, null, false)
            }

        })
    }
}
