/*
 * Looks up view models scoped to the fragment: type 0 gets a RecommendViewModel built by an
 * argument factory from the fragment's mID, and any other type gets a HomeExposureViewModel.
 * ViewModelProvider reuses an existing instance, so the factory matters only on first creation,
 * but mID is still read on every call.
 */
package app.recommend

import androidx.lifecycle.ViewModelProvider

import app.genre.filter.ArgsViewModelFactory

import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.home.HomeExposureViewModel

class ViewModelInitializer(
    val fragment: RecommendMoreFragment,
    val type: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                ViewModelProvider(
                    fragment,
                    ArgsViewModelFactory(
                        fragment.mID,
                        2
                    )
                ).get(RecommendViewModel::class.java)
            }
            else -> {
                ViewModelProvider(
                    fragment,
                    ViewModelFactory(7)
                ).get(HomeExposureViewModel::class.java)
            }
        }
    }
}
