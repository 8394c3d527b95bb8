package group.mix.ad.view.native_

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.model.NativeCachedAd

/**
 * The reader's native-ad view. The ad networks are not part of this build, so a bound ad shows as
 * a plain placeholder: a solid panel with the word "Ad", darker in night mode.
 */
class MixNativeAdView(context: Context) : FrameLayout(context) {
    var boundAd: NativeCachedAd? = null

    private val label = TextView(context).apply {
        text = "Ad"
        gravity = Gravity.CENTER
        textSize = 18f
    }

    /** Shows [ad] in [container], replacing what it held; [chapterEnd] marks the chapter-end slot. */
    fun bindAd(container: ViewGroup, ad: NativeCachedAd, night: Boolean, chapterEnd: Boolean) {
        boundAd = ad
        (parent as? ViewGroup)?.removeView(this)
        container.removeAllViews()
        if (label.parent == null) addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        container.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            if (chapterEnd) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT))
        minimumHeight = (120 * resources.displayMetrics.density).toInt()
        setNightMode(night)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setNightMode(selected)
    }

    /** Night mode draws a dark panel with light text, day mode the reverse. */
    fun setNightMode(night: Boolean) {
        setBackgroundColor(if (night) Color.rgb(0x33, 0x33, 0x33) else Color.rgb(0xE0, 0xE0, 0xE0))
        label.setTextColor(if (night) Color.rgb(0xDD, 0xDD, 0xDD) else Color.rgb(0x22, 0x22, 0x22))
    }

    /** Releases the shown ad; the view is empty afterwards. */
    fun destroyRenderer() {
        boundAd = null
        removeAllViews()
    }
}
