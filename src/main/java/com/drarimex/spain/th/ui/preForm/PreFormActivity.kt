/*
 * Screens a traveller before the full form. The user picks an arrival date, an origin country and
 * optionally a zone. The server rates the origin's risk, and the screen then shows a high-risk
 * result with a start-form button, a no-form-needed message, or a section for checking a digital
 * certificate (cvd). Zones are fetched on open and whenever the country picker changes, then
 * filtered per country into filterZones, whose order matches the zone spinner's positions.
 * validateCountry stores the origin codes that validateCVD later sends along with departureDate
 * and whichever certificate text a file, scan or stored record supplied. Every network call shows
 * a loading dialog, dismisses it in both callbacks, and on failure offers a retry that repeats the
 * same call.
 */
package com.drarimex.spain.th.ui.preForm

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import com.drarimex.spain.th.R
import com.drarimex.spain.th.api.ApiClient
import com.drarimex.spain.th.api.models.RedCountryResponse
import com.drarimex.spain.th.api.models.RiskZoneRequest
import com.drarimex.spain.th.databinding.ActivityPreFormBinding
import com.drarimex.spain.th.db.form.Form
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.models.CvdValidation
import com.drarimex.spain.th.models.Zone
import com.drarimex.spain.th.ui.BarcodeScannerActivity
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.components.InputDateComponent
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.loadingDialog.LoadingDialog
import com.drarimex.spain.th.ui.dialogs.simpleAlertDialog.SimpleAlertDialogListener
import com.drarimex.spain.th.ui.terms.TermsActivity
import com.drarimex.spain.th.utils.AppUtilities
import com.drarimex.spain.th.utils.DateUtilities
import com.drarimex.spain.th.utils.PermissionsUtil
import com.drarimex.spain.th.utils.QrUtils
import com.drarimex.spain.th.utils.constants.Constants
import com.drarimex.spain.th.utils.cvdUtils.CvdUtils
import com.drarimex.spain.th.utils.dialogUtil.DialogUtilities
import com.drarimex.spain.th.utils.dialogUtil.filterListDialog.FilterListDialogListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Most state lives in private fields that the click handlers, the Retrofit callbacks and
 * onActivityResult all read and write on the main thread.
 */
class PreFormActivity : BaseActivity() {

    private lateinit var binding: ActivityPreFormBinding
    /**
     * Set only by the arrival date picker and null until a date is chosen; validateCountry stops
     * while it is null, and validateCVD and showValidationResult read it with !!.
     */
    private var departureDate: Date? = null
    /**
     * Starts null, and the initial load in initView does not set it, so the first change event
     * reloads zones even for the country that was already loaded.
     */
    private var lastSavedCountry: String? = null

    private var loadingDialog: LoadingDialog? = null
    /**
     * The unfiltered zone list from the last successful response; setZones derives the per-country
     * list from it.
     */
    private var zones: ArrayList<Zone>? = null

    //FILTERED ZONES
    private var filterZones = arrayListOf<Zone>()

    /**
     * Both are captured in validateCountry and reused by validateCVD; locationOriginCode stays
     * empty when the zone spinner is hidden.
     */
    private var countryOriginCode = ""
    private var locationOriginCode = ""

    /**
     * Raw certificate text from an image or PDF decode, a scanner result or a stored record; sent
     * as cvdDigital.
     */
    private var cvd = ""

