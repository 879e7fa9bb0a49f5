/*
 * Runs step four of the simple form, where the user picks a country of origin (with "ES" excluded)
 * and, if that country has zones, one of its risk zones. On view creation it reads the FormDB for
 * formId, restores the saved country and zone, and fetches every risk zone from the API. Each
 * response is filtered by country into filterZones, which backs the zone spinner, and picking
 * another country fetches again. checkStepCompleted requires a zone whenever filterZones is not
 * empty and then saves through FormDBHelper.saveStepFour.
 */
package com.drarimex.spain.th.ui.simpleForm.steps.stepFour

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.drarimex.spain.th.R
import com.drarimex.spain.th.api.ApiClient
import com.drarimex.spain.th.databinding.FragmentSimpleFormStepFourBinding
import com.drarimex.spain.th.db.form.FormDB
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.models.Zone
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.common.BaseFragment
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.loadingDialog.LoadingDialog
import com.drarimex.spain.th.ui.dialogs.simpleAlertDialog.SimpleAlertDialogListener
import com.drarimex.spain.th.utils.AppUtilities

import io.realm.Realm

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SimpleFormStepFourFragment(formId: Int? = null) : BaseFragment() {

    /** Binding */
    private var _binding: FragmentSimpleFormStepFourBinding? = null
    /**
     * This is valid only after onCreateView has set _binding; before that, the !! throws.
     */
    private val binding get() = _binding!!

    /** Classes */
    private var loadingDialog: LoadingDialog?   = null

    /** Variables */
    init {
        // A non-null formId replaces the inherited value, and a null one leaves it unchanged.
        formId?.let { this.formId = it }
    }
    /**
     * Holds the full list from the last successful getRiskZones response, and is null until one
     * arrives.
     */
    private var zones: ArrayList<Zone>?                 = null
    /**
     * Holds the current country's zones in spinner order. Spinner position p maps to filterZones[p
     * - 1], because position 0 counts as no choice.
     */
    private var filterZones: ArrayList<Zone>            = ArrayList()
    /**
     * Holds the last requested country, so that the change listener can skip reloading the same
     * one.
     */
    private var lastSavedCountry: String?               = null

    /**
     * OnCreateView override method
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSimpleFormStepFourBinding.inflate(inflater, container, false)
        val root: View = binding.root
        initView()

        return root
    }

    /**
     * Init view method
     */
    private fun initView() {
        if(getRealm() == null) setRealm(Realm.getDefaultInstance())
        // If no form is stored for formId, the view stays unfilled and no zones are loaded.
        val formDB: FormDB = FormDBHelper.getFormDB(getRealm(), formId) ?: return

        lastSavedCountry = formDB.countryOrigin
        binding.iccInitialCountry.setExcludedCountries("ES")
        if(formDB.countryOrigin != null) binding.iccInitialCountry.setCountry(formDB.countryOrigin!!.lowercase(Locale.getDefault()))
        // A saved country loads its zones with the saved location preselected; otherwise the
        // picker's default country loads with nothing preselected.
        if(lastSavedCountry != null) loadZones(formDB.countryOrigin!!, formDB.locationOrigin) else loadZones(binding.iccInitialCountry.countryCodePicker.selectedCountryNameCode, null)

        binding.iccInitialCountry.countryCodePicker.setOnCountryChangeListener {
            if(binding.iccInitialCountry.countryCodePicker.selectedCountryNameCode != lastSavedCountry) {
                loadZones(binding.iccInitialCountry.countryCodePicker.selectedCountryNameCode, null)
                lastSavedCountry = binding.iccInitialCountry.countryCodePicker.selectedCountryNameCode
            }
        }

        /** Check view validated */
        if(formDB.isStepFourValidated) {
            AppUtilities.setEnabledViews(binding.iccInitialCountry, false)
            AppUtilities.setEnabledViews(binding.iccInitialZone, false)
        }
    }

    /**
     * Method to load and filter zones
     */
    private fun loadZones(country: String, zone: String?) {
        // The list is cleared first, so until a response arrives checkStepCompleted asks for no
        // zone.
        filterZones.clear()

        // The host must be a BaseActivity. Each call creates a new dialog and overwrites the
        // field.
        loadingDialog = (activity as BaseActivity).createLoadingDialog(null)
        loadingDialog!!.show(requireActivity().supportFragmentManager, "Loading Fragment")

        /** API CALL */
        ApiClient.apiInterface().getRiskZones().enqueue(object: Callback<ArrayList<Zone>> {
            override fun onResponse(call: Call<ArrayList<Zone>>, response: Response<ArrayList<Zone>>) {
                loadingDialog!!.dismiss()
                if(response.isSuccessful) {
                    zones = response.body()
                    setZones(country, zone)
                } else {
                    // The retry alert appears only when a zone was passed in; with null, a failed
                    // load leaves the spinner as it was.
                    if(zone != null) loadZonesError(country, zone)
                }
            }

            override fun onFailure(call: Call<ArrayList<Zone>>, t: Throwable) {
                loadingDialog!!.dismiss()
                if(zone != null) loadZonesError(country, zone)
            }
        })
    }

    /**
     * Method to show the zones loading error
     */
    private fun loadZonesError(country: String, zone: String) {
        if(context != null) {
            (context as BaseActivity).showSimpleAlertDialog(ModalImage.WRONG_ICON, null, getString(R.string.dialog_form_generic_error_message), null, object: SimpleAlertDialogListener {
                override fun buttonListener() {
                    loadZones(country, zone)
                }
            }, false)
        }
    }

    /**
     * Method to set zones
     */
    private fun setZones(country: String?, zone: String?) {
        if(country != null) {
            filterZones = AppUtilities.filterZonesByLocationCode(zones!!, country)
            // With several zones, the spinner shows their names, provided an activity is attached,
            // and the saved code is selected by looking up its name.
            if(filterZones.size > 1) {
                if (activity != null) {
                    binding.iccInitialZone.visibility = View.VISIBLE
                    binding.iccInitialZone.setSpinnerOptions(AppUtilities.getZoneNames(filterZones), null)
                    if (zone != null) binding.iccInitialZone.setOptionSelected(AppUtilities.getZoneNameByCode(filterZones, zone))
                }
            } else if(filterZones.size == 1 && filterZones[0].location != null) {
                binding.iccInitialZone.visibility = View.VISIBLE
                binding.iccInitialZone.setSpinnerOptions(AppUtilities.getZoneNames(filterZones), null)
                if(zone != null) binding.iccInitialZone.setOptionSelected(AppUtilities.getZoneNameByCode(filterZones, zone))
            } else {
                filterZones.clear()
                binding.iccInitialZone.visibility = View.GONE
            }
        } else {
            binding.iccInitialZone.visibility = View.GONE
        }
    }

    /**
     * Check validation method
     */
    fun checkStepCompleted(): Boolean {
        var formHasError    = false
        var zoneSel: String?    = ""
        if(filterZones.size > 0) {
            // Position 0 counts as no choice, so position 2 reads filterZones[1].locationCode.
            if(binding.iccInitialZone.getSelectedPosition() > 0) zoneSel = filterZones[binding.iccInitialZone.getSelectedPosition() - 1].locationCode
            // The field is flagged when nothing is chosen or when the chosen zone's code is null
            // or empty.
            if(zoneSel.isNullOrEmpty() || binding.iccInitialZone.getSelectedPosition() == 0) {
                formHasError = true
                binding.iccInitialZone.setErrorMessage(getString(R.string.error_required_field_message))
            }
        }

        /** Check if form is validated */
        return if(!formHasError) {
            /** Save data */
            saveData(binding.iccInitialCountry.countryCodePicker.selectedCountryNameCode, zoneSel)
            true
        } else {
            (context as BaseActivity).showSimpleAlertDialog(ModalImage.WRONG_ICON, getString(R.string.dialog_validation_error_title), getString(R.string.dialog_validation_error_message), null, null, false)
            false
        }
    }

    /**
     * Method to save step four data
     */
    private fun saveData(countryOriginCode: String, locationOrigin: String?) {
        if(getRealm() == null) setRealm(Realm.getDefaultInstance())
        // The last two step-four values are passed as null.
        FormDBHelper.saveStepFour(getRealm(), formId, countryOriginCode, locationOrigin, null,null)
    }
}
