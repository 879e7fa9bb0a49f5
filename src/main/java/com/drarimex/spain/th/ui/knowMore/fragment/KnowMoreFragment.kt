/*
 * Shows the know-more screen, which has an embedded YouTube video whose id comes from the
 * application instance. It also has a back button routed to the host and a link that leaves for
 * the tutorial.
 */
package com.drarimex.spain.th.ui.knowMore.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarimex.spain.th.databinding.FragmentKnowMoreBinding
import com.drarimex.spain.th.ui.common.BaseFragment
import com.drarimex.spain.th.ui.tutorial.TutorialActivity
import com.drarimex.spain.th.utils.MyApplication

class KnowMoreFragment : BaseFragment() {

    private var _binding: FragmentKnowMoreBinding? = null
    /**
     * Valid only after onCreateView assigns _binding; earlier access throws through !!.
     */
    private val binding: FragmentKnowMoreBinding get() = _binding!!

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentKnowMoreBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {

        val videoId = MyApplication.getInstance().knowMoreVideoId
        // A null or blank id hides the WebView entirely, so nothing is loaded.
        if (videoId.isNullOrBlank()) {
            binding.webView.visibility = View.GONE
        } else {
            // Habilita JavaScript en el WebView
            binding.webView.settings.javaScriptEnabled = true
            // Carga el video de YouTube
            binding.webView.loadUrl("https://www.youtube.com/embed/${MyApplication.getInstance().knowMoreVideoId}")
        }

        // Goes through the host's back handling, which inside KnowMoreActivity leads to
        // HomeActivity.
        binding.ibBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.tvTutorial.setOnClickListener{
            goToTutorial()
        }
    }

    private fun goToTutorial() {
        // Finishing the host removes the whole know-more screen, so back from the tutorial does
        // not land on it.
        startActivity(Intent(activity, TutorialActivity::class.java))
        requireActivity().finish()
    }
}
