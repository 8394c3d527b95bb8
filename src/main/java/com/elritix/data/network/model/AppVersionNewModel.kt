package com.elritix.data.network.model

/**
 * The latest app version and how to update to it.
 */
data class AppVersionNewModel(
    val version: String = "",
    val title: String = "",
    val versionCode: Int = 0,
    val content: String = "",
    val url: String = "",
    val forceUpdate: Int = 0,
    val packageName: String = "",
    val type: Int = 0,
    val show: Boolean = false,
)
