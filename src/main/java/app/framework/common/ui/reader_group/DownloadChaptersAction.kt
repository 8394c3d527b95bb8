package app.framework.common.ui.reader_group

/** The reader's background task (kind 0: records the chapter download of the current book), under the name the download menu builds it by. */
typealias DownloadChaptersAction = ReaderBackgroundTask
