package com.elritix.data.useraction.network.model

/**
 * The user-action pop-ups by key, and when they expire.
 */
data class UserActionDialogDataModel(
    val id: Long = 0L,
    val pops: Map<String, UserActionPopModel> = emptyMap(),
)