    /**
     * The binding must be inflated and set as content before initView, because every listener
     * there goes through binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    /**
     * Initializes activity view.
     */
    private fun initView() {

        binding.ibBack.setOnClickListener {
            onBackPressed()
        }

        binding.ibInfo.setOnClickListener {
            DialogUtilities.showPreFormInfoDialog(this, LayoutInflater.from(this))
        }

        binding.llHaveDigitalCvd.setOnClickListener {
            expandCollapseHaveDigitalCvd()
        }

        binding.llNotHaveDigitalCvd.setOnClickListener {
            expandCollapseNotDigitalCvd()
        }

        //PREPARE CALENDAR STUFF - NO PAST DATES
        val minCal = Calendar.getInstance()
        // The current instant is the minimum, so days before today cannot be picked.
        binding.idcArrivalDate.setMinCalendar(minCal)
        binding.idcArrivalDate.setOnDateSelectedListener (object: InputDateComponent.OnDateSelectedListener{
            override fun onDateSelected(dateSelected: Date) {
                departureDate = dateSelected
            }
        })

        //RELOAD ZONES WHEN THE INITIAL COUNTRY CHANGES
        binding.iccInitialCountry.countryCodePicker.setOnCountryChangeListener {
            // Skips the reload when the picker reports the country that zones were last reloaded
            // for, then records the new code.
            if(binding.iccInitialCountry.countryCodePicker.selectedCountryNameCode != lastSavedCountry) {
                loadZones(binding.iccInitialCountry.countryCodePicker.selectedCountryNameCode, null)
                lastSavedCountry = binding.iccInitialCountry.countryCodePicker.selectedCountryNameCode
            }
        }
        // Loads zones for the picker's default country so the zone spinner is filled before any
        // change event.
        loadZones(binding.iccInitialCountry.countryCodePicker.selectedCountryNameCode, null)

        //VALIDATE BUTTON
        binding.btnValidate.setOnClickListener{
            validateCountry()
        }

        binding.btnStartForm.setOnClickListener {
            goToTermsActivity()
        }

        binding.btnStartFormNotCcd.setOnClickListener {
            goToTermsActivity()
        }

        binding.btLoadFile.setOnClickListener {
            // Without the storage permission only an alert is shown and no picker opens, so the
            // user has to press the button again after granting it.
            if (PermissionsUtil.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "*/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                }
                // The chosen document comes back in onActivityResult under LOAD_FILE_REQUEST_CODE,
                // where its MIME type picks the decoder.
                startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_file)), Constants.LOAD_FILE_REQUEST_CODE)
            } else {
                PermissionsUtil.showRequestPermissionAlert(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        binding.btLoadFromDDBB.setOnClickListener {
            loadCcdFromDDBB()
        }

        binding.btScanCode.setOnClickListener {
            if (PermissionsUtil.checkPermission(this, Manifest.permission.CAMERA)) {
                // The scanner's decoded text comes back through the "RESULT" extra read in
                // onActivityResult.
                startActivityForResult(Intent(this, BarcodeScannerActivity::class.java),
                    102)
            } else {
                PermissionsUtil.showRequestPermissionAlert(this, Manifest.permission.CAMERA)
            }
        }

        binding.btRescan.setOnClickListener {
            // Restores the certificate-check layout and hides any earlier validation result, so
            // another certificate can be checked.
            setCheckCvdFields()
        }
    }

    /**
     * The icon follows the new state: an open section shows ic_expand_less and a closed one shows
     * ic_expand_more.
     */
    private fun expandCollapseHaveDigitalCvd() {
        //TOGGLE CVD CONTENT VISIBILITY
        binding.llHaveDigitalCvdContent.visibility =
            if (binding.llHaveDigitalCvdContent.visibility == View.VISIBLE)
                View.GONE
            else
                View.VISIBLE

        if (binding.llHaveDigitalCvdContent.visibility == View.VISIBLE)
            binding.ibHaveDigitalCvdDropdown.setImageDrawable(
                AppCompatResources.getDrawable(
                    this, R.drawable.ic_expand_less))
        else
            binding.ibHaveDigitalCvdDropdown.setImageDrawable(
                AppCompatResources.getDrawable(
                    this, R.drawable.ic_expand_more))
    }

    /**
     * Same toggle as expandCollapseHaveDigitalCvd, applied to the section for travellers without a
     * digital certificate.
     */
    private fun expandCollapseNotDigitalCvd() {
        //TOGGLE CVD CONTENT VISIBILITY
        binding.llNotHaveDigitalCvdContent.visibility =
            if (binding.llNotHaveDigitalCvdContent.visibility == View.VISIBLE)
                View.GONE
            else
                View.VISIBLE

        if (binding.llNotHaveDigitalCvdContent.visibility == View.VISIBLE)
            binding.ibNotHaveDigitalCvdDropdown.setImageDrawable(
                AppCompatResources.getDrawable(
                    this, R.drawable.ic_expand_less))
        else
            binding.ibNotHaveDigitalCvdDropdown.setImageDrawable(
                AppCompatResources.getDrawable(
                    this, R.drawable.ic_expand_more))
    }

    private fun goToTermsActivity() {
        val intent = Intent(this, TermsActivity::class.java)
        // The new-task flag plus finish() means back navigation from the terms screen does not
        // return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold)
        finish()
    }


    /**
     * Loads all health zones from api.
     */
    private fun loadZones(country: String, zone: String?) {
        // Clearing first means no zones from the previous country stay in the list while the new
        // ones are requested.
        filterZones.clear()
        // A fresh dialog is created on each call and replaces the stored reference, which both
        // callbacks dismiss.
        loadingDialog = createLoadingDialog(null)
        loadingDialog!!.show(
            supportFragmentManager, "Loading Fragment")
        ApiClient.apiInterface().riskZones.enqueue(object : Callback<ArrayList<Zone>> {
            override fun onResponse(call: Call<ArrayList<Zone>>, response: Response<ArrayList<Zone>>) {
                loadingDialog!!.dismiss()
                when {
                    response.isSuccessful -> {
                        // Stored unfiltered; setZones filters it by the country captured when this
                        // request was made.
                        zones = response.body()
                        setZones(country, zone)
                    }
                    else -> {
                        // A non-2xx status is handled like a transport failure, and the retry
                        // re-requests with the same country and zone.
                        loadZonesError(country, zone)
                    }
                }
            }

            override fun onFailure(call: Call<ArrayList<Zone>>, t: Throwable) {
                loadingDialog!!.dismiss()
                loadZonesError(country, zone)
            }
        })
    }

    private fun loadZonesError(country: String, zone: String?) {
        showSimpleAlertDialog(
            ModalImage.ALERT_ICON, null, getString(R.string.network_generic_error_message),
            getString(R.string.btn_retry),
            object : SimpleAlertDialogListener {
                override fun buttonListener() {
                    loadZones(country, zone)
                }
            }, true)
    }


    /**
     * Decides whether the zone spinner appears for a country. A null country hides it.
     */
    private fun setZones(initialCountry: String?, selectedInitialZone: String?) {
        if(initialCountry != null) {
            // For example, three matching zones show a three-option spinner. One zone with a
            // non-null location shows a one-option spinner. One zone without a location, or no
            // match, clears the list and hides the spinner, and validateCountry then sends an
            // empty location.
            filterZones = AppUtilities.filterZonesByLocationCode(zones!!, initialCountry)

            if (filterZones.size > 1) {
                binding.iscInitialZone.visibility = View.VISIBLE
                binding.iscInitialZone.setSpinnerOptions(AppUtilities.getZoneNames(filterZones),null)
                if (selectedInitialZone != null) {
                    // Preselects a zone by code when one is given; loadZones passes null at every
                    // call here, so this only matters for other callers.
                    binding.iscInitialZone.setOptionSelected(AppUtilities.getZoneNameByCode(filterZones, selectedInitialZone))
                }
            }
            else if (filterZones.size == 1 && filterZones[0].location != null) {
                binding.iscInitialZone.visibility = View.VISIBLE
                binding.iscInitialZone.setSpinnerOptions(AppUtilities.getZoneNames(filterZones), null)
                if (selectedInitialZone != null) {
                    binding.iscInitialZone.setOptionSelected(AppUtilities.getZoneNameByCode(filterZones, selectedInitialZone))
                }
            }
            else {
                // Clearing keeps filterZones empty whenever the spinner is hidden, matching what
                // validateCountry reads.
                filterZones.clear()
                binding.iscInitialZone.visibility = View.GONE
            }
        }
        else {
            binding.iscInitialZone.visibility = View.GONE
        }
    }

    ///STATE LOGIC

    private fun validateCountry() {
        // Clears any earlier required-field error before checking again.
        resetInputs()

        //GET AND VALIDATE ALL DATA
        if(departureDate==null) {
            binding.idcArrivalDate.setErrorMessage(getString(R.string.error_required_field_message))
            return
        }

        // The only call passes false, so once a date is present the inputs stay locked and the
        // validate button stays hidden; later attempts come through the error dialog's retry.
        setInputsEnable(false)

        var location = ""
        if (binding.iscInitialZone.visibility == View.VISIBLE) {
            // The spinner options were built from filterZones in the same order, so the selected
            // position indexes the matching zone.
            location = filterZones[binding.iscInitialZone.getSelectedPosition()].locationCode!!
        }

        //SAVE LOCATION DATA FOR LATER
        locationOriginCode = location
        countryOriginCode = binding.iccInitialCountry.countryCodePicker.selectedCountryNameCode

        //CREATE REQUEST
        val departureDateString = DateUtilities.getUTCStringFromDate(departureDate!!)
        // The date goes as a UTC string built by DateUtilities, with the country code and the
        // possibly empty location code.
        val request = RiskZoneRequest(departureDateString, countryOriginCode, locationOriginCode)

        //START NETWORKING
        loadingDialog = createLoadingDialog(null)
        loadingDialog!!.show(
            supportFragmentManager, "Loading Fragment")
        ApiClient.apiInterface().isRiskZone(request).enqueue(object : Callback<RedCountryResponse> {
            override fun onResponse(call: Call<RedCountryResponse>, response: Response<RedCountryResponse>) {
                loadingDialog!!.dismiss()
                if(response.isSuccessful) {
                    // Layout choice: isRiskZone false shows the certificate check; true with
                    // "HIGH" shows the high-risk result; true with "NO_RISK" shows the no-form
                    // message; true with any other level also shows the certificate check.
                    val data = response.body()!!
                    if(data.isRiskZone) {
                        if(data.riskLevel == "HIGH") {
                            setEmergencyBrakeFields()
                        }
                        else if(data.riskLevel == "NO_RISK") {
                            setNoFormNeededFields()
                        }
                        else {
                            setCheckCvdFields()
                        }
                    }
                    else {
                        setCheckCvdFields()
                    }
                }
                else {
                    showValidationCountryPetitionError()
                }
            }

            override fun onFailure(call: Call<RedCountryResponse>, t: Throwable) {
                loadingDialog!!.dismiss()
                showValidationCountryPetitionError()
            }
        })
    }

    private fun showValidationCountryPetitionError() {
        showSimpleAlertDialog(
            ModalImage.ALERT_ICON, null, getString(R.string.network_generic_error_message),
            getString(R.string.btn_retry),
            object : SimpleAlertDialogListener {
                override fun buttonListener() {
                    validateCountry()
                }
            }, true)
    }

    private fun resetInputs() {
        //ARRIVAL DATE
        binding.idcArrivalDate.setErrorMessage(null)
    }

    /**
     * High-risk outcome: only the start-form button and the result text stay visible, and the
     * certificate and validation sections are hidden.
     */
    private fun setEmergencyBrakeFields() {
        //SHOW OR HIDE STUFF
        binding.btnStartForm.visibility = View.VISIBLE
        binding.llHaveCvd.visibility = View.GONE
        binding.llValidation.visibility = View.GONE

        //GET COUNTRY AND CHECK IF SHOWING ZONE
        val countryName = binding.iccInitialCountry.countryCodePicker.selectedCountryName
        var countryAndZone = countryName

        if(binding.iscInitialZone.visibility == View.VISIBLE) {
            // With a zone shown the text names both, in the form "France / Zone A"; otherwise it
            // names only the country.
            countryAndZone += " / " + binding.iscInitialZone.getOptionSelected()
        }

        //SHOW TEXT RESULT
        binding.tvFlightInfoResult.text = getString(R.string.preform_country_high_risk_result_info, countryAndZone)

        //SHOW RESULT
        binding.tvFlightInfoResult.visibility = View.VISIBLE
    }

    /**
     * Used after the risk check and by the rescan button; shows the certificate section and hides
     * the start button and any previous validation result.
     */
    private fun setCheckCvdFields() {
        //SHOW OR HIDE STUFF
        binding.btnStartForm.visibility = View.GONE
        binding.llHaveCvd.visibility = View.VISIBLE

        binding.llValidation.visibility = View.GONE
        binding.tvFlightInfoResult.visibility = View.VISIBLE
        //SHOW TEXT RESULT
        binding.tvFlightInfoResult.setText(R.string.preform_not_form_neccesary_result_info)
    }

    /**
     * No-form outcome: every action section is hidden and only the message remains.
     */
    private fun setNoFormNeededFields() {
        //SHOW OR HIDE STUFF
        binding.btnStartForm.visibility = View.GONE
        binding.llHaveCvd.visibility = View.GONE
        binding.llValidation.visibility = View.GONE

        //SHOW TEXT
        binding.tvFlightInfoResult.visibility = View.VISIBLE
        binding.tvFlightInfoResult.setText(R.string.no_form_needed_message)
    }

    /**
     * The flag goes to the three inputs, while the validate button is hidden on every call.
     */
    private fun setInputsEnable(enable: Boolean) {
        binding.idcArrivalDate.setInputEnabled(enable)
        binding.iccInitialCountry.setInputEnabled(enable)
        binding.iscInitialZone.setInputEnabled(enable)
        binding.btnValidate.visibility = View.GONE
    }

    ///VALIDATION LOGIC

    private fun validateCVD() {
        // The same departure date string fills both date fields, and validateOnlyCCD marks the
        // submission as a certificate check only.
        val form = Form()
        form.arrivalDate = DateUtilities.getUTCStringFromDate(departureDate!!)
        form.departureDate = DateUtilities.getUTCStringFromDate(departureDate!!)
        form.countryOrigin = countryOriginCode
        form.locationOrigin = locationOriginCode
        form.cvdDigital = cvd
        form.validateOnlyCCD = true

        loadingDialog = createLoadingDialog(null)
        loadingDialog!!.show(supportFragmentManager, "Loading Fragment")
        ApiClient.apiInterface().validateCVDForm(form).enqueue(object : Callback<CvdValidation> {
            override fun onResponse(call: Call<CvdValidation>, response: Response<CvdValidation>) {
                loadingDialog!!.dismiss()
                if(response.isSuccessful) {
                    val data = response.body()!!
                    // The result layout is shown first; for an invalid certificate CvdUtils then
                    // reports the server's error list.
                    showValidationResult(data.cvdValid)
                    if (!data.cvdValid)  {
                        CvdUtils.manageCvdError(this@PreFormActivity, data.cvdErrorList,null)
                    }

                }
                else if (response.code() == Constants.INVALID_TOKEN_ERROR) {
                    // An expired-token response shows an alert with no retry listener, unlike
                    // other failures.
                    showSimpleAlertDialog(
                        ModalImage.ALERT_ICON, null, getString(R.string.token_expired_error_message),
                        null, null, false)
                }
                else {
                    showValidationCvdPetitionError()
                }
            }

            // A transport failure closes the loading dialog and offers a retry.
            override fun onFailure(call: Call<CvdValidation>, t: Throwable) {
                loadingDialog!!.dismiss()
                showValidationCvdPetitionError()
            }
        })
    }

    private fun showValidationCvdPetitionError() {
        showSimpleAlertDialog(
            ModalImage.ALERT_ICON, null, getString(R.string.network_generic_error_message),
            getString(R.string.btn_retry),
            object : SimpleAlertDialogListener {
                override fun buttonListener() {
                    validateCVD()
                }
            }, true)
    }

    /**
     * A valid result shows a green check with the date and hides the start button. An invalid one
     * shows a red mark and reveals the start button so the user can go on to the full form. The
     * certificate section is hidden either way.
     */
    private fun showValidationResult(cvdValid: Boolean) {

        //SHOW LAYOUT
        binding.llValidation.visibility = View.VISIBLE


        if(cvdValid) {
            binding.tvValidateText.setText(R.string.validator_result_validated)
            binding.tvValidateText.setTextColor(getColor(R.color.icon_green))
            binding.ivValidateIcon.setImageResource(R.drawable.ic_ok)

            binding.llHaveCvd.visibility = View.GONE

            //SET DATE
            binding.tvValidationExplanation.text = getString(R.string.preform_cvd_validated, dateToDDMMYYYY(departureDate!!))

            //SET BUTTONS
            binding.btnStartForm.visibility = View.GONE
        }
        else {
            binding.tvValidateText.setText(R.string.validator_result_not_validated)
            binding.tvValidateText.setTextColor(getColor(R.color.icon_red))
            binding.ivValidateIcon.setImageResource(R.drawable.ic_validated_ko)

            binding.llHaveCvd.visibility = View.GONE

            //SET DATE
            binding.tvValidationExplanation.text = getString(R.string.preform_cvd_not_validated, dateToDDMMYYYY(departureDate!!))
            //SET BUTTONS
            binding.btnStartForm.visibility = View.VISIBLE
        }
    }

    /**
     * Formats day and month as two digits with a four-digit year, using the device's default
     * locale.
     */
    private fun dateToDDMMYYYY (date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date

        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        return simpleDateFormat.format(calendar.time)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A null result intent, such as a cancelled picker, is skipped. Any MIME type containing
        // "image/" goes to the image decoder, exactly "application/pdf" goes to the PDF decoder,
        // and anything else gets the unsupported-file alert.
        if(requestCode == Constants.LOAD_FILE_REQUEST_CODE) {
            data?.let {
                val uri = data.data
                val ctr = contentResolver
                val mimeType = ctr.getType(uri!!)
                try {
                    when {
                        mimeType!!.contains("image/") -> {
                            val cvd = QrUtils.imageRenderer(this, uri)
                            // A decoder that finds no code returns null, and then nothing is
                            // validated and no message is shown.
                            if (cvd != null) {
                                this.cvd = cvd
                                validateCVD()
                            }
                        }
                        mimeType == "application/pdf" -> {
                            val cvd = QrUtils.pdfRenderer(this, uri)
                            if (cvd != null) {
                                this.cvd = cvd
                                validateCVD()
                            }
                        }
                        else -> {
                            showSimpleAlertDialog(
                                ModalImage.WRONG_ICON, null,
                                getString(R.string.dialog_dcc_not_supported_file_error),
                                getString(R.string.btn_accept), null, false)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showSimpleAlertDialog(
                        ModalImage.WRONG_ICON, null,
                        getString(R.string.dialog_dcc_not_supported_file_error),
                        getString(R.string.btn_accept), null, false)
                }
            }
        }
        else if (requestCode == Constants.BARCODE_SCANNER_REQUEST_CODE) {
            // Only RESULT_OK with an intent triggers validation; RESULT_CANCELED shows a toast,
            // and other result codes are ignored.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (data != null) {
                        val resultStr = data.getStringExtra("RESULT")!!
                        cvd = resultStr
                        validateCVD()
                    }
                    else {
                        Toast.makeText(this, "Error in  QRCode Reader", Toast.LENGTH_SHORT).show()
                    }
                }
                Activity.RESULT_CANCELED -> {
                    Toast.makeText(this, "Error in  QRCode Reader", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Lists the stored certificate aliases from the Realm database; picking one looks up its
     * record, a missing record is ignored, and a found one's data becomes cvd and is validated.
     */
    private fun loadCcdFromDDBB() {
        DialogUtilities.showCCDsFilterListDialog(
            this, getString(R.string.select_ccd), FormDBHelper.getCCDStringList(
                realm), null, layoutInflater, object :
                FilterListDialogListener {
                override fun onItemSelected(itemSelected: String) {
                    val ccd = FormDBHelper.getCCDbyAlias(realm, itemSelected)
                    ccd?.let {
                        cvd = ccd.data!!
                        validateCVD()
                    }
                }
            })
    }
}
