/*
 * Lets the user pick a certificate string, either by scanning a QR code or by choosing a stored
 * entry, and check it against a destination country. The start button asks the view model to check
 * the signature. The signValidation LiveData then calls onSignValid, which takes the issue and
 * expiration dates and runs the country's rules through CertlogicValidatorService, or it calls
 * onSignInvalid. A shown result disables the start button until the stored cert or the selected
 * country changes, which hides the result again. The fields cert and countrySelected carry that
 * state between the listeners, and the inProgress and serviceError streams drive the loading and
 * retry dialogs.
 */
package com.drarimex.spain.th.ui.validator.fragment

import android.Manifest
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.Toast
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.FragmentValidatorBinding
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.euLibsUtils.services.CertlogicValidatorService
import com.drarimex.spain.th.exceptions.RulesValidationServiceException
import com.drarimex.spain.th.ui.BarcodeScannerActivity
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.common.BaseFragment
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.alertDialog.AlertDialogListener
import com.drarimex.spain.th.ui.dialogs.loadingDialog.LoadingDialog
import com.drarimex.spain.th.utils.PermissionsUtil
import com.drarimex.spain.th.utils.PreferencesManager
import com.drarimex.spain.th.utils.dialogUtil.DialogUtilities
import com.drarimex.spain.th.utils.dialogUtil.filterListDialog.FilterListDialogListener
import io.realm.Realm
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Fragment for DCCCertificate (Digital Covid Certificate) Validation
 */

class ValidatorFragment : BaseFragment() {


    /**
     * Set in onCreateView. The binding getter throws a NullPointerException if this is read while
     * it is null.
     */
    private var _binding: FragmentValidatorBinding? = null

    //getter to avoid binding.{component_name} be null
    private val binding get() = _binding!!
    private var loadingDialog: LoadingDialog? = null

    private val viewModel = ValidatorViewModel()
    /**
     * Certificate text being validated. Null or empty means nothing has been scanned or chosen,
     * and the start button rejects that case.
     */
    private var cert: String? = ""
    /**
     * Last country code the change listener acted on. The result is hidden only when the picker's
     * code differs from it.
     */
    private var countrySelected = ""

    private val BARCODE_SCANNER_REQUEST_CODE = 102
    private val BARCODE_SCANNER_RESULT = "RESULT"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentValidatorBinding.inflate(inflater, container, false)
        loadingDialog = (requireActivity() as BaseActivity).createLoadingDialog(null)

        // Only true or false update the screen; a null value is ignored.
        viewModel.signValidation.observe(viewLifecycleOwner) {
            if (it == true) {
                onSignValid()
            } else if (it == false) {
                onSignInvalid()
            }
        }

        viewModel.inProgress.observe(viewLifecycleOwner) {
            if (it) loadingDialog?.show(requireActivity().supportFragmentManager, "Loading Fragment")
            else loadingDialog?.dismiss()
        }

        // The accept button closes the host activity, while the cancel button, labelled retry,
        // requests the info again.
        viewModel.serviceError.observe(viewLifecycleOwner) {
            if (it) {
                (context as BaseActivity).showAlertDialog(
                    ModalImage.QR_ICON,
                    null,
                    getString(R.string.validator_dialog_service_error_message),
                    null,
                    getString(R.string.btn_retry),
                    object : AlertDialogListener {
                        override fun acceptButtonListener() {
                            activity!!.finish()
                        }

                        override fun cancelButtonListener() {
                            viewModel.getInfo(context!!)
                        }

                    },
                    false
                )
                // Reported to the view model right after the dialog is shown.
                viewModel.serviceErrorManaged()
            }
        }

        // Requested on every view creation, before the buttons and the picker are set up.
        getInfo()

