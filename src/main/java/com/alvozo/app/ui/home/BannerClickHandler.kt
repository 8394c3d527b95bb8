/*
 * Forwards six untyped arguments to the fragment's banner exposure tracking and returns Unit.
 */
package com.alvozo.app.ui.home


class BannerClickHandler(
    private val fragment: HomeFragment
) : (Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
        p6: Any?
    ): Any {
        // The arguments are cast in order to type, id, position, visibility, event id and group
        // id, and any mismatch throws ClassCastException.
        fragment.exposureViewModel.trackBannerExposure(
            bannerType = p1 as String,
            bannerId = p2 as String,
            bannerPosition = p3 as String,
            visible = p4 as Boolean,
            eventId = p5 as String,
            groupId = p6 as String
        )
        return Unit
    }
}
