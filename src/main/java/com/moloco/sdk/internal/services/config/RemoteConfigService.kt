package com.moloco.sdk.internal.services.config

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.config.handlers.ConfigHandler

internal class RemoteConfigService {
    val configs: MutableMap<String, Any?> = mutableMapOf()
    val defaults: MutableMap<String, Any?> = mutableMapOf()

    val handlers: List<ConfigHandler> = listOf(
        ConfigHandler()
    )

    // Configs are keyed by the class name of their type; falls back to the given default.
    fun <T> getConfig(configType: Class<T>, default: T): T {
        MolocoLogger.debug("RemoteConfigService", "Retrieving config: $configType")
        return configs[configType.name] as? T ?: default
    }
}
