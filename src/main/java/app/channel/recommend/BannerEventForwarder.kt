package app.channel.recommend

import app.priterix.PriteRixFragment
import com.alvozo.app.ui.home.HomeExposureViewModel

/**
 * A recommend page's banner exposure by kind. Kind 1 (PriteRixFragment): the banner's type, id,
 * position, whether it is in view, its event id and group id go to the page's exposure view model.
 */
class BannerEventForwarder(private val target: Any, private val kind: Int) : (Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any {
        val viewModel = (target as PriteRixFragment).homeViewModel.value as HomeExposureViewModel
        viewModel.trackBannerExposure(p1 as String, p2 as String, p3 as String, p4 as Boolean, p5 as String, p6 as String)
        return Unit
    }
}
