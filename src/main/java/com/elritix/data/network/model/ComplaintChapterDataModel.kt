package com.elritix.data.network.model

/**
 * Complaint state of one chapter: how many complaints it has, whether it is shielded, and whether
 * this user's complaint was taken.
 */
data class ComplaintChapterDataModel(
    val number: Int = 0,
    val shield: Int = 0,
    val status: Boolean = false,
)
