/*
 * Holds a chapter download list together with a mutable unlock price state that defaults to null.
 */
package app.billing

import app.model.ChapterDownloadList

internal data class ReaderUnlockData(
    val downloadList: ChapterDownloadList,
    var balance: UnlockPriceState? = null
)
