package com.google.firebase

import com.elritix.data.comment.network.model.ChapterCommentDataModel
import nl.CommentItem
import paragraph.ChapterParagraphComments
import paragraph.ParagraphCommentCount

/** Statics the code reaches under this short name: a chapter's comment data as the reader shows it (K). */
object b_2 {

    /** The server's (or the cached) comment data of a chapter as the reader's ChapterParagraphComments. */
    @JvmStatic
    fun K(model: ChapterCommentDataModel) = ChapterParagraphComments(
        model.total,
        model.paragraphs.map { ParagraphCommentCount(it.offset, it.count, it.marked) },
        model.list.map { CommentItem(it.type, it.avatar, it.nickname, it.content, it.replyTime) },
    )
}
