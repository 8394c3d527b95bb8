package app.ads.model

/** An ad taken from the cache for a page, kept in AdQueue until its show is reported. */
data class AdRecord(
    val page: String,
    val id: String,
    val format: Int,
    val event: AdEvent?
)
