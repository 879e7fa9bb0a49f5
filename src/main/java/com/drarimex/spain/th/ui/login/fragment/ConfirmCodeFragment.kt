/*
 * Runs the confirmation-code step for both login and registration. When the view is created it
 * reads a User and a channel flag from the arguments and asks ApiHelper to send a code. A
 * successful send starts a countdown. When the countdown ends or the send fails, the confirm
 * button switches to re-send mode. Otherwise the button checks the typed code and hands it to
 * verifyLoginCode (LoginActivity host) or registerUser (RegisterActivity host). The two modes
 * share the expired, timer, user and isEmailChannel fields. The binding exists only between
 * onCreateView and onDestroyView, so the send callbacks check _binding before touching views.
 */
package com.drarimex.spain.th.ui.login.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarimex.spain.th.R
import com.drarimex.spain.th.api.ApiClient
import com.drarimex.spain.th.api.ApiHelper
import com.drarimex.spain.th.api.SendConfirmationListener
import com.drarimex.spain.th.databinding.FragmentConfirmCodeBinding
import com.drarimex.spain.th.db.user.UserDB
import com.drarimex.spain.th.db.user.UserDBHelper
import com.drarimex.spain.th.models.User
import com.drarimex.spain.th.models.response.LoginError
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.common.BaseFragment
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.alertDialog.AlertDialogListener
import com.drarimex.spain.th.ui.dialogs.simpleAlertDialog.SimpleAlertDialogListener
import com.drarimex.spain.th.ui.login.LoginActivity
import com.drarimex.spain.th.ui.login.register.RegisterActivity
import com.drarimex.spain.th.utils.MyApplication
import com.drarimex.spain.th.utils.constants.Constants
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConfirmCodeFragment : BaseFragment() {
    private var _binding: FragmentConfirmCodeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so asynchronous code has to test
     * _binding first.
     */
    private val binding get() = _binding!!

    /**
     * Holds the running countdown so onDestroyView can cancel it; otherwise onTick would keep
     * writing to a released binding.
     */
    private var timer: CountDownTimer? = null
    /**
     * Selects what btConfirm does: true runs the re-send flow, false calls verifyCode.
     */
    private var expired = false
    private var user: User? = null
    /**
     * Copied into user.emailConfirmation on every send, so changing it before
     * sendConfirmCodePetition chooses the channel for that request.
     */
    internal var isEmailChannel = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentConfirmCodeBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is cancelled before the binding is cleared, so no later tick can reach the
        // null binding.
        timer?.cancel()
        _binding = null
    }

    private fun initView() {

        // If the argument is absent, user stays null, the user?. writes are skipped and null is
        // passed to ApiHelper.
        user = arguments?.getSerializable("USER") as User?
        isEmailChannel = arguments?.getBoolean("SMS_CHANNEL", false) ?: false


        // Hands back navigation to the host activity; any other host ignores the tap.
        binding.ibBack.setOnClickListener() {
            when (activity) {
                is LoginActivity -> {
                    (activity as LoginActivity).onBackPressed()
                }
                is RegisterActivity -> {
                    (activity as RegisterActivity).onBackPressed()
                }
            }
        }

        // The SMS wording appears only when the application reports SMS as available and the email
        // channel is off.
        binding.tvCodeTitle.text = if (MyApplication.getInstance()
                .isSMSAvailable() && !isEmailChannel
        ) getString(R.string.confirm_code_sms_text) else getString(
            R.string.confirm_code_text
        )

        binding.btConfirm.setOnClickListener {

            if (expired) {
                // The channel dialog is offered only when both application checks pass; accept
                // means SMS and cancel means email. If either check fails, the code is re-sent by
                // email without asking.
                if (MyApplication.getInstance()
                        .isCorrectBackendVersion() && MyApplication.getInstance()
                        .isSMSAvailable()
                ) {
                    (activity as BaseActivity).showAlertDialog(
                        ModalImage.INFO_ICON, null,
                        getString(R.string.confirm_code_communication_channel_message),
                        getString(R.string.btn_email), getString(R.string.btn_sms),
                        object : AlertDialogListener {
                            override fun acceptButtonListener() {
                                isEmailChannel = false
                                sendConfirmCodePetition()
                            }

                            override fun cancelButtonListener() {
                                isEmailChannel = true
                                sendConfirmCodePetition()
                            }
                        }, false
                    )
                } else {
                    isEmailChannel = true
                    sendConfirmCodePetition()
                }
            } else {
                verifyCode()
            }

        }
        // The first code is requested as soon as the view is set up, so the countdown starts
        // without any tap.
        sendConfirmCodePetition()
    }

    private fun configureAndStartCountdown(seconds: Int) {
        // seconds * 1000L multiplies as Long. For 90 seconds the timer runs 90000 ms in 1000 ms
        // steps, and integer division shows 45999 ms as 45.
        timer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvRemaining.text = (millisUntilFinished / 1000).toString()
            }

            // setExpiredButton runs first; the red "expired" text is applied only while a context
            // is attached.
            override fun onFinish() {
                setExpiredButton()
                context?.let {
                    binding.tvRemaining.text = getString(R.string.confirm_code_expired)
                    binding.tvRemaining.setTextColor(
                        requireContext().getColor(R.color.red)
                    )
                }
            }
        }.start()
    }

    /**
     * Switches the button to re-send mode; both the countdown end and the two send-failure
     * callbacks use it.
     */
    private fun setExpiredButton() {
        expired = true
        binding.btConfirm.text = getString(R.string.confirm_code_re_send_code)
    }

    /**
     * requireContext throws if the fragment is detached; this is called at the start of every
     * send.
     */
    private fun resetConfirmCodeButton() {
        expired = false
        binding.btConfirm.text = getString(R.string.confirm_code_validate_code)
        binding.tvRemaining.setTextColor(
            requireContext().getColor(R.color.white)
        )
    }

    fun sendConfirmCodePetition() {
        // The button goes back to validate mode before the request returns, so the user can type a
        // code while the send is in flight.
        resetConfirmCodeButton()
        user?.emailConfirmation = (isEmailChannel)
        ApiHelper.sendConfirmationCode(
            requireActivity(),
            user,
            object : SendConfirmationListener {
                override fun onSuccesfullPetition(seconds: Int) {
                    // The callback can arrive after the view is destroyed; returning here avoids
                    // touching the null binding.
                    if (_binding == null) return
                    configureAndStartCountdown(seconds)

                }

                override fun onFailurePetition(errorCode: Int, message: String?) {
                    if (_binding == null) return
                    setExpiredButton()
                    var message = getString(R.string.confirm_send_code_petition_error)
                    // A captcha failure gets its own message; every other error code shows the
                    // generic send error.
                    if(errorCode == Constants.CAPTCHA_ERROR) {
                        message = getString(R.string.captcha_message_error)
                    }

                    (activity as BaseActivity).showSimpleAlertDialog(
                        ModalImage.ALERT_ICON, null,
                        message,
                        null,
                        null,
                        true
                    )
                }

                override fun onConnectionFailure() {
                    if (_binding == null) return
                    setExpiredButton()
                    (activity as BaseActivity).showSimpleAlertDialog(
                        ModalImage.ALERT_ICON, null,
                        getString(R.string.confirm_send_code_petition_error),
                        null,
                        null,
                        true
                    )
                }

            })

    }

    //region Verify Code
    private fun verifyCode() {
        // Any earlier error is cleared so a correct retry does not keep showing it.
        resetErrorFields()

        // If the field text fails this pattern, only an error message is set and no request is
        // made.
        if (Regex("^[[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-].[A-Za-z]]{5,40}").matches(binding.itcCode.text)) {
            // The route depends on the host activity; with any other host, a matching code does
            // nothing.
            if(activity is LoginActivity) {
                verifyLoginCode()
            } else if (activity is RegisterActivity) {
                registerUser()
            }

        } else {
            binding.itcCode.errorMessage = getString(R.string.error_email_message)
        }
    }

    private fun resetErrorFields() {
        binding.itcCode.errorMessage = null
    }
    //endregion

    //region User data
    fun getUserData() {
        // Called after a successful login verification. It stores the returned profile through
        // UserDBHelper and closes the login. The cast to LoginActivity ties it to that host.
        ApiClient.apiInterface().userData.enqueue(object : Callback<UserDB> {
            override fun onResponse(call: Call<UserDB>, response: Response<UserDB>) {
                if (response.isSuccessful) {
                    UserDBHelper.updateDataUser(
                        getRealm(),
                        response.body()
                    )
                    (activity as LoginActivity).closeLogin()

                } else {
                    (activity as BaseActivity).showSimpleAlertDialog(
                        ModalImage.ALERT_ICON,
                        null,
                        getString(R.string.confirm_code_petition_error),
                        null,
                        null,
                        true
                    )
                }

            }

            override fun onFailure(call: Call<UserDB>, t: Throwable) {

                (activity as BaseActivity).showSimpleAlertDialog(
                    ModalImage.ALERT_ICON,
                    null,
                    getString(R.string.confirm_code_petition_error),
                    null,
                    null,
                    true
                )
            }
        })
    }
    //endregion

    //region Code verify
    private fun verifyLoginCode() {

        // Store the user's email
        UserDBHelper.updateDataUser(
            getRealm(), UserDB().apply {
                // user!! throws if no USER argument was supplied.
                email = user!!.email
            })

        // The loading dialog is shown before the request, and both callbacks dismiss it.
        val dialog = (activity as LoginActivity).createLoadingDialog(null)
        dialog.show(
            (activity as LoginActivity).supportFragmentManager,
            "LoadingDialogFragment"
        )

        // The typed code is stored on user, which is sent as the request body.
        user?.confirmationCode = binding.itcCode.text

        ApiClient.apiInterface().loginVerifyCode(user).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                dialog.dismiss()
                if (response.isSuccessful) {
                    getUserData()
                } else {

                    try {

                        // The TypeToken gives Gson the target type for reading the error body. Any
                        // exception thrown while reading or using it falls through to the generic
                        // network message.
                        val type = object : TypeToken<LoginError?>() {}.type
                        val error = Gson().fromJson<LoginError>(
                            response.errorBody()
                                ?.charStream(), type
                        )

                        // Only errors whose type is "message" are shown. Other error types close
                        // the loading dialog with no feedback.
                        if (error.type == "message") {
                            (activity
                                ?: throw NullPointerException("null cannot be cast to non-null type com.drarimex.spain.th.ui.common.BaseActivity")) as BaseActivity
                            (activity as BaseActivity).showSimpleAlertDialog(
                                ModalImage.ALERT_ICON, null,
                                error?.message ?: "", null, null, false
                            )
                        }
                    } catch (exception: Exception) {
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

            // A transport failure shows the confirm-code error, and the dialog flag is true, as in
            // the other failure alerts.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                dialog.dismiss()
                (activity as BaseActivity).showSimpleAlertDialog(
                    ModalImage.ALERT_ICON,
                    null,
                    getString(R.string.confirm_code_petition_error),
                    null,
                    null,
                    true
                )
            }
        })
    }

    /**
     * Mirrors verifyLoginCode for the registration host, but a success ends the flow with a
     * confirmation dialog instead of fetching user data.
     */
    private fun registerUser() {
        val dialog = (activity as RegisterActivity).createLoadingDialog(null)
        dialog.show(
            (activity as RegisterActivity).supportFragmentManager,
            "LoadingDialogFragment"
        )

        user?.confirmationCode = binding.itcCode.text

        // The user object, now holding the typed code, is the registration request body.
        ApiClient.apiInterface().registerUser(user).enqueue(object : Callback<UserDB> {
            override fun onResponse(call: Call<UserDB>, response: Response<UserDB>) {
                dialog.dismiss()
                if (response.isSuccessful) {
                    (activity as BaseActivity).showSimpleAlertDialog(
                        ModalImage.INFO_ICON,
                        null,
                        getString(R.string.confirm_code_user_register_success),
                        null,
                        object : SimpleAlertDialogListener {
                            // RegisterActivity is finished only when the user acknowledges the
                            // success dialog.
                            override fun buttonListener() {
                                (activity as RegisterActivity).finish()
                            }
                        },
                        false
                    )
                } else {
                    try {
                        // Error bodies are parsed the same way as in verifyLoginCode: only type
                        // "message" is shown, and any exception gives the generic network message.
                        val type = object : TypeToken<LoginError?>() {}.type
                        val error = Gson().fromJson<LoginError>(response.errorBody()?.charStream(), type)

                        if (error.type == "message") {
                            (activity ?: throw NullPointerException("null cannot be cast to non-null type com.drarimex.spain.th.ui.common.BaseActivity")) as BaseActivity
                            (activity as BaseActivity).showSimpleAlertDialog(
                                ModalImage.ALERT_ICON, null, error?.message ?: "", null, null, false)
                        }
                    } catch (exception: Exception) {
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

            // A transport failure here shows the generic network message, not the confirm-code
            // error used for login.
            override fun onFailure(call: Call<UserDB>, t: Throwable) {
                dialog.dismiss()
                (activity as BaseActivity).showSimpleAlertDialog(
                    ModalImage.ALERT_ICON,
                    null,
                    getString(R.string.network_generic_error_message),
                    null,
                    null,
                    true
                )
            }
        })
    }
    //endregion

}
