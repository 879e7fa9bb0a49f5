/*
 * Hosts the know-more section, where a bottom navigation bar swaps KnowMoreFragment,
 * ContactFragment or FAQFragment into one container. initView builds the menu and its listener,
 * then selects the first tab, which makes the listener load the opening fragment. Every tab switch
 * goes through openFragment. Back navigation leaves the section for HomeActivity rather than
 * stepping through earlier tabs.
 */
package com.drarimex.spain.th.ui.knowMore

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.ActivityKnowMoreBinding
import com.drarimex.spain.th.ui.HomeActivity
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.knowMore.fragment.ContactFragment
import com.drarimex.spain.th.ui.knowMore.fragment.FAQFragment
import com.drarimex.spain.th.ui.knowMore.fragment.KnowMoreFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

class KnowMoreActivity : BaseActivity() {

    private lateinit var binding: ActivityKnowMoreBinding
    private var navigationItemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKnowMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {

        // Clearing before inflating keeps the bar to just the items of this menu resource.
        binding.bottomNavigation.menu.clear()
        binding.bottomNavigation.inflateMenu(R.menu.bottom_nav_menu_know_more)

        // Unknown item ids fall back to KnowMoreFragment, and returning true marks the tapped item
        // as selected.
        navigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_more -> {
                    openFragment(KnowMoreFragment())
                }
                R.id.navigation_contact -> {
                    openFragment(ContactFragment())
                }
                R.id.navigation_faqs -> {
                    openFragment(FAQFragment())
                }
                else -> {
                    openFragment(KnowMoreFragment())
                }
            }
            true
        }

        binding.bottomNavigation.setOnNavigationItemSelectedListener(navigationItemSelectedListener)
        // The listener is already attached, so setting the id here fires it and shows the first
        // fragment.
        binding.bottomNavigation.selectedItemId = R.id.navigation_more
    }

    private fun openFragment(fragment: Fragment) {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        // Entries go on the back stack, but onBackPressed below never pops them.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onBackPressed() {
        // Back from any tab returns to HomeActivity, including the fragments' back buttons, which
        // call this method. CLEAR_TOP removes activities stacked above an existing HomeActivity.
        val i = Intent(this, HomeActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(i)
        finish()
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }
}
