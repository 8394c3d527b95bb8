package model

/** The chapter's download list (amounts to unlock), as ChapterResultHandler names it for the unlock page. */
typealias AmountDownloadResult = app.model.ChapterDownloadList
