/*
 * Collects and checks registration data, then asks the server whether the email may be used before
 * moving on to code confirmation. A register tap runs checkDataRequired, which clears old errors,
 * validates every field and, on success, builds a User and passes it to validateEmail. Its
 * callback either routes to RegisterActivity's confirmation screen, possibly after a channel
 * choice, or parses the error body. From that body it shows a message or offers to resend the
 * validation email through sendValidationUserEmail. Network callbacks stop early once the fragment
 * is no longer added.
 */
package com.drarimex.spain.th.ui.login.register.fragment

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.drarimex.spain.th.R
import com.drarimex.spain.th.api.ApiClient
import com.drarimex.spain.th.databinding.FragmentRegisterBinding
import com.drarimex.spain.th.models.User
import com.drarimex.spain.th.models.response.LoginError
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.alertDialog.AlertDialogListener
import com.drarimex.spain.th.ui.login.register.RegisterActivity
import com.drarimex.spain.th.utils.MyApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterFragment : Fragment() {

    private var _binding: FragmentRegisterBinding? = null

    /**
     * Valid only once onCreateView has assigned _binding; reading it while null throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.tvLegalInformation.text = HtmlCompat.fromHtml(getString(R.string.register_legal_information), HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.ibBack.setOnClickListener {
            if(activity is RegisterActivity) {
                (activity as RegisterActivity).onBackPressed()
            }
        }
        binding.btRegister.setOnClickListener { checkDataRequired() }
        // The register button's enabled state follows the terms checkbox each time the checkbox is
        // tapped.
        binding.cbRegisterTerms.setOnClickListener { binding.btRegister.isEnabled = binding.cbRegisterTerms.isChecked }
        binding.btMoreInfo.setOnClickListener {
            if(activity is RegisterActivity) {
                (activity as RegisterActivity).openURL(getString(R.string.privacy_policy_url))
            }
        }
    }

    private fun checkDataRequired() {
        // Counts failures instead of stopping at the first, so every invalid field shows its own
        // message in one pass.
        var error = 0
        resetErrorFields()

        val name = binding.itcName.text
        val surname = binding.itcSurname.text
        val phonePrefix = binding.ipcPhone.prefix
        val phone = binding.ipcPhone.getPhoneBody()
        val countryCode = binding.ipcPhone.getPrefixCountryCode()
        val email = binding.itcEmail.text
        val password = binding.itcPassword.text
        val confirmPassword = binding.itcConfirmPassword.text

        // Kotlin's matches needs the whole text to match, so names must be 2 to 50 of these
        // letters or spaces; "José" fails because é is not in the set.
        var regex = "^[a-zA-ZñÑçÇ ]{2,50}"
        if(!name.matches(regex.toRegex())) {
            binding.itcName.setErrorMessage(getString(R.string.error_name_message))
            error++
        }
        if(!surname.matches(regex.toRegex())) {
            binding.itcSurname.setErrorMessage(getString(R.string.error_surname_message))
            error++
        }
        regex = "^[0-9]{5,14}"
        // The digits must first pass the 5-to-14 check. Prefix plus digits must then format to
        // E.164 for the selected country; a null result means the number is not valid there.
        if(!phone.matches(regex.toRegex()) || PhoneNumberUtils.formatNumberToE164(phonePrefix+phone, countryCode) == null) {
            binding.ipcPhone.setErrorMessage(getString(R.string.error_phone_message))
            error++
        }
        regex = "^(?=.{5,40}\$)[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]+"
        if(!email.matches(regex.toRegex())) {
            binding.itcEmail.setErrorMessage(getString(R.string.error_email_message))
            error++
        }
        // Needs 8 to 28 characters from the allowed set, with at least one lowercase letter, one
        // uppercase letter, one digit and one listed symbol. "Abcdef1!" passes; "abcdef1!" fails
        // for lack of an uppercase letter.
        regex = "^(?=.*[a-zñç])(?=.*[A-ZÑÇ])(?=.*[0-9])(?=.*[!@#\$,{};%^&*():.?/+\\-_=|~])[A-Za-z0-9ñÑçÇ!@#\$,{};%^&*():.?/+\\-_=|~]{8,28}"
        // A password that contains the name or surname is rejected as well, e.g. name "Ana" with
        // password "Ana2024!x".
        if(!password.matches(regex.toRegex()) || password.contains(name) || password.contains(surname)) {
            binding.itcPassword.setErrorMessage(getString(R.string.error_password_message))
            error++
        }
        if(confirmPassword != password) {
            binding.itcConfirmPassword.setErrorMessage(getString(R.string.error_confirm_password_message))
            error++
        }
        // Only a fully valid form reaches the server; otherwise one summary dialog appears
        // alongside the per-field messages.
        if(error ==0) {
            val user = User()
            user.name = name
            user.surname = surname
            user.phonePrefix = phonePrefix
            user.phone = phone
            user.email = email
            user.password = password
            user.confirmPassword = confirmPassword
            // Taken from the app-wide language setting, the same code sent with the email check.
            user.language = MyApplication.getInstance().languageEnum.code
            validateEmail(user)
        } else {
            (context as BaseActivity).showSimpleAlertDialog(ModalImage.WRONG_ICON, getString(R.string.dialog_validation_error_title),
                getString(R.string.dialog_validation_error_message), null, null, false)
        }
    }

    private fun validateEmail(user: User) {
        ApiClient.apiInterface().validateEmail(MyApplication.getInstance().languageEnum.code, binding.itcEmail.text).enqueue(object:
            Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // The response can arrive after the fragment is detached, when getString and the
                // activity cast would fail, so the result is dropped.
                if(!isAdded) return
                if(response.isSuccessful) {
                    // The channel choice is offered only when both app-wide flags allow it;
                    // otherwise confirmation proceeds with false.
                    if(MyApplication.getInstance().isCorrectBackendVersion && MyApplication.getInstance().isSMSAvailable) {
                        (activity as BaseActivity).showAlertDialog(
                            ModalImage.INFO_ICON,
                            null,
                            getString(R.string.confirm_code_communication_channel_message),
                            getString(R.string.btn_email),
                            getString(R.string.btn_sms),
                            object:
                                AlertDialogListener {
                                // The accept button carries the email label and passes false; the
                                // cancel button, labelled SMS, passes true.
                                override fun acceptButtonListener() {
                                    (activity as RegisterActivity).showConfirmRegisterView(user, false)
                                }

                                override fun cancelButtonListener() {
                                    (activity as RegisterActivity).showConfirmRegisterView(user, true)
                                }
                            }, false
                        )
                    } else {
                        (activity as RegisterActivity).showConfirmRegisterView(user, false)
                    }
                } else {
                    // A failure while reading or parsing the error body, or a null parse result,
                    // lands in the catch, which shows the generic network error instead.
                    try {
                        val errors: LoginError =
                            Gson().fromJson(
                                response.errorBody()?.charStream(),
                                object : TypeToken<LoginError?>() {}.type
                            )
                        // The comparison is case-sensitive. This check and the typeError check are
                        // independent, so one response can show both dialogs.
                        if (errors.type.equals("message", false)) {
                            (activity as BaseActivity).showSimpleAlertDialog(
                                ModalImage.ALERT_ICON,
                                null,
                                errors.message ?: "",
                                null, null, false
                            )
                        }
                        if(errors.typeError != null) {
                            // For the "validatedUser" error type, the dialog's accept button calls
                            // sendValidationUserEmail.
                            if (errors.typeError.equals("validatedUser")) {
                                (activity as BaseActivity).showAlertDialog(
                                    ModalImage.ALERT_ICON,
                                    null,
                                    errors.message ?: "",
                                    null, null,
                                    object : AlertDialogListener {
                                        override fun acceptButtonListener() {
                                            sendValidationUserEmail()
                                        }

                                        override fun cancelButtonListener() {

                                        }
                                    }, false
                                )
                            }
                        }
                    } catch (e: Exception) {
                        (activity as BaseActivity).showSimpleAlertDialog(
                            ModalImage.ALERT_ICON,
                            null,
                            getString(R.string.network_generic_error_message),
                            null, null, false
                        )
                    }
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {

            }
        })
    }

    /**
     * Sends only the email currently in the field and the language, not the rest of the form; the
     * confirmation dialog appears only on a successful response.
     */
    internal fun sendValidationUserEmail() {
        val user = User()
        user.email = binding.itcEmail.text
        user.language = MyApplication.getInstance().languageEnum.code
        ApiClient.apiInterface().sendValidationUser(user).enqueue(object: Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if(!isAdded) return
                if(response.isSuccessful) {
                    (activity as BaseActivity).showSimpleAlertDialog(ModalImage.INFO_ICON, null,
                        getString(R.string.login_send_validation_user_email), null, null, false)
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
            }
        })
    }

    /**
     * Cleared first so messages from a previous attempt do not stay on fields that are now valid.
     */
    private fun resetErrorFields() {
        binding.itcSurname.setErrorMessage(null)
        binding.itcName.setErrorMessage(null)
        binding.itcEmail.setErrorMessage(null)
        binding.ipcPhone.setErrorMessage(null)
        binding.itcPassword.setErrorMessage(null)
        binding.itcConfirmPassword.setErrorMessage(null)
    }
}
