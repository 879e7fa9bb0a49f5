package com.drarimex.spain.th.ui.tutorial

import android.content.Intent
import android.os.Bundle
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.FragmentTutorialStepFiveBinding
import com.drarimex.spain.th.ui.HomeActivity
import com.drarimex.spain.th.ui.common.BaseActivity

/**
 * The tutorial: its closing step, which explains the app; a tap or Back leads on to Home, since
 * both callers finish as they open it.
 */
class TutorialActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentTutorialStepFiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTutorialText1.setText(R.string.tutorial_text)
        binding.tvSubtext.setText(R.string.tutorial_continue)
        binding.root.setOnClickListener { goToHome() }
    }

    override fun onBackPressed() {
        goToHome()
    }

    private fun goToHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold)
        finish()
    }
}
