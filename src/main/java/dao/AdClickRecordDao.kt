package dao

/** The comment store's local side, under the name the chapter comment loader reads it by. */
typealias AdClickRecordDao = comments.ChapterCommentStore
