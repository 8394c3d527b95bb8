package com.elritix.data.network.request

/**
 * Books to take off the reading history kept on the server.
 */
data class HistoryCloudDelete(
    val books: Array<String> = emptyArray(),
)
