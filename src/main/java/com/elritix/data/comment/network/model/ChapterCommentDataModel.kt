package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonClass

/**
 * The comment counts of a chapter: its comments in all ([total]), the count of each commented
 * paragraph ([paragraphs]) and the comments shown at the chapter's end ([list]).
 */
@JsonClass(generateAdapter = true)
class ChapterCommentDataModel(
    val total: Int = 0,
    val paragraphs: List<ParagraphCommentCountModel> = emptyList(),
    val list: List<ChapterEndCommentModel> = emptyList(),
)

/** One paragraph's comment count, by its number in the chapter; marked when the author commented there. */
class ParagraphCommentCountModel(val offset: Int = 0, val count: Int = 0, val marked: Boolean = false)

/** A comment at a chapter's end: type 1 is the author's reply; replyTime in seconds. */
class ChapterEndCommentModel(
    val type: Int = 0,
    val avatar: String = "",
    val nickname: String = "",
    val content: String = "",
    val replyTime: Long = 0L,
)
