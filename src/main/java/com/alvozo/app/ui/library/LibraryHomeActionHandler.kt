/*
 * Forwards the callback's flag and last string to trackRecommendExposure with position 0 and page
 * name library. The cast of bannerDecoration throws if it holds another type.
 */
package com.alvozo.app.ui.library

import com.alvozo.app.ui.home.HomeExposureViewModel

class LibraryHomeActionHandler(private val context: LibraryFragment) : Function3<Boolean, String?, String, Any> {
    override fun invoke(p1: Boolean, p2: String?, p3: String): Any {
        (context.bannerDecoration as HomeExposureViewModel).trackRecommendExposure(0, p3, "library", p1)
        return Unit
    }
}
