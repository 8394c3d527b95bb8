package app.util.helpers

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.bookdetail.BookReportDialogFragment
import com.alvozo.app.ui.settings.CommonTwoButtonDialog
import app.gift.vote.GiftVoteDialog
import group.mix.ad.fragment.AdDelegateFragment
import java.util.ArrayList

/**
 * The app's fragment and dialog factories. The library callbacks that sat in this class (Firebase
 * Crashlytics settings, Facebook login, Glide and Epoxy internals) are in FragmentFactoryInternals.kt,
 * out of the build: nothing in the app calls them.
 */
class FragmentFactoryHelper(val id: Int) {
    companion object {
        fun wrapWebViewInLayout(context: Context, webView: WebView): FrameLayout {
            (webView.parent as? ViewGroup)?.removeView(webView)

            webView.setBackgroundColor(Color.TRANSPARENT)

            webView.visibility = View.VISIBLE

            val wrapped = FrameLayout(context)
            wrapped.addView(
                webView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            return wrapped
        }

        fun newPagesAdFragment(pages: ArrayList<*>): AdDelegateFragment {
            return AdDelegateFragment().apply {
                arguments = bundleOf(
                    "pages" to pages,
                    "vip_state" to false
                )
            }
        }

        // The gift and vote dialog under the name the detail screen opens it by.
        fun newGiftDialog(bookId: Int, from: Int, sourcePage: String): GiftVoteDialog =
            newBookGiftFragment(bookId, from, sourcePage)

        fun newBookGiftFragment(bookId: Int, from: Int, sourcePage: String): GiftVoteDialog {
            // bits 4 and 8 of from switch book_gift and page_position to their defaults
            val pagePosition = if ((from and 8) == 0) 2 else 0
            val bookGift = (from and 4) == 0
            return GiftVoteDialog().apply {
                arguments = Bundle().apply {
                    putInt("book_id", bookId)
                    putBoolean("book_gift", bookGift)
                    putBoolean("refresh", false)
                    putString("source_page", sourcePage)
                    putInt("page_position", pagePosition)
                }
            }
        }

        fun newReportChapterFragment(): BookReportDialogFragment {
            return BookReportDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_report_chapter", false)
                }
            }
        }

        fun newSettingsDialog(
            dialog_title: String? = "",
            dialog_content: String?,
            left_content: String? = "",
            right_content: String? = ""
        ): CommonTwoButtonDialog {
            return CommonTwoButtonDialog().apply {
                arguments = Bundle().apply {
                    // Null or blank strings leave the key absent rather than storing an empty
                    // value.
                    if (!dialog_title.isNullOrBlank()) putString(
                        "dialog_title",
                        dialog_title
                    )
                    if (!dialog_content.isNullOrBlank()) putString(
                        "dialog_content",
                        dialog_content
                    )
                    if (!left_content.isNullOrBlank()) putString("left_content", left_content)
                    if (!right_content.isNullOrBlank()) putString("right_content", right_content)
                    // The left button style is always set, whatever texts are given.
                    putInt(
                        "left_btn_style",
                        R.drawable.bg_stroke_605c64_20
                    )
                }
            }
        }

        /** The same dialog in the form the reader calls it (its request code is not kept). */
        fun newSettingsDialog(
            requestCode: Int,
            title: String?,
            message: String?,
            negative: String?,
            positive: String?
        ): CommonTwoButtonDialog = newSettingsDialog(title, message, negative, positive)

        @JvmField
        var sharedInstance: FragmentFactoryHelper? = null
    }

    override fun toString(): String {
        return when (id) {
            // Only id 29 gets a fixed name, and other ids use the default Object text.
            29 -> "IdentityFunction"
            else -> super.toString()
        }
    }
}

// The fragment factory under the name the detail screen's gift actions give it.
typealias GiftDialogFactory = FragmentFactoryHelper
