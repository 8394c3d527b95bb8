package app.framework.common.ui.reader_group

import pagemodel.TextLine

/** Finds the line under a tap: compares each line with the tap's y as the page view places it. */
class ParagraphLineComparison(private val y: Float, private val pageView: PageView) : (TextLine) -> Int {
    override fun invoke(line: TextLine): Int = pageView.compareLineTo(y, line)
}
