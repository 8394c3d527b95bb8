package reader

/** A chapter's download list, as the view model caches it per chapter. */
typealias ChapterDownloadInfo = app.model.ChapterDownloadList
