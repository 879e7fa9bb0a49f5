/*
 * Runs the login flow in one frame. LoginFragment comes first, then ConfirmCodeFragment once a
 * user and a channel flag are passed to showConfirmCodeView. Fragments swap without the back
 * stack, so onBackPressed finds the visible one by tag. That tag decides whether back closes the
 * activity, returns to login or falls through to the default behaviour.
 */
package com.drarimex.spain.th.ui.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.ActivityLoginBinding
import com.drarimex.spain.th.models.User
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.login.fragment.ConfirmCodeFragment
import com.drarimex.spain.th.ui.login.fragment.LoginFragment

class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding
    /**
     * Set in onCreate, so the show methods must not run before that.
     */
    private lateinit var fragmentManager: FragmentManager

   override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fragmentManager = supportFragmentManager

        // This runs only on first creation; on recreation the restored fragment is kept
        // instead of a new LoginFragment.
        if (savedInstanceState == null) {
            showLoginView()
        }
    }

    /**
     * Show the confirm code fragment
     */
    fun showConfirmCodeView(user: User, isEmailChannel: Boolean) {
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        val bundle = Bundle()
        // The user and the channel flag travel as fragment arguments, so they survive recreation
        // of the fragment.
        bundle.putSerializable("USER", user)
        bundle.putBoolean("SMS_CHANNEL", isEmailChannel)
        val confirmCodeFragment = ConfirmCodeFragment()
        confirmCodeFragment.arguments = bundle
        // The tags used here and in showLoginView are what onBackPressed looks up, and no back
        // stack entry is added.
        fragmentTransaction.replace(R.id.frameLayout, confirmCodeFragment, "ConfirmCodeFragment")
        fragmentTransaction.commit()
    }

    /**
     * Show the login fragment
     */
    private fun showLoginView() {
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.frameLayout, LoginFragment(), "LoginFragment")
        fragmentTransaction.commit()
    }

    /**
     * Public entry point that finishes this activity.
     */
    fun closeLogin(){
        finish()
    }

    override fun onBackPressed() {
        var fragmentToBack: Fragment? = this.supportFragmentManager.findFragmentByTag("LoginFragment")
        // Back on the login screen closes the activity. On the code screen it builds a fresh
        // LoginFragment instead of popping, since neither transaction used the back stack.
        if(fragmentToBack is LoginFragment && fragmentToBack.isVisible){
            finish()
        } else {
            fragmentToBack = this.supportFragmentManager.findFragmentByTag("ConfirmCodeFragment")
            if (fragmentToBack is ConfirmCodeFragment && fragmentToBack.isVisible){
                showLoginView()
            } else {
                super.onBackPressed()
            }

        }
    }

}
