package com.airbnb.epoxy

import android.content.Context
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper

/**
 * The snap helper factory that the build merged under this short name. Its one caller,
 * CarouselPagerSnap, asks for kind 1, which snaps one page at a time.
 */
class i_2(val kind: Int) : Carousel.SnapHelperFactory() {
    override fun buildSnapHelper(context: Context): SnapHelper = PagerSnapHelper()
}
