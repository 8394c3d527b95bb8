package app.download2

/** The download list's callback: DownloadFlowHandler, whose kinds past 1 handle a whole download list. */
typealias DownloadListCallback = DownloadFlowHandler
