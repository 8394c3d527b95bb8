package com.elritix.data.network.model

/**
 * The app configuration as the server returns it.
 */
data class AppConfigModel(
    val config: ConfigModel = ConfigModel(),
)
