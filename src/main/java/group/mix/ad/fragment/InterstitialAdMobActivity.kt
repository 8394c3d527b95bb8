/*
 * Hosts an ad delegate fragment to show one full-screen ad for the page named in the "ad_page_key"
 * extra. onCreate reads the page and registers the activity as callback, the first onStart asks
 * the fragment to show the ad, and closing a "plug_screen" ad finishes the activity.
 */
package group.mix.ad.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import delegate.ActivityLazy
import group.mix.ad.domain.LoadingState

class InterstitialAdMobActivity : AppCompatActivity(), AdInteractionCallback {
    private val adDelegate = ActivityLazy(this) {
        AdDelegateFragment.register(this)
    }
    private var adPage = ""
    /**
     * Stops a later onStart from showing the ad again; as a plain field it starts false again
     * after the activity is recreated.
     */
    private var started = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or extra leaves the page as an empty string.
        adPage = intent?.getStringExtra("ad_page_key").orEmpty()
        (adDelegate.value as AdDelegateFragment).registerCallback(this)
    }

    override fun onStart() {
        super.onStart()
        if (!started) {
            started = true
            (adDelegate.value as AdDelegateFragment).showAd(adPage)
        }
    }

    override fun onAdClicked(page: String) {
    }

    override fun onAdClosed(page: String) {
        // When an ad for any other page closes, the activity stays open.
        if (page == "plug_screen") {
            finish()
        }
    }

    override fun onAdLoadStateChanged(page: String, loadingState: LoadingState) {
    }

    override fun onRewardEarned(errorCode: Int, page: String) {
    }

    override fun onLoadingStateChanged(loadingState: LoadingState) {
    }

    override fun onAdConfigsLoaded(configs: Map<String, ad.pool.AdConfig>) {
    }

    override fun onAdShowStateChanged(page: String, loadingState: LoadingState) {
    }
}
