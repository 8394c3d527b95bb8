package app.listeners

import app.channel.HomeFragment
import com.alvozo.app.ui.home.HomeExposureViewModel

/**
 * A channel page's banner exposure by kind. Kind 2: the banner's type, id, position, whether it is
 * in view, its event id and group id go to the page's exposure view model.
 */
class BannerVisibilityListener(private val fragment: HomeFragment, private val kind: Int) : (Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any {
        (fragment.userViewModel.value as HomeExposureViewModel).trackBannerExposure(
            p1 as String, p2 as String, p3 as String, p4 as Boolean, p5 as String, p6 as String
        )
        return Unit
    }
}
