package com.elritix.data.network.model

/**
 * One genre group link.
 */
data class NewGenreItemModel(
    val groupId: Int = 0,
    val groupImg: String = "",
    val groupName: String = "",
    val sort: Int = 0,
)