        initView()
        return binding.root
    }

    private fun getInfo() {
        viewModel.getInfo(requireContext())
    }


    private fun onSignInvalid() {
        binding.llValidation.visibility = View.VISIBLE
        showValidationResult(false)
    }

    /**
     * The cert!! reads rely on cert being non-empty when validateSign started the signature check.
     * A validationResult other than true, including null, is shown as invalid, and so is a
     * RulesValidationServiceException. Other exceptions are not caught here.
     */
    private fun onSignValid() {
        val view = binding.llValidation
        val issueDate =
            viewModel.getIssuedAt(cert!!)
        val expirationDate =
            viewModel.getExpirationDate(cert!!)
        // The view model's dates are combined with the raw cert into the data that the rules
        // engine checks.
        val ddcData = CertlogicValidatorService()
        val dccInfo = ddcData.prepareDccData(
            cert!!,
            issueDate,
            expirationDate
        )
        try {
            // The rules used are those of the picker's selected country code.
            val result = ddcData.validateDCC(
                binding.countryCodePicker.selectedCountryNameCode,
                dccInfo
            )
            view.visibility = View.VISIBLE
            if (result.validationResult == true) showValidationResult(true)
            else showValidationResult(false)
        } catch (ex: RulesValidationServiceException) {
            view.visibility = View.VISIBLE
            showValidationResult(false)
        }
    }

    /**
     * Formats the current time as a two-digit day, a two-digit month and a four-digit year
     * separated by slashes, using the default locale and time zone, for the result message.
     */
    private fun currentDateToDDMMYYYY(): String {
        val date: Date = Calendar.getInstance().time
        val formatter: DateFormat = SimpleDateFormat("dd/MM/yyyy")
        return formatter.format(date)
    }

    /**
     * Runs when the certificate or country changes, and re-enables validation for the new pair
     * while the country picker shows.
     */
    private fun hideValidationResult() {
        // All three result views and the explanation text are cleared together, so no stale OK or
        // KO panel remains.
        binding.llValidation.visibility = View.GONE
        binding.llValidatedOk.visibility = View.GONE
        binding.llValidatedKo.visibility = View.GONE
        binding.tvValidationExplanation.text = ""
        // When the picker is hidden because no country has rules, the button stays disabled.
        if (binding.countryCodePicker.visibility == View.VISIBLE) enableValidationButton()
    }

    private fun enableValidationButton() {
        binding.btStartValidation.isEnabled = true
        binding.btStartValidation.alpha = 1f
    }

    private fun disableValidationButton() {
        binding.btStartValidation.isEnabled = false
        binding.btStartValidation.alpha = 0.5f
    }

    /**
     * Both branches fill the same message with the country name, today's date and a valid or
     * invalid word, and both disable the start button. The same cert and country pair therefore
     * cannot be run again until hideValidationResult re-enables the button.
     */
    private fun showValidationResult(isValid: Boolean) {
        if (isValid) {
            binding.llValidatedOk.visibility = View.VISIBLE
            binding.llValidatedKo.visibility = View.GONE
            binding.tvValidationExplanation.text = getString(
                R.string.validator_result_message,
                binding.countryCodePicker.selectedCountryName,
                currentDateToDDMMYYYY(),
                getString(R.string.validator_result_valid)
            )
            // Posted so the scroll runs after the new views are laid out and reaches the bottom,
            // where the result sits.
            binding.cvdValidatorScrollView.post(Runnable {
                binding.cvdValidatorScrollView.fullScroll(
                    ScrollView.FOCUS_DOWN
                )
            })
            disableValidationButton()
        } else {
            binding.llValidatedOk.visibility = View.GONE
            binding.llValidatedKo.visibility = View.VISIBLE
            binding.tvValidationExplanation.text = getString(
                R.string.validator_result_message,
                binding.countryCodePicker.selectedCountryName,
                currentDateToDDMMYYYY(),
                getString(R.string.validator_result_invalid)
            )
            binding.cvdValidatorScrollView.post(Runnable {
                binding.cvdValidatorScrollView.fullScroll(
                    ScrollView.FOCUS_DOWN
                )
            })
            disableValidationButton()
        }
    }

    private fun initView() {
        setupButtons()
        initSpinner()
        // The realm field comes from BaseFragment. It is opened here only when it is null, and
        // loadCcdFromDDBB later reads it.
        if (realm == null) realm = Realm.getDefaultInstance()
    }

    private fun initSpinner() {
        // The list stored under CountriesWithRules decides which countries the picker offers.
        val countriesWithRules: ArrayList<String> =
            PreferencesManager.getStringArrayList(requireContext(), "CountriesWithRules")

        //remove ES
        countriesWithRules.remove("ES")
        if (countriesWithRules.isNotEmpty()) {
            // countrySelected takes the picker's code before the picker is moved to the first
            // allowed country.
            countrySelected = binding.countryCodePicker.getSelectedCountryNameCode()
            binding.countryCodePicker.setCountryForNameCode(countriesWithRules[0])
            // A list's toString gives bracketed text with comma-space separators. For example, FR
            // and IT give [FR, IT], then FR, IT once the brackets are trimmed, then FR,IT once the
            // spaces are removed. That comma list is what setCustomMasterCountries receives.
            val countries =
                countriesWithRules.toString().substring(1, countriesWithRules.toString().length - 1)
            binding.countryCodePicker.setCustomMasterCountries(
                countries.replace(
                    " ", ""
                )
            )
        } else {
            // With no country left, there is nothing to validate against, so the picker is hidden
            // and the button is disabled.
            binding.countryCodePicker.visibility = View.GONE
            binding.btStartValidation.isEnabled = false
        }
    }

    private fun setupButtons() {
        binding.btStartValidation.setOnClickListener {
            // A null cert and an empty cert both count as missing. The user gets an alert, and the
            // QR icon is set to its dark red image.
            if (cert != null && cert != "")
                validateSign()
            else {
                (activity as BaseActivity).showSimpleAlertDialog(
                    ModalImage.INFO_ICON,
                    null,
                    getString(R.string.validator_dialog_required_data_message),
                    null,
                    null,
                    true
                )
                binding.ivQrCode.setImageResource(R.drawable.ic_qr_code_dark_red)
            }

        }
        binding.btScanCode.setOnClickListener {
            // Without camera permission the scanner is not started, and a permission request alert
            // is shown instead.
            if (PermissionsUtil.checkPermission(context, Manifest.permission.CAMERA)) {
                val intent = Intent(context, BarcodeScannerActivity::class.java)
                startActivityForResult(intent, BARCODE_SCANNER_REQUEST_CODE)
            } else {
                PermissionsUtil.showRequestPermissionAlert(
                    requireContext(),
                    Manifest.permission.CAMERA
                )
            }

        }
        binding.btLoadFromDDBB.setOnClickListener {
            loadCcdFromDDBB()
        }
        binding.countryCodePicker.setOnCountryChangeListener {
            //new country selected
            if (countrySelected != binding.countryCodePicker.selectedCountryNameCode) {
                hideValidationResult()
                countrySelected = binding.countryCodePicker.selectedCountryNameCode
            }
        }
    }

    private fun validateSign() {
        cert?.let { viewModel.validateSignature(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and result codes are ignored.
        if (requestCode == BARCODE_SCANNER_REQUEST_CODE) when (resultCode) {
            RESULT_OK -> {
                // RESULT_OK with null data falls through to the error toast.
                data?.let {
                    binding.ivQrCode.setImageResource(R.drawable.ic_qr_code_dark_green)
                    // A different scan hides the old result, while rescanning the same text keeps
                    // it shown. The icon turns dark green in both cases.
                    if (cert != data.getStringExtra(BARCODE_SCANNER_RESULT))
                        hideValidationResult()
                    cert = data.getStringExtra(BARCODE_SCANNER_RESULT)
                } ?: Toast.makeText(context, "Error in  QRCode Reader", Toast.LENGTH_SHORT).show()
            }
            RESULT_CANCELED -> Toast.makeText(context, "Error in  QRCode Reader", Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun loadCcdFromDDBB() {
        // Stored entries are listed by the strings FormDBHelper returns, and the chosen string is
        // looked up again with getCCDbyAlias.
        val files = FormDBHelper.getCCDStringList(realm)
        DialogUtilities.showCCDsFilterListDialog(requireActivity(),
            getString(R.string.select_ccd),
            files,
            null,
            layoutInflater,
            object : FilterListDialogListener {
                override fun onItemSelected(itemSelected: String) {
                    val ccd = FormDBHelper.getCCDbyAlias(realm, itemSelected)
                    // An alias with no match leaves cert and the icon unchanged.
                    ccd?.let {
                        binding.ivQrCode.setImageResource(R.drawable.ic_qr_code_dark_green)
                        // Same rule as for scans: the result is hidden only when the loaded data
                        // differs from cert.
                        if (cert != it.data)
                            hideValidationResult()
                        cert = it.data
                    }
                }

            })
    }
}
