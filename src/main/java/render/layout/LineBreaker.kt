/*
 * Splits text into TextSegment runs, packs measured runs into lines, and stacks lines into pages.
 * segmentByBreaks and segmentThai read per-character codes from Unibreak. segmentThai then cuts
 * each run again at hyphenation points found in a Hyphenator trie. packLines reads each segment's
 * width field, so segments must be measured before it runs, and it groups them into LayoutResult
 * lines. packPages gives each line a top and collects the lines into ChapterCell pages. dashWidth
 * is shared global state: whichever caller last measured a hyphen sets it, and every later layout
 * or draw sees that one value.
 */
package render.layout

import group.deny.reader.Unibreak
import hyphenation.Hyphenator
import hyphenation.Language
import hyphenation.TrieNode
import java.util.Locale
import kotlin.math.max
import model.ChapterCell
import model.LayoutResult
import model.TextSegment

/** Line breaking algorithms and text processing engines for the reader core. */
abstract class LineBreaker {

  companion object {
    /**
     * Hyphen width in whatever paint last measured it; it stays 0 until a caller assigns it.
     */
    var dashWidth = 0f

    /**
     * Segment text by break positions. Uses Unibreak word and line break analysis and returns
     * segments.
     */
    fun segmentByBreaks(text: String, lang: String): ArrayList<TextSegment> {
      // Both Unibreak passes fill one code per UTF-16 index, and the loop reads word and line
      // codes at the same index.
      val wordBreaks = ByteArray(text.length)
      Unibreak.setWordBreaks(text, lang, wordBreaks)

      val line = ByteArray(text.length)
      Unibreak.setLineBreakString(text, lang, line)

      val segments = ArrayList<TextSegment>()
      var segmentStart = 0
      var aheadParagraph = true
      val wordCount = text.length

      for (i in 0 until wordCount) {
        val char = wordBreaks[i].toInt()
        val lineBreak = line[i].toInt()
        // Line codes 0 and 4 close the segment and mark a paragraph end. Code 1 sets breakHere and
        // spaceAfter, but it only closes a segment where the word code is also 0.
        val mustBreak = lineBreak == 0 || lineBreak == 4
        val isWord = char == 0 || lineBreak == 1
        if (char == 0 || mustBreak) {
          // If index 2 of "ab\n" is a forced break, the run "ab\n" is trimmed to "ab" with length
          // 2. segmentStart still moves to 3, so the newline belongs to no segment.
          val segmentText =
              if (mustBreak) text.subSequence(segmentStart, i + 1).trimEnd('\n', '\r')
              else text.subSequence(segmentStart, i + 1)
          segments
              .add(
                  TextSegment(
                      start = segmentStart,
                      length = segmentText.length,
                      paragraphStart = aheadParagraph,
                      paragraphEnd = mustBreak,
                      breakHere = mustBreak || lineBreak == 1,
                      spaceAfter = isWord,
                      hyphenated = false,
                      text = segmentText,
                  ))
          segmentStart = i + 1
          // The run after a forced break opens a paragraph; the first run does too because
          // aheadParagraph starts true.
          aheadParagraph = mustBreak
        }
      }
      return segments
    }

    /**
     * Closes a run wherever the line code is neither 2 nor 3, then splits each run at odd
     * hyphenation values. Each piece becomes a segment with breakHere true and spaceAfter false.
     */
    fun segmentThai(text: String): ArrayList<TextSegment> {
      val wordBreaks = ByteArray(text.length)
      Unibreak.setLineBreakString(text, "th", wordBreaks)

      val segments = ArrayList<TextSegment>()
      var segmentStart = 0
      // The subject is the literal "th", so this always yields Language.TH.
      val language =
          when ("th") {
            "de" -> Language.DE
            "en" -> Language.EN
            "es" -> Language.ES
            "fr" -> Language.FR
            "id" -> Language.ID
            "pt" -> Language.PT
            "ru" -> Language.RU
            "th" -> Language.TH
            else -> null
          }
      var hyphenated = Hyphenator.getInstance(language)
      var aheadParagraph = true
      val wordCount = text.length

      for (i in 0 until wordCount) {
        val charClass = wordBreaks[i].toInt()
        val breakHere = charClass != 3 && charClass != 2
        // Codes 0 and 4 mark a run as a paragraph end and have its trailing newlines trimmed.
        val isWord = charClass == 0 || charClass == 4

        if (breakHere) {
          val segmentEnd = i + 1
          val charSeq =
              (if (isWord) text.substring(segmentStart, i + 1).trimEnd('\n', '\r')
                      else text.substring(segmentStart, i + 1))
                  .toString()
          // Underscores pad the word edges, so "ab" becomes "_ab_" with four positions, and
          // values[p] ends up holding the highest pattern digit seen at p.
          val string = "_$charSeq" + "_"
          val data = string.lowercase(Locale.getDefault())
          val valCnt = data.length

          val values = IntArray(valCnt)
          val states = IntArray(valCnt)

          var i = 0
          while (i < valCnt) {
            values[i] = 0
            states[i] = data.codePointAt(i)
            i++
          }

          val trie = hyphenated.root
          var node: TrieNode?
          for (j in 0 until valCnt) {
            node = trie!!
            for (i in j until valCnt) {
              node = node!!.children[states[i]]
              if (node == null) {
                break
              }
              val vals = node.values
              if (vals != null) {
                for (k in vals.indices) {
                  values[j + k] = max(values[j + k].toDouble(), vals[k].toDouble()).toInt()
                }
              }
            }
          }

          val positions = ArrayList<String>()
          var start = 1
          // An odd value at i splits the string only past leftMin and before the last rightMin
          // positions. Pieces are cut from the padded string, so "_abcd_" with values[3] odd
          // yields "ab" here and "cd" from the tail step.
          for (i in 1 until data.length - 1) {
            if (i > hyphenated.leftMin &&
                i < data.length - hyphenated.rightMin &&
                values[i] % 2 > 0) {
              val todo = string.substring(start, i)
              positions.add(todo)
              start = i
            }
          }
          if (start < string.length - 1) {
            positions.add(string.substring(start, string.length - 1))
          }
          for (part in 0 until positions.size) {
            // Only the last piece of a paragraph-ending run carries paragraphEnd. segmentStart
            // moves by each piece's length, then jumps to segmentEnd to skip trimmed newlines.
            val isParagraphEnd = isWord && part == positions.size - 1
            val word = positions[part]
            val wordText = positions[part]
            val endsSegment = wordText.length
            segments.add(
                TextSegment(
                    start = segmentStart,
                    length = endsSegment,
                    paragraphStart = aheadParagraph,
                    paragraphEnd = isParagraphEnd,
                    breakHere = true,
                    spaceAfter = false,
                    hyphenated = false,
                    text = word,
                ))
            segmentStart += endsSegment
            aheadParagraph = false
          }
          aheadParagraph = isWord
          segmentStart = segmentEnd
        }
      }
      return segments
    }

    /**
     * Collects segments until one has breakHere, then places the whole group. If the indent plus
     * the group's width fits in lineWidth, the group joins the current line; otherwise the current
     * line is emitted and the group starts a new one. A paragraphEnd segment emits the line as a
     * paragraph end and advances paragraphIndex.
     */
    fun packLines(
        words: List<TextSegment>,
        indentWidth: Float,
        lineWidth: Float,
    ): ArrayList<LayoutResult> {
      val pages = ArrayList<LayoutResult>()
      var line = ArrayList<TextSegment>()
      var local = ArrayList<TextSegment>()
      var lineWidthUsed = 0f
      var lineStart = 0
      var pageStart = 0
      var paragraphIndex = 0
      var aheadTheParagraph = true
      var indent = 0f

      for (word in words) {
        lineWidthUsed += word.width
        if (local.isEmpty()) {
          lineStart = word.start
          if (line.isEmpty()) pageStart = lineStart
        }
        local.add(word)
        if (word.paragraphStart) {
          indent = indentWidth
        }

        if (word.breakHere) {
          var extendedLineWidth = indent + lineWidthUsed
          if (extendedLineWidth <= lineWidth) line.addAll(local)
          else {
            // The emitted line records indent, the width filled before this group, as its width.
            pages
                .add(
                    LayoutResult(
                        segments = line,
                        startsParagraph = aheadTheParagraph,
                        endsParagraph = false,
                        start = pageStart,
                        paragraph = paragraphIndex,
                        width = indent,
                    ),
                )
            line = ArrayList()
            line.addAll(local)
            aheadTheParagraph = false
            pageStart = lineStart
            extendedLineWidth = lineWidthUsed
          }
          local.clear()
          if (word.paragraphEnd) {
            pages
                .add(
                    LayoutResult(
                        segments = line,
                        aheadTheParagraph,
                        endsParagraph = true,
                        pageStart,
                        paragraphIndex,
                        extendedLineWidth,
                    ))
            line = ArrayList()
            pageStart = lineStart
            paragraphIndex++
            aheadTheParagraph = false
          }
          lineWidthUsed = 0f
          // indent carries the filled width into the next check. With a 100-wide line and a
          // 30-wide first group, the next group fits only if it is at most 70 wide. A
          // paragraphStart segment resets indent to indentWidth.
          indent = extendedLineWidth
        }
      }
      return pages
    }

    /**
     * Tops start at startY, and a line fits while margin + height ≤ lineWidth, which serves as the
     * usable height here. With startY 0, height 20, spacing 5 and a limit of 60, the tops are 0
     * and 25, and the third line (bottom 70) starts a new page. After a paragraph end, the gap is
     * (paragraphs + spacing) × curve instead of spacing.
     */
    fun packPages(
        startY: Float,
        lineWidth: Float,
        lines: ArrayList<LayoutResult>,
        height: Float,
        spacing: Float,
        paragraphs: Float,
        curve: Float,
    ): ArrayList<ChapterCell> {
      val pages = ArrayList<ChapterCell>()
      var page = ArrayList<LayoutResult>()
      var margin = startY

      lines@ for (line in lines) {
        val lineBottom = margin + height
        if (lineBottom <= lineWidth) {
          line.top = margin
          page.add(line)
          margin =
              if (line.endsParagraph) lineBottom + (paragraphs + spacing) * curve
              else lineBottom + spacing
        } else {
          // The finished page's bottom is the space left under margin. The overflowing line opens
          // the next page at top 0.
          pages
              .add(
                  ChapterCell(
                      pageIndex = pages.size,
                      lines = page,
                      start = page.get(0).start,
                      bottom = lineWidth - margin,
                      top = margin,
                  ))
          page = arrayListOf(line)
          line.top = 0f
          margin =
              if (line.endsParagraph) (paragraphs + spacing) * curve + height
              else spacing + height
        }
      }

      // Flushes the last partly filled page.
      if (!page.isEmpty()) {
        pages.add(
            ChapterCell(
                pageIndex = pages.size,
                lines = page,
                start = page.get(0).start,
                bottom = lineWidth - margin,
                top = margin))
      }
      return pages
    }
  }
}
