/*
 * Loads the cached ad for this dialog's page key into the fragment. For an AdMob native result, it
 * inflates a full-screen native layout, fills it from the ad and swaps it into the dialog's native
 * container.
 */
package app.framework.common.ui.reader_group.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import app.framework.common.databinding.DialogChapterInterstitialBinding

import group.mix.ad.R
import group.mix.ad.databinding.LayoutFullScreenAdmobNativeBinding
import group.mix.ad.manager.AdManager
import group.mix.ad.model.AdMobNativeResult

internal suspend fun ChapterInterstitialFragment.ensureChapterInterstitialView() {
    // Resolving the lazy delegate makes sure the ad host fragment exists.
    val adDelegate = adDelegate.value
    val pageKey = pageKey
    // If there is no cached ad for the key, this returns before anything changes, so adResult
    // keeps its earlier value.
    val cached = AdManager.getCachedAd(pageKey, false) ?: return

    this.adResult = cached
    // Other result types are only stored in adResult, and no view is inflated for them.
    if (cached is AdMobNativeResult) {
        val inflater = LayoutInflater.from(requireContext())
        // The layout is inflated without a parent, so its root gets layout params only when it is
        // added to containerNative below.
        val binding = LayoutFullScreenAdmobNativeBinding.bind(
            inflater.inflate(
                R.layout.layout_full_screen_admob_native, null, false
            )
        )
        val adView = binding.nativeAdView
        // Asset views must be registered on the NativeAdView before setNativeAd so the SDK can
        // attach them to the ad.
        adView.callToActionView = binding.callToAction
        adView.bodyView = binding.body
        adView.iconView = binding.icon
        adView.mediaView = binding.mediaView
        adView.headlineView = binding.headline

        binding.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
        val nativeAd = cached.nativeAd
        // With a null native ad, the inflated layout is discarded and the container keeps its old
        // content.
        if (nativeAd != null) {
            if (nativeAd.icon != null) {
                adView.iconView?.let {
                    it.visibility = View.VISIBLE
                    (it as AppCompatImageView).setImageDrawable(nativeAd.icon?.drawable)
                }
            } else {
                adView.iconView?.visibility = View.GONE
            }
            nativeAd.mediaContent?.let {
                binding.mediaView.setMediaContent(it)
            }
            binding.callToAction.text = nativeAd.callToAction
            binding.headline.text = nativeAd.headline
            if (nativeAd.body.isNullOrEmpty()) {
                binding.body.visibility = View.GONE
            } else {
                binding.body.text = nativeAd.body
                binding.body.visibility = View.VISIBLE
            }
            adView.setNativeAd(nativeAd)

            adView.advertiserView?.isEnabled = false
            adView.iconView?.isEnabled = false

            (viewBinding!! as DialogChapterInterstitialBinding).containerNative.removeAllViews()
            (viewBinding!! as DialogChapterInterstitialBinding).containerNative.addView(binding.root)
        }
    }
}
