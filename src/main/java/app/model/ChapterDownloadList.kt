package app.model

/**
 * data is typed Any, so items need casting before use.
 */
data class ChapterDownloadList(val data: List<Any>, val wholeSubscribe: Int, val dedicatedPremium: Int, val defaultSelected: Int) {
    /** The download options in [data] (ChapterDownloadItem), under the name the download screen reads. */
    val items: List<ChapterDownloadItem> get() = data.filterIsInstance<ChapterDownloadItem>()
}
