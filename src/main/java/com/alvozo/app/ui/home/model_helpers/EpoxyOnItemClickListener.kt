/*
 * Click callback receiving a type plus optional item data, action and sensor data.
 */
package com.alvozo.app.ui.home.model_helpers

import com.alvozo.app.ui.home.ItemSensorData

interface EpoxyOnItemClickListener {
    fun onClick(type: Int, itemData: Any? = null, action: String? = null, sensorData: ItemSensorData? = null)
}
