package com.alvozo.app

import app.locator.ServiceLocator
import group.deny.alvozo.common.config.CommonConfig

/**
 * What the analytics set-up keeps once it has identified the install: the distinct id and the
 * channel it reports under, which BindAppIdWorker waits for.
 */
object InitSensors1 {
    fun setDistinctId(id: String) {
        ServiceLocator.store.cache.putString("distinct_id", id)
        ServiceLocator.store.cache.putString("sensors_channel", CommonConfig.channelCode)
    }
}
