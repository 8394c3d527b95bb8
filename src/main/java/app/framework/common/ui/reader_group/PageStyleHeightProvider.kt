/*
 * Chooses a height for each page style: content pages get 0, cover and native-ad pages keep their
 * own height, chapter-end ads get dpToPx(342f), and any other style gets the reader layout's page
 * height.
 */
package app.framework.common.ui.reader_group

import com.readergroup.app.model.PageItem
import pagelayout.PageHeightCalculator
import app.sensor.ContinuationUtils

class PageStyleHeightProvider(
    val fragment: ReaderGroupFragment,
) : PageHeightCalculator() {
    override fun getPageHeight(pageStyle: PageItem.PageStyle, selfHeight: Float): Float {
        return when (pageStyle) {
            PageItem.PageStyle.CONTENT -> 0f
            PageItem.PageStyle.COVER, PageItem.PageStyle.NATIVE_AD -> selfHeight
            PageItem.PageStyle.CHAPTER_END_NATIVE_AD -> ContinuationUtils.dpToPx(342f)
            else -> fragment.readerLayout.pageHeight
        }
    }
}
