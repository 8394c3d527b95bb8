/*
 * Keeps the exit dialog's two pagers in step. Kind 0 moves bookInfoPager without animation. Other
 * kinds log a recommend view and smooth-scroll bookPager. Both branches first store the selected
 * index and book on the dialog.
 */
package app.reader.dialog

import androidx.viewpager2.widget.ViewPager2

import app.ui.binding.ReaderExitDialogBinding

import com.xm.analytics.SensorsAnalytics

class PageChangeListener(
    val dialog: ExitLandeTro,
    val kind: Int
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                // With 4 books, adapter position 10 maps to index 2; the list must not be empty,
                // or the modulo throws.
                dialog.currentIndex = position % dialog.exitRecommendBooks.list.size
                dialog.currentBook = dialog.exitRecommendBooks.list[dialog.currentIndex]
                // recommendShown stops the echo: moving the other pager fires its own callback,
                // which finds the flag set and returns before moving this pager back.
                if (dialog.recommendShown) return
                dialog.recommendShown = true
                (dialog.binding as ReaderExitDialogBinding).bookInfoPager
                    .setCurrentItem(position, false)
                dialog.recommendShown = false
            }

            else -> {
                dialog.currentIndex = position % dialog.exitRecommendBooks.list.size
                dialog.currentBook = dialog.exitRecommendBooks.list[dialog.currentIndex]
                // The event is logged before the guard, so selections echoed from the other pager
                // are logged too.
                SensorsAnalytics.trackStopReadRecommendView(dialog.bookId, dialog.chapterCode, dialog.currentBook!!.bookId)
                if (dialog.recommendShown) return
                dialog.recommendShown = true
                (dialog.binding as ReaderExitDialogBinding).bookPager
                    .setCurrentItem(position, true)
                dialog.recommendShown = false
            }

        }

    }

}
