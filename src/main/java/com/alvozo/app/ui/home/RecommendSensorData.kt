package com.alvozo.app.ui.home

/** A recommended book's tracking record, as the detail's recommendation rows report it (ItemSensorData). */
typealias RecommendSensorData = ItemSensorData
