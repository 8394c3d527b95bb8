package com.elritix.data.network.request

/**
 * Books to add to the reading history kept on the server.
 */
data class HistoryCloudSave(
    val books: Array<String> = emptyArray(),
)
