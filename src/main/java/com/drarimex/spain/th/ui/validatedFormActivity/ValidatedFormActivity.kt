/*
 * Hosts the validated-form screen. It reads the form id and group flag from the launching intent,
 * then puts either the group or the single validated-form fragment into the frame layout. The back
 * button in the layout acts like the system back action.
 */
package com.drarimex.spain.th.ui.validatedFormActivity

import android.os.Bundle
import com.drarimex.spain.th.databinding.ActivityValidatedFormBinding
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.validatedFormActivity.fragment.ValidatedGroupFormFragment
import com.drarimex.spain.th.ui.validatedFormActivity.fragment.ValidatedSingleFormFragment

class ValidatedFormActivity : BaseActivity() {

    private lateinit var binding: ActivityValidatedFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityValidatedFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // Defaults to -1 when the extra is absent, and the fragments pass that id unchanged to the
        // form lookup.
        val formId = intent.getIntExtra("FORM_ID", -1)
        val isGroup = intent.getBooleanExtra("IS_GROUP_FORM", false)
        binding.ibBack.setOnClickListener {
            onBackPressed()
        }

        // If is a group form go to group fragment or if is as single form go to single fragment
        supportFragmentManager.beginTransaction().apply {
            if (isGroup) {
                replace(binding.frameLayout.id, ValidatedGroupFormFragment(formId))
            } else {
                replace(binding.frameLayout.id, ValidatedSingleFormFragment(formId))
            }
            commit()
        }
    }
}
