package app.model

/** A stretch of chapters picked for download from the reader: first and last (-1 to the end) and its price in vouchers. */
data class DownloadRange(val start: Int, val end: Int, val price: Int)
