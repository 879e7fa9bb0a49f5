/*
 * Shows the signed-in user's menu, with profile details read from the local Realm store and
 * buttons that open the user data, pre-form or terms, and trips screens. All listeners and the
 * role-based layout are set in onResume, so the menu is rebuilt each time the screen comes back to
 * the foreground. Super-user tokens see only an inline data panel and the close-session button,
 * while other users get the navigation buttons and unsubscribe. Logging out and unsubscribing both
 * ask for confirmation in a dialog, call the API asynchronously, and then clear the stored user
 * and the "token" preference.
 */
package com.drarimex.spain.th.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.drarimex.spain.th.R
import com.drarimex.spain.th.api.ApiClient
import com.drarimex.spain.th.databinding.ActivityUserMenuBinding
import com.drarimex.spain.th.db.user.UserDBHelper
import com.drarimex.spain.th.models.User
import com.drarimex.spain.th.ui.HomeActivity
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.dialogs.alertDialog.AlertDialogListener
import com.drarimex.spain.th.ui.dialogs.simpleAlertDialog.SimpleAlertDialogListener
import com.drarimex.spain.th.ui.myTrips.MyTripsActivity
import com.drarimex.spain.th.ui.preForm.PreFormActivity
import com.drarimex.spain.th.ui.terms.TermsActivity
import com.drarimex.spain.th.utils.MyApplication
import com.drarimex.spain.th.utils.PreferencesManager
import com.drarimex.spain.th.utils.TokenUtils
import com.drarimex.spain.th.utils.constants.Constants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * User menu screen activity
 */
class UserMenuActivity : BaseActivity()
{
    /**
     * Assigned in onCreate, which runs before onResume, so initView always finds it set.
     */
    private lateinit var binding: ActivityUserMenuBinding

    public override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ActivityUserMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    public override fun onResume()
    {
        super.onResume()
        // Rebuilding here rather than in onCreate means a user or token changed on another screen
        // shows up on return; each pass simply replaces the previous click listeners.
        initView()
    }

    private fun initView()
    {
        binding.ibBack.setOnClickListener{ onBackPressed() }

        binding.clCloseSessionButton.setOnClickListener { closeSession() }
        binding.clUnsubscribeButton.setOnClickListener { unsubcribeUser() }

        binding.clUserDataButton.setOnClickListener {
            val intent = Intent(this, UserActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.hold)
        }

        binding.clPreFormButton.setOnClickListener {
            // The application-wide deescalation flag picks the target: the pre-form screen when it
            // is active, otherwise the terms screen.
            val intent: Intent = if(MyApplication.getInstance().isDeescalationActive())
            {
                Intent(this, PreFormActivity::class.java)
            }
            else
            {
                Intent(this, TermsActivity::class.java)
            }
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.hold)
            // Unlike the user data and trips buttons, this one finishes the menu, so going back
            // from the pre-form or terms screen does not land here.
            finish()
        }

        binding.clMyTripsButton.setOnClickListener {
            val intent = Intent(this, MyTripsActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.hold)
        }

        loadUserData()

