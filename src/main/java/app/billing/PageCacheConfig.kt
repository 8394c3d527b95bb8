package app.billing

/** How many laid-out pages the reader view keeps when it releases the rest: at least [keep], at most [max]. */
data class PageCacheConfig(val keep: Int, val max: Int)
