/*
 * Supplies the values behind PriteRixFragment's lazy properties. Each instance is a Function0
 * handed to lazy(), and its mode picks which object invoke builds. Mode 0 builds the recommend
 * view model from the id that mode 1 produces, so the first read of the view model also resolves
 * the id. Mode 2 builds the exposure model, and mode 3 builds the list controller with its click
 * and visibility listeners.
 */
package app.priterix

import androidx.compose.runtime.snapshots.z_2
import androidx.lifecycle.ViewModelProvider
import app.channel.recommend.BannerEventForwarder
import app.gift.vote.ViewModelFactory
import com.alvozo.app.ViewModelFactory as AppViewModelFactory
import com.alvozo.app.ui.bookdetail.FragmentClickListener
import com.alvozo.app.ui.comment.dialog.CommentDialogActions
import com.alvozo.app.ui.home.HomeController
import com.alvozo.app.ui.home.HomeExposureViewModel
import settings.HomeSettings

/** Builds the lazily created values of [PriteRixFragment]; [mode] selects which one. */
class PriteRixFactory(
    private val priteRixFragment: PriteRixFragment,
    private val mode: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // Reading recommendId.value here makes mode 0 depend on the mode 1 lazy. The cast
                // goes through Number because that lazy is typed Any.
                val factory = ViewModelFactory((priteRixFragment.recommendId.value as Number).toInt(), 11)
                // The provider is scoped to the fragment, so repeated reads get the same model
                // while that scope lives.
                return ViewModelProvider(priteRixFragment, factory)[PriteRixViewModel::class.java]
            }
            1 -> {
                val arguments = priteRixFragment.arguments
                // The value is -1 only when the fragment has no arguments at all. A bundle that
                // lacks the key gives 0 from getInt.
                return arguments?.getInt("recommend_id") ?: -1
            }
            2 -> {
                val factory = AppViewModelFactory(7)
                return ViewModelProvider(priteRixFragment, factory)[HomeExposureViewModel::class.java]
            }
            else -> {
                // Every listener below is given the fragment, so the controller's item events call
                // back into this screen.
                val controller = HomeController("PriteRix", HomeSettings.current())
                controller.setOnEpoxyItemClickedListener(FragmentClickListener(priteRixFragment, 5))
                controller.setOnBookItemVisibleChangeListener(z_2(priteRixFragment, 17))
                controller.setOnBookItemFullVisibleChangeListener(CommentDialogActions(priteRixFragment, 6))
                controller.setOnBannerVisibleChangeListener(BannerEventForwarder(priteRixFragment, 1))
                return controller
            }
        }
    }
}
