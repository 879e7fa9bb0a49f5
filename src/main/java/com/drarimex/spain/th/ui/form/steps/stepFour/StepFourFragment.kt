package com.drarimex.spain.th.ui.form.steps.stepFour

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarimex.spain.th.R
import com.drarimex.spain.th.api.ApiClient
import com.drarimex.spain.th.databinding.FragmentStepFourBinding
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.models.Zone
import com.drarimex.spain.th.models.group.GroupUser
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.common.BaseFragment
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.loadingDialog.LoadingDialog
import com.drarimex.spain.th.ui.dialogs.simpleAlertDialog.SimpleAlertDialogListener
import com.drarimex.spain.th.utils.AppUtilities
import io.realm.Realm
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StepFourFragment(formId: Int? = null): BaseFragment(){

    private var _binding : FragmentStepFourBinding? = null
    /**
     * Throws if used while _binding is null, so it is only valid after onCreateView has inflated
     * it.
     */
    private val binding get() = _binding!!

    private lateinit var zones: ArrayList<Zone>
    private var filterZones: ArrayList<Zone> = arrayListOf()

    private var loadingDialog: LoadingDialog? = null

    private lateinit var uniqueUserList: ArrayList<GroupUser>

    // Recupera si se ha seleccionado un país en otras ocasiones
    private var lastSavedCountry: String? = null

    init {
        // A null formId keeps the default of -1.
        formId?.also {
            this.formId = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentStepFourBinding.inflate(inflater, container, false)
        initView()

        return binding.root
    }

    /**
     * Inicializa la vista
     */
    private fun initView() {
        // "ES" is removed from the choices for departure country.
        binding.iccDepartureCountry.setExcludedCountries("ES")

        this.loadZones()
    }

    /**
     * Carga los datos de la base de datos
     */
    private fun initData(){
        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }

        val formDB = FormDBHelper.getFormDB(this.realm, formId) ?: return
        lastSavedCountry = formDB.countryOrigin
        lastSavedCountry?.also {
            binding.iccDepartureCountry.setCountry(it.lowercase())
        }
        // The saved location is passed so the stored zone is preselected. This runs before the
        // change listener is registered, so restoring the saved country does not trigger it.
        this.setZones(formDB.locationOrigin)

        binding.iccDepartureCountry.countryCodePicker.setOnCountryChangeListener {
            // Zones are reloaded only on a real change of country. lastSavedCountry is updated
            // first because setZones filters by it.
            if(binding.iccDepartureCountry.countryCodePicker.selectedCountryNameCode != this.lastSavedCountry){
                lastSavedCountry = binding.iccDepartureCountry.countryCodePicker.selectedCountryNameCode
                setZones()
            }
        }

        // Comprueba si el step ha sido validado y bloquea el formulario
        if(formDB.isStepFourValidated){
            // Once step four is validated, country and zone can no longer be edited.
            AppUtilities.setEnabledViews(binding.iccDepartureCountry, false)
            AppUtilities.setEnabledViews(binding.iccDepartureZone, false)
        }

        // Crea la lista para mostrar por pantalla con los usuarios del grupo
        // El primer usuario es el usuario principal
        this.uniqueUserList = arrayListOf(GroupUser(formDB))

        // Comprueba si el viaje es de grupo y añade los usuarios
        if (formDB.isGroupForm){
            for (passengerDB in formDB.groupUsers){
                uniqueUserList.add(GroupUser(passengerDB))
            }
        }

        // Carga el adapter
        binding.rvFormCountries.adapter = FormCountriesAdapter(formDB, this.uniqueUserList)
    }

    /**
     * Carga las zonas
     */
    private fun loadZones(){
        // Cleared before each request so a failed reload does not leave zones from an earlier
        // country for validation.
        filterZones.clear()

        this.loadingDialog = (activity as BaseActivity).createLoadingDialog(null)
        // createLoadingDialog may return null; the later dismiss calls are then no-ops.
        if (this.loadingDialog != null){
            this.loadingDialog!!.show(this.requireActivity().supportFragmentManager, "LoadingDialogFragment")
        }

        // Llamada a la API para zonas de riesgo
        ApiClient.apiInterface().riskZones.enqueue(object : Callback<ArrayList<Zone>> {
            override fun onResponse(
                call: Call<ArrayList<Zone>>, response: Response<ArrayList<Zone>>
            ) {
                // The loading dialog is dismissed on every outcome, success or failure.
                loadingDialog?.dismiss()

                // La llamada se ha realizado correctamente.
                if (response.isSuccessful && response.body() != null) {
                    zones = response.body()!!
                    // initData runs only once zones is assigned, because setZones reads the
                    // lateinit zones list and would throw before this point.
                    initData()
                } else {
                    loadZonesError()
                }
            }

            override fun onFailure(call: Call<ArrayList<Zone>>, t: Throwable) {
                loadingDialog?.dismiss()
                loadZonesError()
            }

        })
    }

    /**
     * Muestra el error al cargar las zonas
     */
    private fun loadZonesError(){
        // The response can arrive after the fragment has lost its context, in which case no dialog
        // is shown.
        if(context != null){
            (context as BaseActivity).showSimpleAlertDialog(
                image = ModalImage.WRONG_ICON,
                title = null,
                message = getString(R.string.dialog_form_generic_error_message),
                buttonTitle = null,
                buttonListener = object : SimpleAlertDialogListener {
                    override fun buttonListener() {
                        // The dialog cannot be cancelled, so retrying the request is the only way
                        // to leave it.
                        loadZones()
                    }
                }, cancelable = false
            )
        }
    }

    /**
     * Establece las zonas del país seleccionado
     */
    private fun setZones(formZone: String? = null){
        // Filtra las zonas de riesgo.
        this.filterZones = if(this.lastSavedCountry != null)
            // The stored or last chosen country takes priority; the picker's current value is used
            // only when none exists.
            AppUtilities.filterZonesByLocationCode(this.zones, this.lastSavedCountry!!)
        else
            AppUtilities.filterZonesByLocationCode(this.zones, binding.iccDepartureCountry.countryCodePicker.selectedCountryNameCode)

        // Several zones are always offered, but a single zone only when it has a location.
        // Otherwise the list is emptied, so checkStepCompleted skips the zone requirement for that
        // country.
        if(this.filterZones.size > 1){
            binding.iccDepartureZone.visibility = View.VISIBLE
            binding.iccDepartureZone.setSpinnerOptions(AppUtilities.getZoneNames(this.filterZones), null)

            // Carga la información guardada sobre el formulario
            formZone?.also { zone ->
                binding.iccDepartureZone.setOptionSelected(AppUtilities.getZoneNameByCode(this.filterZones, zone))
            }

        }else if(this.filterZones.size == 1 && this.filterZones[0].location != null){
            // Una única zona con localización
            binding.iccDepartureZone.visibility = View.VISIBLE
            binding.iccDepartureZone.setSpinnerOptions(AppUtilities.getZoneNames(this.filterZones), null)

            // Carga la información guardada sobre el formulario
            formZone?.also { zone ->
                binding.iccDepartureZone.setOptionSelected(AppUtilities.getZoneNameByCode(this.filterZones, zone))
            }

        }else{
            // Zonas inexistentes
            this.filterZones.clear()
            binding.iccDepartureZone.visibility = View.GONE
        }
    }

    /**
     * Comprueba si los datos metidos en el step son correctos y se puede pasar al siguiente formulario
     */
    fun checkStepCompleted(): Boolean{
        // Variable si hay error
        var error: Boolean = false

        // Guarda los datos que va a enviar
        var selectedDepartureZoneCode: String = ""

        // ---  DEPARTURE ZONE  --- //
        if(this.filterZones.size > 0){
            if (binding.iccDepartureZone.selectedPosition > 0) {
                // Spinner position p maps to filterZones[p - 1], so position 0 never picks a zone
                // and leaves the code empty, which counts as missing.
                selectedDepartureZoneCode = this.filterZones[binding.iccDepartureZone.selectedPosition - 1].locationCode
            }

            if(selectedDepartureZoneCode.isEmpty()){
                error = true
                binding.iccDepartureZone.setErrorMessage(getString(R.string.error_required_field_message))
            }
        }

        // Muestra el error en el formulario
        return if(error){
            (context as BaseActivity).showSimpleAlertDialog(
                image = ModalImage.WRONG_ICON,
                title = getString(R.string.dialog_validation_error_title),
                message = getString(R.string.dialog_validation_error_message),
                buttonTitle = null,
                buttonListener = null,
                cancelable = false
            )
            false
        }else{
            val departureCountryCode = binding.iccDepartureCountry.countryCodePicker.selectedCountryNameCode
            // Index 0 is the main user built from formDB in initData. Its travel countries and
            // reason are saved on the form itself.
            val travelersCountriesCodes = AppUtilities.transformStringListToString(this.uniqueUserList[0].countriesFrom)

            // Guarda los datos
            saveData(
                countryOriginCode = departureCountryCode,
                locationOrigin = selectedDepartureZoneCode,
                countryFromCodeList = travelersCountriesCodes,
                reason = uniqueUserList[0].reasonTrip
            )

            true
        }
    }

    /**
     * Guarda los datos en Realm
     */
    private fun saveData(countryOriginCode: String, locationOrigin: String, countryFromCodeList: String, reason: String){
        // Guarda los datos
        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }

        // Actualiza los datos del formulario MAIN USER
        FormDBHelper.saveStepFour(this.realm, this.formId, countryOriginCode, locationOrigin, countryFromCodeList, reason)

        saveGroupUsers()
    }

    /**
     * Guarda los datos de los usuarios del grupo
     */
    private fun saveGroupUsers(){
        // Starts at 1 because the main user at index 0 is already saved by saveStepFour.
        var i = 1
        while(i < this.uniqueUserList.size){
            val groupUser = uniqueUserList[i]

            // Only passengers with a positive id are updated; the others are skipped.
            if(groupUser.id > 0){
                // Existe en la BBDD y se actualiza
                FormDBHelper.updatePassengerStep4(this.realm, groupUser.id, groupUser.reasonTrip, AppUtilities.transformStringListToString(groupUser.countriesFrom))
            }

            i++
        }
    }
}
