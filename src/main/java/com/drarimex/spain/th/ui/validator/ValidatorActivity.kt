/*
 * Hosts the certificate validation screen: it puts a new ValidatorFragment into the content
 * container and wires a header back button and an info button that opens the validation help
 * dialog. Both the system back press and the header back button close the activity with the same
 * hold and slide-out-right animations.
 */
package com.drarimex.spain.th.ui.validator

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.ActivityValidatorBinding
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.validator.fragment.ValidatorFragment
import com.drarimex.spain.th.utils.dialogUtil.DialogUtilities

/**
 * Activity assigned to Validator
 */
class ValidatorActivity : BaseActivity() {

    private lateinit var binding: ActivityValidatorBinding
    private var isSelectionShown = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityValidatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation is applied after the parent's back handling, so it replaces the
        // default one.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right)
        finish()
    }

    private fun initView() {
        setupButtons()
        setFirstFragment()
    }

    private fun setupButtons() {
        binding.ibBack.setOnClickListener {
            // Inside this lambda, super reaches the parent's onBackPressed rather than this
            // class's override, so the animation and finish calls are repeated here.
            super.onBackPressed()
            overridePendingTransition(R.anim.hold, R.anim.slide_out_right)
            finish()
        }
        binding.ibInfo.setOnClickListener {
            DialogUtilities.showCcdValidationDialog(this, LayoutInflater.from(this))
        }
    }

    private fun setFirstFragment() {
        isSelectionShown = true
        val fm: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fm.beginTransaction()
        // The replace call swaps out any fragment already in contentView, so a recreated activity
        // does not stack a second ValidatorFragment.
        transaction.replace(
            R.id.contentView, ValidatorFragment(),
        )
        transaction.commit()
    }
}
