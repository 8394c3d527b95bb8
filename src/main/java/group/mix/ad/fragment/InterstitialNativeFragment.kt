/*
 * Shows a full-screen native interstitial. onCreateView inflates the layout and keeps its binding.
 * onViewCreated makes a tap on the root finish the host activity and starts
 * ensureInterstitialNativeView in the view's lifecycle scope. onDestroyView drops the binding.
 */
package group.mix.ad.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import group.mix.ad.R
import group.mix.ad.databinding.FragmentInterstitialNativeBinding

import kotlinx.coroutines.launch

/**
 * The full-screen native interstitial: shows the ad cached for the page given as "ad_page_key"
 * in its container (ensureInterstitialNativeView); a tap on the screen closes it.
 */
class InterstitialNativeFragment : Fragment() {
    val adDelegate: Lazy<AdDelegateFragment> = com.facebook.appevents.i_2.e({ AdDelegateFragment() }, this)
    /**
     * Read once, on first use; a missing argument gives an empty key.
     */
    val pageKey: String by lazy { arguments?.getString("ad_page_key").orEmpty() }
    var adResult: Any? = null
    var viewBinding: ViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentInterstitialNativeBinding.bind(
            inflater.inflate(R.layout.fragment_interstitial_native, container, false)
        )
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener { activity?.finish() }
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed, even if the fragment lives on.
        viewLifecycleOwner.lifecycleScope.launch { ensureInterstitialNativeView() }
    }

    override fun onDestroyView() {
        // The binding is dropped so the fragment keeps no reference to the destroyed view
        // hierarchy.
        viewBinding = null
        super.onDestroyView()
    }
}
