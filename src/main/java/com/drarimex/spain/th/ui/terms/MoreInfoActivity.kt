/*
 * Shows a screen whose title bar height depends on the screen height, with four buttons that all
 * go through one click handler. The back button returns to the previous screen. The other three
 * buttons each pass a URL, read from string resources, to openURL.
 */
package com.drarimex.spain.th.ui.terms

import android.os.Bundle
import android.view.View
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.ActivityMoreInfoBinding
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.utils.AppUtilities

class MoreInfoActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityMoreInfoBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoreInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // The title height is 13% of the screen height, truncated to whole pixels. For example, a
        // 2000 px tall screen gives 260 px.
        binding.tvTitle.layoutParams.height = (0.13 * AppUtilities.getScreenHeight(this)).toInt()
        binding.ibBack.setOnClickListener(this)
        binding.btPrivacyPolicy.setOnClickListener(this)
        binding.btMinistry.setOnClickListener(this)
        binding.btMinistryOtherLanguages.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // A view id that matches none of these branches is ignored.
        when (v.id) {
            R.id.ib_back -> onBackPressed()
            R.id.bt_privacy_policy -> openURL(getString(R.string.privacy_policy_url))
            R.id.bt_ministry -> openURL(getString(R.string.ministry_url))
            R.id.bt_ministry_other_languages -> openURL(getString(R.string.ministry_other_languages_url))
        }
    }
}
