package download

/** The download manager screen's view model, whose repository the download deletion task uses. */
typealias DownloadManager = app.download2.DownloadChapterListViewModel
