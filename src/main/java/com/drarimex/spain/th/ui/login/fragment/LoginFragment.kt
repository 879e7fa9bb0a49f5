/*
 * Runs the login screen: it inflates the view binding, wires the buttons, checks the entered
 * e-mail and posts the credentials through ApiClient's Retrofit interface. A successful login
 * leads to the confirm-code view in LoginActivity, sometimes after a channel choice dialog. An
 * error body is parsed with Gson into LoginError and shown as alert dialogs, one of which can
 * trigger sendValidationUserEmail. The binding lives in _binding and is read through binding, so
 * it must be set in onCreateView before initView runs, and both network callbacks check isAdded
 * before using the fragment.
 */
package com.drarimex.spain.th.ui.login.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarimex.spain.th.R
import com.drarimex.spain.th.api.ApiClient
import com.drarimex.spain.th.databinding.FragmentLoginBinding
import com.drarimex.spain.th.models.User
import com.drarimex.spain.th.models.response.LoginError
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.common.BaseFragment
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.alertDialog.AlertDialogListener
import com.drarimex.spain.th.ui.login.LoginActivity
import com.drarimex.spain.th.ui.login.register.RegisterActivity
import com.drarimex.spain.th.utils.MyApplication
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.text.Regex
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginFragment : BaseFragment() {

    /**
     * Nullable backing field for the view binding, assigned in onCreateView.
     */
    private var _binding: FragmentLoginBinding? = null

    /**
     * Non-null accessor that throws while _binding is null, so it may only be read after
     * onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        // initView reads binding, so it has to come after the inflate call above.
        initView()

        return binding.root
    }

    private fun initView() {

        binding.ibBack.setOnClickListener {
            // The back button only acts when the host is LoginActivity; under any other host the
            // tap does nothing.
            if (activity is LoginActivity) {
                (activity as LoginActivity?)!!.onBackPressed()
            }
        }

        binding.btLogin.setOnClickListener {
            login()
        }

        binding.btRegister.setOnClickListener {
            navigateToRegisterUser()
        }

        binding.btForgotPassword.setOnClickListener {
            navigateToForgotPasswordWeb()
        }

        binding.ibInfo.setOnClickListener {

            // The info text depends on the SMS availability flag held by MyApplication.
            val messageId = if(MyApplication.getInstance().isSMSAvailable) R.string.login_info_sms_message else R.string.login_info_message

            (context as BaseActivity).showSimpleAlertDialog(
                ModalImage.INFO_ICON,
                null,
                getString(messageId),
                null,
                null,
                false
            )
        }
    }

    /**
     * Builds a User from the current username and password text plus the app language code, and
     * passes it with the channel flag to LoginActivity's confirm-code view; nothing happens under
     * another host.
     */
    fun navigateToConfirmCodeActivity(isEmailChannel : Boolean) {
        val user = User()
        user.email = binding.itcUsername.text
        user.password = binding.itcPassword.text
        user.language = MyApplication.getInstance().languageEnum.code
        if (activity is LoginActivity) {
            (activity as LoginActivity?)!!.showConfirmCodeView(user, isEmailChannel)
        }
    }

    private fun navigateToForgotPasswordWeb(){
        (activity as LoginActivity ).openURL(getString(R.string.forgot_password_url))
    }

    private fun navigateToRegisterUser(){
        activity?.startActivity(Intent(context, RegisterActivity::class.java))
    }

    private fun login() {

        // Clears an earlier e-mail error first, so a corrected retry does not keep the old
        // message.
        resetErrorFields()

        if (!Regex("^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]+$").matches(binding.itcUsername.text)) {
            binding.itcUsername.setErrorMessage(getString(R.string.error_email_message))
        } else {
            // The loading dialog is shown before the request is queued and is dismissed in both
            // callbacks.
            val loadingDialog = (activity as LoginActivity).createLoadingDialog(null)
            loadingDialog.show(
                (activity as LoginActivity).supportFragmentManager,
                "LoadingDialogFragment"
            )

            val user = User()
            user.email = binding.itcUsername.text
            user.password = binding.itcPassword.text
            user.language = MyApplication.getInstance().languageEnum.code

            // enqueue runs the call asynchronously, so the callbacks may arrive after the user has
            // left this fragment.
            ApiClient.apiInterface().loginUser(user).enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // Stops before any activity, string or dialog use when the fragment is no
                    // longer attached.
                    if (!isAdded) return
                    loadingDialog.dismiss()
                    if (response.isSuccessful) {
                        // The e-mail/SMS chooser appears only when both the backend version flag
                        // and SMS availability are true; otherwise the flow goes straight on with
                        // false.
                        if (MyApplication.getInstance().isCorrectBackendVersion && MyApplication.getInstance().isSMSAvailable) {
                            (activity as BaseActivity).showAlertDialog(
                                ModalImage.INFO_ICON,
                                null,
                                getString(R.string.confirm_code_communication_channel_message),
                                getString(R.string.btn_email), getString(R.string.btn_sms),
                                object : AlertDialogListener {
                                    // Accept passes false and cancel passes true, and
                                    // navigateToConfirmCodeActivity receives that value as
                                    // isEmailChannel.
                                    override fun acceptButtonListener() {
                                        navigateToConfirmCodeActivity(false)
                                    }

                                    override fun cancelButtonListener() {
                                        navigateToConfirmCodeActivity(true)
                                    }
                                },
                                false
                            )
                        } else {
                            navigateToConfirmCodeActivity(false)
                        }
                    } else {

                        try {
                            val gson = Gson()
                            // TypeToken captures LoginError as a reflective Type so Gson knows
                            // what to build from the error body.
                            val type: Type = object : TypeToken<LoginError>() {}.type
                            // Any exception thrown while reading or parsing the error body lands
                            // in the catch below and shows the generic network message.
                            val error: LoginError =
                                gson.fromJson(response.errorBody()?.charStream(), type)
                            // Type "message" shows the message, or an empty string when it is
                            // null; a null type with a message shows that message; any other type
                            // shows nothing from this block.
                            if (error.type != null && error.type == "message") {
                                (activity as BaseActivity).showSimpleAlertDialog(
                                    ModalImage.ALERT_ICON,
                                    null,
                                    error.message ?: "",
                                    null,
                                    null,
                                    false
                                )
                            } else if (error.type == null && error.message != null) {
                                (activity as BaseActivity).showSimpleAlertDialog(
                                    ModalImage.ALERT_ICON,
                                    null,
                                    error.message,
                                    null,
                                    null,
                                    false
                                )
                            }
                            // This check is separate from the one above, so one response can open
                            // two dialogs, for instance type "message" together with typeError
                            // "validatedUser".
                            if (error.typeError != null && error.typeError == "validatedUser") {
                                (activity as BaseActivity?)!!.showAlertDialog(
                                    ModalImage.ALERT_ICON,
                                    null,
                                    error.message ?: "",
                                    null,
                                    null,
                                    object : AlertDialogListener {
                                        // Accepting asks the backend to send the validation e-mail
                                        // again; cancelling does nothing.
                                        override fun acceptButtonListener() {
                                            sendValidationUserEmail()
                                        }

                                        override fun cancelButtonListener() {}
                                    },
                                    false
                                )
                            }
                        } catch (ex: Exception) {
                            (activity as BaseActivity).showSimpleAlertDialog(
                                ModalImage.ALERT_ICON,
                                null,
                                getString(R.string.network_generic_error_message),
                                null,
                                null,
                                false
                            )
                        }
                    }
                }

                // Called when no HTTP response was received at all, so only the generic network
                // message is shown.
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    if (!isAdded) return
                    loadingDialog.dismiss()
                    (activity as BaseActivity).showSimpleAlertDialog(
                        ModalImage.ALERT_ICON, null,
                        getString(R.string.network_generic_error_message), null, null, false
                    )
                }
            })

        }

    }

    /**
     * Only the username field carries an error message on this screen.
     */
    private fun resetErrorFields() {
        binding.itcUsername.setErrorMessage(null)
    }

    /**
     * Sends just the e-mail and language code, without the password. Only a successful response
     * shows the info dialog; an unsuccessful response or a failure produces no feedback.
     */
    fun sendValidationUserEmail() {
        val user = User()
        user.email = binding.itcUsername.text
        user.language = MyApplication.getInstance().languageEnum.code

        ApiClient.apiInterface().sendValidationUser(user).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (!isAdded) return
                if (response.isSuccessful) {
                    (activity as BaseActivity).showSimpleAlertDialog(
                        ModalImage.INFO_ICON,
                        null,
                        getString(R.string.login_send_validation_user_email),
                        null,
                        null,
                        false
                    )
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {}
        })
    }
}
