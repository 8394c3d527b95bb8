package models

/** One paragraph's comment count, under the name the comment dialogs give it. */
typealias ParagraphCommentCount = paragraph.ParagraphCommentCount
