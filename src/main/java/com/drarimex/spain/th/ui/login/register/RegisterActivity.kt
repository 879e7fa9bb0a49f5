/*
 * Hosts the registration flow in one container, showing the form first and switching to the
 * code-confirmation screen once the form's data passes checks. Both screens are placed with
 * replace under fixed tags. Back navigation looks up those same tags to decide whether to close
 * the activity or return to the form.
 */
package com.drarimex.spain.th.ui.login.register

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.ActivityRegisterBinding
import com.drarimex.spain.th.models.User
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.login.fragment.ConfirmCodeFragment
import com.drarimex.spain.th.ui.login.register.fragment.RegisterFragment

class RegisterActivity : BaseActivity() {
    private lateinit var binding: ActivityRegisterBinding
    /**
     * Assigned in onCreate; both show methods use it, so neither may run before onCreate.
     */
    private lateinit var fragmentManager: FragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fragmentManager = supportFragmentManager
        // Runs on first creation only, as recreation restores the current screen; replace keeps
        // a single fragment in the container.
        if (savedInstanceState == null) {
            showRegisterView()
        }
    }

    private fun showRegisterView() {
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        // This tag must match the one onBackPressed searches for.
        transaction.replace(R.id.frameLayout, RegisterFragment(), "RegisterFragment")
        transaction.commit()
    }

    /**
     * RegisterFragment calls this after the server accepts the email. The user and flag reach the
     * confirmation fragment as arguments under the keys "USER" and "SMS_CHANNEL", and its tag is
     * what onBackPressed looks for.
     */
    fun showConfirmRegisterView(user: User, isEmailChannel: Boolean) {
        val transaction = fragmentManager.beginTransaction()
        val bundle = Bundle()
        bundle.putSerializable("USER", user)
        bundle.putBoolean("SMS_CHANNEL", isEmailChannel)
        val confirmCodeFragment = ConfirmCodeFragment()
        confirmCodeFragment.arguments = bundle
        transaction.replace(R.id.frameLayout, confirmCodeFragment, "ConfirmCodeFragment")
        transaction.commit()
    }

    override fun onBackPressed() {
        val fragmentRegister: Fragment? = supportFragmentManager.findFragmentByTag("RegisterFragment")
        val fragmentConfirmCode: Fragment? = supportFragmentManager.findFragmentByTag("ConfirmCodeFragment")
        // Only a visible fragment counts. On the form, back closes the activity. On the
        // confirmation screen, it puts a new RegisterFragment instance in place, so the form
        // starts empty again.
        when {
            fragmentRegister != null && fragmentRegister is RegisterFragment && fragmentRegister.isVisible -> {
                finish()
            }
            fragmentConfirmCode != null && fragmentConfirmCode is ConfirmCodeFragment && fragmentConfirmCode.isVisible -> {
                showRegisterView()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }
}
