package com.elritix.data.network.model

/**
 * A chapter shown on the end page of a book; content arrives encrypted and is replaced by its
 * plain text once decrypted.
 */
data class EndPageChapterModel(
    val id: Int = 0,
    val title: String = "",
    var content: String = "",
)
