/*
 * Builds the single page of style UNLOCK that stands in for a chapter's text. removeObserver
 * splits the content, or a fallback message when the content is blank, into word segments by
 * language. addObserver then lays out those segments and the title with a PageRenderer and keeps
 * the first paginated cell, so removeObserver must run first or there is no body to lay out.
 * getFirst and getPrevious both return the same page, labelled "1/1" and carrying price and
 * balance data. getAt and getNext return null, so nothing follows it.
 */
package app.framework.common.ui.reader_group

import app.model.ChapterDownloadList
import model.ChapterCell
import model.TextSegment
import com.readergroup.app.model.PageItem
import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterUnlockHint
import page.LockedPage
import render.layout.LineBreaker
import render.layout.PageRenderer
import app.billing.ReaderUnlockData
import app.billing.UnlockPriceState

class UnlockPageItem(
  val pageType: Int,
  val primaryCount: Int?,
  val secondaryCount: Int?,
  val balance: Balance?,
  val unlockHint: ChapterUnlockHint,
  val downloadList: ChapterDownloadList,
  title: String,
  content: String,
  languageCode: Int,
) : LockedPage() {
  /**
   * Holds the content, or the fallback message, once removeObserver has run.
   */
  var text = ""
  val title: String
  val content: String
  val languageCode: Int
  val lines: ArrayList<TextSegment>
  val titleLines: ArrayList<model.LayoutResult>
  /**
   * This is the first cell from pagination; until addObserver sets it, the pages use an empty
   * ChapterCell.
   */
  var currentPage: ChapterCell? = null
  override fun addObserver(layout: PageRenderer){

    // These are the segments filled by removeObserver; if that has not run yet, the list is empty.
    val breakResult = layout.breakLines(lines, layout.settings.isJustified())
    val titleBreak = PageRenderer.layoutText(layout, title)
    titleLines.clear()
    titleLines.addAll(titleBreak)
    // paginate receives the number of title lines together with the broken body lines.
    val list = layout.paginate(titleBreak.size, breakResult)
    // An empty pagination result leaves currentPage unchanged.
    if (list.isNotEmpty()) currentPage = list.get(0)
  }
  override fun removeObserver(layout: PageRenderer) {
    val inputText =
      if (content.isBlank()) "Content is empty, please report the error to us." else content
    text = inputText
    lines.clear()

    // Codes not listed give an empty tag. Example: 7 gives "en". Code 17 maps to "th", but it
    // takes the segmentThai branch below, so the tag goes unused.
    val languageTag = when (languageCode) {
      1, 2 -> "zh"
      7 -> "en"
      9 -> "es"
      17 -> "th"
      11 -> "id"
      21 -> "ru"
      27 -> "de"
      25 -> "fr"
      13 -> "pt"
      else -> ""
    }
    // Thai text has no spaces between words and is segmented separately
    if (this.languageCode == 17) {
      lines.addAll(LineBreaker.segmentThai(text))
    } else {
      lines.addAll(PageRenderer.segmentWords(text, languageTag))
    }
  }
  override fun getCount(): Int {
    return pageType
  }

  override fun getFirst(): PageItem {
    val page = PageItem(
      PageItem.PageStyle.UNLOCK,
      pageType,
      currentPage ?: ChapterCell(),
      0,
      1,
      title,
      content,
      titleLines,
      "1/1"
    )
    val unlockData = ReaderUnlockData(downloadList)
    // A null balance counts as 0 coin and 0 premium, while the prices come straight from
    // unlockHint.
    unlockData.balance = UnlockPriceState(
      unlockHint.type,
      balance?.coin ?: 0,
      balance?.premium ?: 0,
      unlockHint.dedicatedPremium,
      unlockHint.realPrice,
      unlockHint.originalPrice,
    )
    page.unlockData = unlockData
    return page
  }

  /**
   * The page is the same as getFirst whatever the position, so paging back from anywhere lands on
   * this unlock page.
   */
  override fun getPrevious(position: Int): PageItem? {
    val page = PageItem(
      PageItem.PageStyle.UNLOCK,
      pageType,
      currentPage ?: ChapterCell(),
      0,
      1,
      title,
      content,
      titleLines,
      "1/1"
    )
    val unlockData = ReaderUnlockData(downloadList)
    unlockData.balance = UnlockPriceState(
      unlockHint.type,
      balance?.coin ?: 0,
      balance?.premium ?: 0,
      unlockHint.dedicatedPremium,
      unlockHint.realPrice,
      unlockHint.originalPrice,
    )
    page.unlockData = unlockData
    return page
  }

  /**
   * There is no page at any position beyond the single unlock page.
   */
  override fun getAt(position: Int): PageItem? {
    return null
  }

  override fun getNext(position: Int): PageItem? {
    return null
  }

  /**
   * getMinValue returns secondaryCount and getMaxValue returns primaryCount, either of which may
   * be null.
   */
  override fun getMinValue(): Int? {
    return secondaryCount

  }

  override fun getMaxValue(): Int? {
    return primaryCount
  }


  init {
    this.title = title
    this.content = content
    this.languageCode = languageCode
    lines = ArrayList<TextSegment>()
    titleLines = ArrayList<model.LayoutResult>()

  }
}
