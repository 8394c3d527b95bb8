/*
 * Computes values for the home fragment's lazy properties, chosen by type: 0 the channel id
 * argument, 1 a channel label, 2 to 4 view models, and any other type a new HomeRefreshRunnable.
 * The view models are fetched from a ViewModelProvider under the same default key that get(Class)
 * would use, so repeated calls return the stored instance.
 */
package app.channel

import androidx.lifecycle.ViewModelProvider
import app.genre.filter.ArgsViewModelFactory
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.main.MainViewModel
import functions.ZeroArgFunction

class HomeLazyFactory(val fragment: HomeFragment, val type: Int) : ZeroArgFunction {

    override fun invoke(): Any = when (type) {
        0 -> {
            // A missing arguments bundle or key yields an empty string.
            fragment.arguments?.getString("channel_id").orEmpty()
        }

        // For channel_name "News" this gives "channel_News"; without it, "channel_".
        1 -> {
            "channel_${fragment.arguments?.getString("channel_name").orEmpty()}"
        }

        2 -> {
            // Scoped to the fragment and built with the channel id from channelIdProvider.
            val factory = ArgsViewModelFactory(fragment.channelIdProvider.value, 3)
            // qualifiedName is null for local or anonymous classes, which requireNotNull turns
            // into an IllegalArgumentException.
            val modelClass = ChannelViewModel::class
            (ViewModelProvider(
                fragment.viewModelStore,
                factory,
                fragment.defaultViewModelCreationExtras
            )).get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + (requireNotNull(
                modelClass.qualifiedName
            ) { "Local and anonymous classes can not be ViewModels" }), modelClass.java) as ChannelViewModel
        }

        3 -> {
            // Scoped to the activity, so fragments of the same activity share one MainViewModel;
            // requireActivity throws when the fragment is not attached.
            val activity = fragment.requireActivity()
            val factory = ViewModelFactory(9)
            val modelClass = MainViewModel::class
            (ViewModelProvider(
                activity.viewModelStore, factory,
                activity.defaultViewModelCreationExtras
            )).get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + (requireNotNull(modelClass.qualifiedName) {
                "Local and anonymous classes can not be ViewModels"
            }), modelClass.java) as MainViewModel
        }

        4 -> {
            val factory = ViewModelFactory(7)
            val modelClass = HomeExposureViewModel::class
            (ViewModelProvider(
                fragment.viewModelStore,
                factory,
                fragment.defaultViewModelCreationExtras
            )).get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + (requireNotNull(
                modelClass.qualifiedName
            ) { "Local and anonymous classes can not be ViewModels" }), modelClass.java) as HomeExposureViewModel
        }

        else -> {
            HomeRefreshRunnable(fragment)
        }
    }
}
