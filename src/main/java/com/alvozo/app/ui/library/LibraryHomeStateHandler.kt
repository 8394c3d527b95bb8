/*
 * Passes the flag and item data to trackExposure under page name library. The cast of
 * bannerDecoration fails for any type other than HomeExposureViewModel.
 */
package com.alvozo.app.ui.library

import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.home.ItemSensorData

class LibraryHomeStateHandler(private val context: LibraryFragment) : Function2<Boolean, ItemSensorData, Any> {
    override fun invoke(p1: Boolean, p2: ItemSensorData): Any {
        (context.bannerDecoration as HomeExposureViewModel).trackExposure(p1, "library", p2)
        return Unit
    }
}
