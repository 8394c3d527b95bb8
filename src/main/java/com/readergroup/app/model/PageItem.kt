package com.readergroup.app.model

import app.billing.ReaderUnlockData
import model.ChapterCell

/**
 * One page of the reader pager: what it shows ([style]), the chapter it belongs to, its laid-out
 * lines ([page]), its index among the chapter's [pageCount] pages, the chapter title and text, the
 * title's lines and the progress label drawn at its foot ("3/12").
 */
class PageItem(
    val style: PageStyle,
    val chapterId: Int,
    val page: ChapterCell,
    val index: Int,
    val pageCount: Int,
    val chapterTitle: String,
    val content: String,
    val titleLines: List<model.LayoutResult>,
    val progressText: String,
) {
    /** Data for the view drawn over the page (a cover's book info, say). */
    var extraData: Any? = null

    /** Prices and balance for an unlock page: the data of its view, which the page reads as [extraData]. */
    internal var unlockData: ReaderUnlockData?
        get() = extraData as? ReaderUnlockData
        set(value) { extraData = value }

    /** The book's last page, with a chapter end of its own (no title drawn, no paragraph badges). */
    var isBookEnd: Boolean = false

    /** The chapter's last page (index pageCount - 1), where the chapter-end ad and comments show. */
    val isChapterEnd: Boolean get() = index == pageCount - 1

    /** The chapter has an extra page after its text, so its end sits one page earlier. */
    var hasExtraEndPage: Boolean = false

    /** The page has a post comment, whose badge takes the first paragraph's place. */
    var hasPostComment: Boolean = false

    /** A tap on the first paragraph's badge posts a comment only when the page has the post-comment badge. */
    val isCommentable: Boolean get() = hasPostComment

    /** The page's laid-out lines, under the gesture listener's name. */
    val layout: ChapterCell get() = page

    /**
     * What the chapter end's continue button expands (its [ExpandInfo.count] items); a tap on that
     * button counts only when count > 0. Nothing sets it yet, so it stays null (counts as zero).
     */
    var expandInfo: ExpandInfo? = null

    /** The items a chapter end's continue button expands. */
    class ExpandInfo(val count: Int)

    /** Whether this page carries a bookmark. */
    var isBookmarked: Boolean = false

    /** The chapter's comments shown at the chapter's end. */
    var comments: paragraph.ChapterParagraphComments? = null

    /** None of those comments is the author's reply. */
    var noAuthorReply: Boolean = true

    /** An ad page shows an ad in place of text. */
    val isAdPage: Boolean
        get() = style == PageStyle.NATIVE_AD || style == PageStyle.CHAPTER_END_NATIVE_AD

    /** The same, under the name the reader's scroll listener reads it by. */
    val hasAd: Boolean
        get() = isAdPage

    /** What a reader page shows. */
    enum class PageStyle {
        CONTENT,
        COVER,
        NATIVE_AD,
        CHAPTER_END_NATIVE_AD,
        LOADING,
        ERROR,
        LOGIN,
        UNLOCK,
        PAYMENT,
    }
}
