package com.elritix.data.network.model

/**
 * One welfare entry of the reader.
 */
data class ReaderWelfareModel(
    val type: String = "",
    val title: String = "",
)
