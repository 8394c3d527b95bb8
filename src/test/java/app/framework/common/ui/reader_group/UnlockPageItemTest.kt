/*
 * Lays a locked chapter out through a PageRenderer on a 200 by 400 page and checks the single
 * unlock page it gives: its style, its 1/1 progress, the price state built from the hint and the
 * balance, and the text used when the content is blank.
 */
package app.framework.common.ui.reader_group

import app.billing.UnlockPriceState
import app.model.ChapterDownloadList
import app.theme.ReaderTheme
import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterUnlockHint
import com.readergroup.app.model.PageItem
import display.RenderContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.ReaderSettings
import render.layout.PageRenderer

@RunWith(RobolectricTestRunner::class)
class UnlockPageItemTest {

    /**
     * Its 20, 25 and 30 reappear as the last three values of every expected UnlockPriceState.
     */
    private val hint = ChapterUnlockHint(0f, "", "", false, 30, "", 20, 25, "", 1)

    private fun unlockPage(balance: Balance?, content: String): UnlockPageItem {
        val page = UnlockPageItem(12, null, null, balance, hint, ChapterDownloadList(emptyList(), 0, 0, 0), "Chapter 12", content, 7)
        val renderer = PageRenderer(RenderContext(), ReaderSettings(ReaderTheme()))
        renderer.pageWidth = 200f
        renderer.pageHeight = 400f
        page.removeObserver(renderer)
        page.addObserver(renderer)
        return page
    }

    @Test
    fun lockedChapterShowsOneUnlockPageWithItsPriceAndTheBalance() {
        val page = unlockPage(Balance(coin = 40, premium = 5), "The first lines of the locked chapter.")

        val item = page.first
        assertEquals(PageItem.PageStyle.UNLOCK, item.style)
        assertEquals("1/1", item.progressText)
        assertEquals(UnlockPriceState(1, 40, 5, 20, 25, 30), item.unlockData!!.balance)
        // No page follows the single unlock page.
        assertEquals(null, page.getNext(0))
    }

    @Test
    fun missingBalanceCountsAsNothingAndBlankTextGetsTheReportMessage() {
        val page = unlockPage(null, " ")

        // A null balance counts as 0 coins and 0 premium; content of only a space is replaced by
        // the report message.
        assertEquals(UnlockPriceState(1, 0, 0, 20, 25, 30), page.first.unlockData!!.balance)
        assertEquals("Content is empty, please report the error to us.", page.text)
    }
}