        // The token's role decides the layout: the two branches set the same five views to
        // opposite visibilities, keeping them mutually exclusive.
        if (TokenUtils.isTokenSuperUser())
        {
            binding.clUserDataButton.visibility = View.GONE
            binding.clUnsubscribeButton.visibility = View.GONE
            binding.clUserData.visibility = View.VISIBLE
            binding.clPreFormButton.visibility = View.GONE
            binding.clMyTripsButton.visibility = View.GONE
        }
        else
        {
            binding.clUserData.visibility = View.GONE
            binding.clUserDataButton.visibility = View.VISIBLE
            binding.clUnsubscribeButton.visibility = View.VISIBLE
            binding.clPreFormButton.visibility = View.VISIBLE
            binding.clMyTripsButton.visibility = View.VISIBLE
        }
    }

    private fun loadUserData()
    {
        val user = UserDBHelper.getUserData(realm)
        // With no stored user the text views are left untouched and keep their layout values.
        if (user != null)
        {
            binding.tvUserName.text = "${user.name} ${user.surname}"
            binding.tvUserEmail.text = user.email
            // Stored prefix has the form "<region>_<dial code>"
            binding.tvUserPhone.text = "+${user.phonePrefix.split("_")[1]} ${user.phone}"
        }
    }

    private fun closeSession()
    {
        showAlertDialog(ModalImage.LOGOUT_ICON, getString(R.string.user_data_close_session_title), getString(R.string.user_data_close_session_message), null, getString(R.string.btn_close_sesion), object:AlertDialogListener
        {
            override fun acceptButtonListener()
            {
                // Success and failure both lead to deleteLocalUser, so the local session is
                // cleared even if the server call fails or returns an error status.
                ApiClient.apiInterface().logoutUser().enqueue(object : Callback<Any>
                {
                    override fun onResponse(call: Call<Any>, response: Response<Any>)
                    {
                        deleteLocalUser()
                    }

                    override fun onFailure(call: Call<Any>, t: Throwable)
                    {
                        deleteLocalUser()
                    }
                })
            }

            override fun cancelButtonListener()
            {
                // Empty
            }
        }, false)
    }

    private fun unsubcribeUser()
    {
        showAlertDialog(ModalImage.WRONG_ICON, getString(R.string.user_data_unsubscribe), getString(R.string.user_data_delete_user_message), null, getString(R.string.user_data_unsubscribe), object:AlertDialogListener
        {
            override fun acceptButtonListener()
            {
                // The request body is a new User that carries only the app's current language
                // code.
                ApiClient.apiInterface().unsubscribeUser(User().apply{
                    language = MyApplication.getInstance().getLanguageEnum().code
                }).enqueue(object : Callback<Any>
                {
                    override fun onResponse(call: Call<Any>, response: Response<Any>)
                    {
                        // Three outcomes are handled: success, the invalid-token status code, and
                        // any other status. Local data is removed only on success, and only after
                        // the user taps the confirmation dialog's button.
                        if (response.isSuccessful)
                        {
                            showSimpleAlertDialog(ModalImage.INFO_ICON, null, getString(R.string.user_data_unsubscribe_success), null, object: SimpleAlertDialogListener
                            {
                                override fun buttonListener()
                                {
                                    UserDBHelper.deleteDataUser(realm)
                                    PreferencesManager.remove(this@UserMenuActivity, "token")

                                    val intent = Intent(this@UserMenuActivity, HomeActivity::class.java)
                                    // NEW_TASK together with CLEAR_TASK empties the whole task,
                                    // this menu included, so back navigation cannot return to
                                    // screens of the removed account.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    startActivity(intent)
                                }
                            }, false)
                        }
                        else if(response.code() == Constants.INVALID_TOKEN_ERROR)
                        {
                            // No listener is passed, so dismissing this dialog leaves the user and
                            // token stored locally.
                            showSimpleAlertDialog(ModalImage.ALERT_ICON, null, getString(R.string.token_expired_error_message), null, null, false)
                        }
                        else
                        {
                            showSimpleAlertDialog(ModalImage.ALERT_ICON, null, getString(R.string.user_data_unsubscribe_error), null, null, false)
                        }
                    }

                    override fun onFailure(call: Call<Any>, t: Throwable)
                    {
                        showSimpleAlertDialog(ModalImage.WRONG_ICON, null, getString(R.string.user_data_unsubscribe_error), null, null, true)
                    }
                })
            }

            override fun cancelButtonListener()
            {
                // Empty
            }
        }, false)
    }

    /**
     * The Realm user and token are deleted before the dialog appears, so the local state is
     * already gone however the dialog is closed. Tapping its button finishes only this activity,
     * returning to whatever lies beneath it, unlike unsubscribe, which restarts at HomeActivity.
     */
    fun deleteLocalUser()
    {
        UserDBHelper.deleteDataUser(realm)
        PreferencesManager.remove(this, "token")

        showSimpleAlertDialog(ModalImage.INFO_ICON, null, getString(R.string.user_data_close_session_success), null, object: SimpleAlertDialogListener
        {
            override fun buttonListener()
            {
                finish()
            }
        }, false)
    }
}
