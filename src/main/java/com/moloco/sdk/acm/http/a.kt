package com.moloco.sdk.acm.http

import com.alvozo.app.ui.home.HomeExposureViewModel

/**
 * A banner stayed in view for its wait (the timer's tick is the argument): its id moves from the
 * exposure view model's pending banner timers to the exposed banner ids. The banner's type,
 * position, event and group ids travel with it; [kind] is 1.
 */
class a(
    @JvmField val bannerType: String,
    @JvmField val bannerId: String,
    @JvmField val bannerPosition: String,
    @JvmField val eventId: String,
    @JvmField val groupId: String,
    @JvmField val exposure: HomeExposureViewModel,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        exposure.exposedBannerIds.add(bannerId)
        exposure.bannerTimers.remove(bannerId)
        return Unit
    }
}
