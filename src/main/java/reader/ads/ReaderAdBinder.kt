package reader.ads

import android.content.Context
import android.view.View
import android.widget.TextView
import app.model.Book
import app.ui.binding.ReaderItemChapterBannerAdLayoutBinding
import app.ui.binding.BookDetailHeaderBinding
import app.ui.binding.ReaderLoginLayoutBinding
import app.ui.binding.ReaderAdBinding
import app.ui.binding.UnlockPageBinding
import preferences.ReaderSettings
import render.layout.PageRenderer
import java.util.Locale

/**
 * Fills the views a reader page shows over its text (the book's cover page, an ad page, the login
 * and unlock pages) and colours them with the reader's theme: the text colour for text, the
 * accent colour for secondary text, the page background behind them.
 */
object ReaderAdBinder {

    /** A count as the cover page shows it: 1234 gives "1.2K", 2500000 gives "2.5M". */
    @JvmStatic
    fun formatCount(count: Int): String = when {
        count >= 1_000_000 -> String.format(Locale.US, "%.1fM", count / 1_000_000f)
        count >= 1_000 -> String.format(Locale.US, "%.1fK", count / 1_000f)
        else -> count.toString()
    }

    /** Colours the cover page's texts and lists the book's tags, each opening its tag on a tap. */
    @JvmStatic
    fun bindCoverPage(
        context: Context,
        pageLayout: PageRenderer,
        binding: BookDetailHeaderBinding,
        book: Book,
        flItemClick: (String) -> Unit,
    ) {
        val theme = pageLayout.settings.theme
        listOf(binding.bookTitleText, binding.descText, binding.chapterNumText, binding.readNumText, binding.scoreText)
            .forEach { it.setTextColor(theme.textColor()) }
        listOf(
            binding.authorText, binding.reviewsText, binding.chapterText, binding.viewedText,
            binding.serialStatusText, binding.reportTipsText, binding.bottomTipsText,
        ).forEach { it.setTextColor(theme.accentColor()) }
        val tags = binding.bookTagFlowLayout
        tags.removeAllViews()
        book.tags.split(",").filter { it.isNotBlank() }.forEach { tag ->
            val view = TextView(context)
            view.text = tag
            view.setTextColor(theme.accentColor())
            view.setOnClickListener { flItemClick(tag) }
            tags.addView(view)
        }
    }

    /** Shows the ad page's "no ads" and "watch an ad" buttons: the latter only when watching one frees ads. */
    @JvmStatic
    fun bindNativeAdPage(
        adData: Any?,
        binding: ReaderAdBinding,
        pageLayout: PageRenderer,
        adFreeClick: () -> Unit,
        rewardedAdFree: Boolean,
        watchAdClick: () -> Unit,
    ) {
        bindAdButtons(binding.adPageFree, binding.adClose, binding.adCloseWatchAd, pageLayout, adFreeClick, rewardedAdFree, watchAdClick)
    }

    @JvmStatic
    fun bindBannerAdPage(
        adData: Any?,
        binding: ReaderItemChapterBannerAdLayoutBinding,
        pageLayout: PageRenderer,
        adFreeClick: () -> Unit,
        rewardedAdFree: Boolean,
        watchAdClick: () -> Unit,
    ) {
        bindAdButtons(binding.adPageFree, binding.adClose, binding.adCloseWatchAd, pageLayout, adFreeClick, rewardedAdFree, watchAdClick)
    }

    private fun bindAdButtons(
        pageFree: TextView,
        close: TextView,
        closeWatchAd: TextView,
        pageLayout: PageRenderer,
        adFreeClick: () -> Unit,
        rewardedAdFree: Boolean,
        watchAdClick: () -> Unit,
    ) {
        val theme = pageLayout.settings.theme
        pageFree.setTextColor(theme.accentColor())
        close.setTextColor(theme.textColor())
        closeWatchAd.setTextColor(theme.textColor())
        close.setOnClickListener { adFreeClick() }
        closeWatchAd.visibility = if (rewardedAdFree) View.VISIBLE else View.GONE
        closeWatchAd.setOnClickListener { watchAdClick() }
    }

    @JvmStatic
    fun applyLoginTheme(binding: ReaderLoginLayoutBinding, settings: ReaderSettings, context: Context) {
        binding.title.setTextColor(settings.theme.textColor())
        binding.loginBtn.setTextColor(settings.theme.accentColor())
        binding.loginBg.setBackgroundColor(settings.theme.background)
    }

    @JvmStatic
    fun applyUnlockTheme(context: Context, pageLayout: PageRenderer, binding: UnlockPageBinding) {
        val theme = pageLayout.settings.theme
        binding.paymentBg.setBackgroundColor(theme.background)
        binding.watchAdButton.setTextColor(theme.textColor())
        binding.autoUnlock.setTextColor(theme.accentColor())
    }
}
