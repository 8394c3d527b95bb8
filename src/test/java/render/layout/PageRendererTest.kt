/*
 * Tests the reader's text layout in three steps. segmentWords splits text into segments and
 * breakLines wraps them to the content width. LineBreaker.packPages stacks lines onto pages by
 * height and spacing. A ChapterPage observed by a renderer cuts its content into numbered pages.
 * The text and chapter checks rebuild the text from the segments, to show that nothing but the
 * newlines is lost or reordered.
 */
package render.layout

import app.theme.ReaderTheme
import app.ui.shared.ChapterPage
import display.RenderContext
import model.LayoutResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.ReaderSettings

@RunWith(RobolectricTestRunner::class)
class PageRendererTest {

    @Test
    fun chapterTextWrapsIntoLinesOfThePageWidthAndEndsEachParagraph() {
        val renderer = PageRenderer(RenderContext(), ReaderSettings(ReaderTheme()))
        renderer.pageWidth = 60f
        val text = "The quick brown fox jumps over the lazy dog.\nA second paragraph follows it here.\n"
        val lines = renderer.breakLines(PageRenderer.segmentWords(text, "en"), true)

        // The bound checked is the contentWidth() the renderer reports after pageWidth is set, not
        // the 60 itself.
        val width = renderer.contentWidth()
        for (line in lines) {
            // Blank segments such as spaces are left out of the sum, so only the words must fit.
            val words = line.segments.filter { it.text.isNotBlank() }
            assertTrue(words.sumOf { it.width.toDouble() } <= width)
        }
        // The lines hold the whole text in order, and each paragraph ends a line.
        assertEquals(text.replace("\n", ""), lines.joinToString("") { it.segments.joinToString("") { s -> s.text } })
        // Each of the two paragraphs ends in a newline, so exactly two lines carry endsParagraph.
        assertEquals(2, lines.count { it.endsParagraph })
        val second = lines.indexOfFirst { it.endsParagraph } + 1
        // start is an offset into the raw text, newline included: "The quick brown fox jumps over
        // the lazy dog." takes 0 to 43, the newline is 44, and "A second" starts at 45.
        assertEquals(text.indexOf("A second"), lines[second].start)
        // More than two lines means that at least one paragraph wrapped at this width.
        assertTrue(lines.size > 2)
    }

    @Test
    fun lineThatOverflowsThePageOpensTheNextOneAtItsTop() {
        fun line(start: Int, endsParagraph: Boolean = false) =
            LayoutResult(emptyList(), false, endsParagraph, start, 0, 0f)
        // The lines have no segments and differ only in start offset; the second one ends a
        // paragraph.
        val lines = arrayListOf(line(0), line(10, endsParagraph = true), line(20), line(30), line(40))

        // First page starts 10 below its top; lines are 30 high, 5 apart, and a paragraph end adds 10.
        val pages = LineBreaker.packPages(10f, 100f, lines, 30f, 5f, 10f, 1f)

        assertEquals(2, pages.size)
        // On page one the first line sits at 10 and the next at 10+30+5=45. The third would start
        // at 45+30+5+10=90 after the paragraph end and reach 120, past 100, so it opens page two.
        assertEquals(listOf(10f, 45f), pages[0].lines.map { it.top })
        // Page two has no paragraph end, so its lines sit at 0, 35 and 70, and the last one ends
        // at 100.
        assertEquals(listOf(0f, 35f, 70f), pages[1].lines.map { it.top })
        // Each page starts at the offset of its first line: 0 on page one and 20, the third line,
        // on page two.
        assertEquals(listOf(0, 20), pages.map { it.start })
    }

    @Test
    fun chapterIsCutIntoNumberedPagesThatHoldItsWholeText() {
        val renderer = PageRenderer(RenderContext(), ReaderSettings(ReaderTheme()))
        renderer.pageWidth = 80f
        renderer.pageHeight = 100f
        val content = (1..6).joinToString("") { "Paragraph $it of the chapter has a few words in it.\n" }
        val chapter = ChapterPage(7, "Chapter 7", content, 6, 8, emptyList(), 0, 0f, 0f)
        // The chapter's pages come from the renderer it observes, sized by the 80 by 100 page set
        // above.
        chapter.addObserver(renderer)

        val count = chapter.count
        assertTrue(count > 1)
        val pages = (0 until count).map { chapter.getAt(it)!! }
        // The progress text is the 1-based page number over the total.
        assertEquals("1/$count", pages[0].progressText)
        assertEquals(content.replace("\n", ""), pages.joinToString("") { page ->
            page.page.lines.joinToString("") { line -> line.segments.joinToString("") { it.text } }
        })
        // The last page has no next page.
        assertEquals(null, chapter.getNext(count - 1))
        assertEquals(8, chapter.maxValue)
    }
}
