/*
 * Draws laid-out lines onto an Android Canvas and feeds paint measurements into the LineBreaker
 * routines. It registers itself with ReaderSettings, so any settings change re-applies typeface,
 * size and color to the body, label and caption paints and re-measures the indent. breakLines
 * measures segments with the body paint and wraps them into LayoutResult lines. paginate turns
 * spacing settings into a start offset and a height limit and hands the lines to packPages.
 * drawPage then places each word, spreading leftover width across spaces when justify is on. The
 * companion layoutText runs segmentation, caption-paint measuring and packLines for text that
 * needs lines but no pages.
 */
package render.layout

import android.graphics.Canvas
import display.RenderContext
import kotlin.math.abs
import model.ChapterCell
import model.LayoutResult
import model.TextSegment
import preferences.ReaderSettings
import preferences.SettingsListener
import render.layout.LineBreaker.Companion.dashWidth
import render.layout.LineBreaker.Companion.packLines
import render.layout.LineBreaker.Companion.packPages

class PageRenderer(val context: RenderContext, val settings: ReaderSettings) :
    SettingsListener {

  /**
   * Public and 0 at start; contentWidth, contentBottom and paginate read them directly.
   */
  var pageWidth = 0f
  var pageHeight = 0f
  /**
   * Applied before a paragraphStart segment on a line of a paragraph-starting cell and in
   * breakLines; recomputed by refreshPaints.
   */
  var indentWidth = 0f

  /** The page size, paints and settings under the names the reader's page views read them by. */
  val width: Float
    get() = pageWidth
  val height: Float
    get() = pageHeight
  val paints: RenderContext
    get() = context
  val option: ReaderSettings
    get() = settings
  val config: ReaderSettings
    get() = settings

  /** Where the page's text ends, down from its top: the page height less the bottom margin. */
  val contentBottom: Float
    get() = pageHeight - settings.paddingBottom()

  /** Draws a header or footer line (chapter name, page number), as the page view calls it. */
  fun drawInfoText(canvas: Canvas, text: String, left: Float, top: Float) = drawLine(canvas, text, left, top)

  /**
   * Registering before the first refresh means later setting changes reach this instance, while
   * the refresh gives the paints current settings values immediately.
   */
  init {
    settings.addListener(this)
    refreshPaints()
  }

  /**
   * The three flags are not consulted; every change re-applies all paints.
   */
  override fun onSettingsChanged(
      typographyChanged: Boolean,
      layoutChanged: Boolean,
      themeChanged: Boolean
  ) {
    refreshPaints()
  }

  /**
   * Each line's baseline is its stored top plus the body paint's ascent. When justify is on and
   * the line does not end a paragraph, the leftover width is split evenly among words with
   * spaceAfter. A hyphenated line also subtracts dashWidth from that leftover. Example: lineWidth
   * 300, line width 270 and 3 spacing words add 10 after each.
   */
  fun drawPage(canvas: Canvas, cell: ChapterCell, startsParagraph: Boolean) {
    val lineWidth = contentWidth()
    val indent = if (startsParagraph) indentWidth else 0f
    val justify = settings.justify()
    val paint = context.body
    val baseline = abs(paint.ascent())
    var wordLeft: Float

    canvas.save()

    for (line in cell.lines) {
      val words = line.segments
      val actualWidth = line.width

      if (words.isEmpty()) {
        continue
      }
      val hyphenated = words.last().hyphenated
      val spaces = words.count { it.spaceAfter }

      // Calculate expandable space
      val expandableWidth =
          if (line.endsParagraph || !justify) 0f
          else {
            if (hyphenated) {
              // Remove hyphen width from slack
              (lineWidth - dashWidth - actualWidth) / spaces
            } else {
              (lineWidth - actualWidth) / spaces
            }
          }
      val textY = line.top + baseline
      wordLeft = 0f

      for (word in words) {
        if (word.paragraphStart) {
          wordLeft += indent
        }
        canvas.drawText(word.text, 0, word.length, wordLeft, textY, paint)
        if (word.spaceAfter) {
          val offset = wordLeft + word.width + expandableWidth
          wordLeft = offset
        } else {
          val offset = wordLeft + word.width
          wordLeft = offset
        }
      }
      // The hyphen sits right after the last word, at the x reached by the loop.
      if (hyphenated) {
        canvas.drawText("-", wordLeft, textY, paint)
      }
    }

    canvas.restore()
  }

  /**
   * top is the line's upper edge; adding the label paint's ascent magnitude converts it to the
   * baseline drawText expects.
   */
  fun drawLine(canvas: Canvas, text: String, left: Float, top: Float) {
    val paint = context.label
    canvas.drawText(text, left, top + abs(paint.ascent()), paint)
    paint.measureText(text)
  }

  /**
   * Lines are ascent-to-descent tall. The header block is counted only when captionLines > 0:
   * headerHeight + caption line height × captionLines + titleGap. For example, 40 + 30 × 2 + 10 =
   * 110, which becomes the first line's top.
   */
  fun paginate(captionLines: Int, lines: ArrayList<LayoutResult>): ArrayList<ChapterCell> {
    val cxt = context
    val fontMetrics = cxt.body.fontMetrics
    val lineHeight = abs(fontMetrics.ascent - fontMetrics.descent)
    val settings = settings
    val captionHeight: Float
    if (captionLines == 0) captionHeight = 0f
    else {
      val captionMetrics = cxt.caption.fontMetrics
      captionHeight =
          (settings.headerHeight() + abs(captionMetrics.ascent - captionMetrics.descent) *
              captionLines) + settings.titleGap()
    }
    // Subtracts lineGap plus twice paragraphGap, footerLines × 2, and the vertical padding twice;
    // packPages receives this as its lineWidth limit.
    val pageUsable =
        (pageHeight -
            ((settings.lineGap() + settings.paragraphGap() * 2).toFloat() +
                cxt.verticalPadding()) -
            (settings.footerLines() * 2 + cxt.verticalPadding()))
    val typographySettings = settings
    return packPages(
        captionHeight,
        pageUsable,
        lines,
        lineHeight,
        typographySettings.lineSpacing(),
        typographySettings.paragraphSpacing(),
        typographySettings.paragraphFactor(),
    )
  }

  /**
   * Measures every segment with the body paint and refreshes dashWidth, then expands each segment
   * before wrapping. A word wider than the line becomes breakText pieces. A word that would
   * overflow the pending group gets a width −1 marker in front of it. Any other word passes
   * through unchanged.
   */
  fun breakLines(words: ArrayList<TextSegment>, startsParagraph: Boolean): ArrayList<LayoutResult> {
    val paint = context.body
    val lineWidth = contentWidth()
    val indent = if (startsParagraph) indentWidth else 0f

    dashWidth = paint.measureText("-")

    for (word in words) {
      word.width = paint.measureText(word.text, 0, word.length)
    }

    val result = ArrayList<LayoutResult>()
    var line = ArrayList<TextSegment>()
    val pending = ArrayList<TextSegment>()
    val expanded = ArrayList<TextSegment>()
    var firstLine = true
    var lineStart = 0
    var paragraphIndex = 0
    var pendingStart = 0
    var pendingWidth = 0f
    var usedWidth = 0f

    for (word in words) {
      expanded.clear()
      val wordWidth = word.width
      if (wordWidth > lineWidth) {
        // A word wider than the line is split into pieces that fit
        var available = lineWidth - usedWidth - pendingWidth
        // The first piece fills what is left on the current line, and later pieces use the full
        // lineWidth. Only the first keeps paragraphStart and only the last keeps paragraphEnd.
        val pieces = ArrayList<TextSegment>()
        val length = word.length
        val measured = FloatArray(length)
        var offset = 0
        while (offset < word.length) {
          val count = paint.breakText(word.text, offset, word.length, true, available, measured)
          val pieceStart = if (offset == 0) word.paragraphStart else false
          val next = offset + count
          val pieceEnd = if (next == length) word.paragraphEnd else false
          val piece =
              TextSegment(
                  start = word.start + offset,
                  length = count,
                  paragraphStart = pieceStart,
                  paragraphEnd = pieceEnd,
                  breakHere = true,
                  spaceAfter = false,
                  hyphenated = false,
                  text = word.text.subSequence(offset, next),
              )
          // breakText writes the width of the counted characters into measured[0].
          piece.width = measured[0]
          pieces.add(piece)
          offset = next
          available = lineWidth
        }
        expanded.addAll(pieces)
      } else if (pendingWidth + wordWidth > lineWidth) {
        // A copy with width -1 forces the pending words to be flushed first
        val marker =
            TextSegment(
                start = word.start,
                length = word.length,
                paragraphStart = word.paragraphStart,
                paragraphEnd = false,
                breakHere = word.breakHere,
                spaceAfter = word.spaceAfter,
                hyphenated = word.hyphenated,
                text = word.text,
            )
        // Width −1 skips the accumulation step below, so the existing pending group is placed
        // before the real word joins pending.
        marker.width = -1f
        expanded.add(marker)
        expanded.add(word)
      } else {
        expanded.add(word)
      }

      for (segment in expanded) {
        val segmentWidth = segment.width
        if (segmentWidth != -1f) {
          pendingWidth += segmentWidth
          if (pending.isEmpty()) {
            pendingStart = segment.start
            if (line.isEmpty()) lineStart = pendingStart
          }
          pending.add(segment)
          if (segment.paragraphStart) {
            usedWidth = indent
          }
          // A segment without breakHere waits in pending while the total stays under lineWidth. A
          // breakHere segment, or one that reaches the width, triggers placement.
          if (usedWidth + pendingWidth < lineWidth && !segment.breakHere) {
            continue
          }
        }
        var totalWidth = usedWidth + pendingWidth
        // Fitting pending segments join the line; otherwise the line is emitted with usedWidth as
        // its width and pending starts the next line.
        if (totalWidth <= lineWidth) line.addAll(pending)
        else {
          result.add(
              LayoutResult(
                  segments = line,
                  startsParagraph = firstLine,
                  endsParagraph = false,
                  start = lineStart,
                  paragraph = paragraphIndex,
                  width = usedWidth,
              ))
          line = ArrayList()
          line.addAll(pending)
          firstLine = false
          totalWidth = pendingWidth
          lineStart = pendingStart
        }
        pending.clear()
        // A paragraph end emits the line with its full filled width and advances paragraphIndex.
        if (segment.paragraphEnd) {
          result.add(
              LayoutResult(
                  segments = line,
                  startsParagraph = firstLine,
                  endsParagraph = true,
                  start = lineStart,
                  paragraph = paragraphIndex,
                  width = totalWidth,
              ))
          line = ArrayList()
          paragraphIndex++
          firstLine = false
          lineStart = pendingStart
        }
        // usedWidth carries the filled width into the next placement; a paragraphStart segment
        // resets it to indent.
        usedWidth = totalWidth
        pendingWidth = 0f
      }
    }
    return result
  }

  /**
   * Example: pageWidth 1080 with margins of 40 each gives 1000.
   */
  fun contentWidth(): Float = pageWidth - settings.leftMargin() - settings.rightMargin()

  fun refreshPaints() {
    val settings = settings
    val typeface = settings.typeface
    val paint = context.body
    val labelPaint = context.label
    val caption = context.caption
    paint.typeface = typeface
    labelPaint.typeface = typeface
    caption.typeface = typeface
    paint.textSize = settings.textSize()
    labelPaint.textSize = settings.labelSize.toFloat()
    // The caption is 1.35 × textSize truncated to whole units, so 20 gives 27.
    caption.textSize = (settings.textSize() * 1.35).toInt().toFloat()
    paint.color = settings.theme.textColor()
    labelPaint.color = settings.theme.accentColor()
    caption.color = settings.theme.textColor()
    // Paragraph indent is the width of two full-width characters
    indentWidth = paint.measureText("缩进")
  }

  companion object {

    /**
     * Complete text layout process using the caption paint
     *
     * @param pageRenderer renderer supplying the caption paint and content width
     * @param text Input text to layout
     * @return Complete line layout results
     */
    fun layoutText(
        pageRenderer: PageRenderer,
        text: String,
    ): ArrayList<LayoutResult> {
      // Step 1: Word segmentation
      val line = segmentWords(text, "zh")

      // Step 2: Calculate line width
      val width = pageRenderer.contentWidth()

      // Step 3: Measure words
      val paint = pageRenderer.context.caption
      // This overwrites the shared dashWidth with the caption paint's hyphen, and drawPage keeps
      // using it until breakLines measures again.
      dashWidth = paint.measureText("-")
      for (word in line) {
        word.width = paint.measureText(word.text, 0, word.length)
      }

      // Step 4: Line packing, no need for page packing here
      val packed = packLines(line, 0f, width)

      // Step 5: Return complete layout results
      return packed
    }

    /**
     * Word segmentation
     *
     * @param text Input text
     * @param language Language code
     * @return Segmented word list
     */
    fun segmentWords(text: String, language: String): ArrayList<TextSegment> {
      // Thai goes to segmentThai, which ignores the language code; any other code goes straight to
      // Unibreak unchanged.
      if (language == "th") {
        return LineBreaker.segmentThai(text)
      }
      return LineBreaker.segmentByBreaks(text, language)
    }
  }
}
