package com.elritix.data.network.model

/**
 * A book taken down for infringement.
 */
data class TortBookInfoModel(
    val bookName: String = "",
    val authorName: String = "",
    val reason: String = "",
    val link: String = "",
)
