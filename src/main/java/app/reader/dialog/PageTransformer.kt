/*
 * Scales and shifts pager pages. Kind 0 serves the exit dialog's carousel; other kinds hand the
 * target, page and position to DetailTopViewPagerItem.transformPage.
 */
package app.reader.dialog

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.alvozo.app.ui.bookdetail.epoxy_models.DetailTopViewPagerItem

class PageTransformer(val target: Any, val kind: Int) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        when (kind) {
            0 -> {
                val dialog = target as ExitLandeTro
                val px = dialog.pageSpacing
                // The scale shrinks by 0.1 per page of distance, down to 0.8: position 0 gives 1,
                // 0.5 gives 0.95, 1.5 gives 0.85 and -0.5 gives 0.95.
                val scale = when {
                    position >= 2f -> 0.8f
                    position > 1f -> 1f - 0.10f * position
                    position == 1f -> 0.9f
                    position < 0f -> 1f + 0.10f * position
                    else -> 1f - 0.10f * position
                }
                page.scaleX = scale
                page.scaleY = scale
                // Pages at 1 or beyond shift further left with distance; with a pageSpacing of 20,
                // position 1.5 moves by -30 and all nearer pages move by -20.
                page.translationX = if (position >= 1f) (-px) * position else -px

            }
            else -> DetailTopViewPagerItem.transformPage(target as DetailTopViewPagerItem, page, position)
        }

    }

}
