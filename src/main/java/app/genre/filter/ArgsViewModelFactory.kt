/*
 * Builds view models that take one string argument, with `type` choosing which model is built and
 * `ServiceLocator` supplying its stores. `ViewModelProvider` calls `create` with the requested
 * class. The chosen branch returns the model only when that class is the built class or one of its
 * supertypes, and otherwise throws `IllegalArgumentException`.
 */
package app.genre.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.channel.ChannelViewModel
import app.channel.recommend.ChannelRecommendViewModel
import app.locator.ServiceLocator
import app.recommend.RecommendViewModel

class ArgsViewModelFactory(
    private val argument: String,
    val type: Int
) : ViewModelProvider.Factory {

    /**
     * The values that `type` is compared against; `GenreMoreFragment` passes
     * `READER_GROUP_VIEW_MODEL` together with its group id as the argument.
     */
    companion object {
        const val READER_GROUP_VIEW_MODEL = 0
        const val CHANNEL_LISTEN_VIEW_MODEL = 1
        const val RECOMMEND_VIEW_MODEL = 2
        const val CHANNEL_VIEW_MODEL = 3
    }

    /**
     * Any `type` other than 0, 1 or 2 takes the `else` branch and yields a `ChannelViewModel`,
     * whether that is `CHANNEL_VIEW_MODEL` (3) or an unlisted value such as 9.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (type) {
        CHANNEL_LISTEN_VIEW_MODEL -> {
            // `isAssignableFrom` also passes when `ViewModel::class.java` itself is requested,
            // because the built class is assignable to it.
            if (modelClass.isAssignableFrom(ChannelRecommendViewModel::class.java)) {
                ChannelRecommendViewModel(
                    argument,
                    ServiceLocator.getNotificationStore()
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
        READER_GROUP_VIEW_MODEL -> {
            if (modelClass.isAssignableFrom(ReaderGroupViewModel::class.java)) {
                ReaderGroupViewModel(
                    argument,
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
        RECOMMEND_VIEW_MODEL -> {
            if (modelClass.isAssignableFrom(RecommendViewModel::class.java)) {
                RecommendViewModel(
                    ServiceLocator.recordStore,
                    argument,
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
        else -> {
            if (modelClass.isAssignableFrom(ChannelViewModel::class.java)) {
                ChannelViewModel(
                    ServiceLocator.getNotificationStore(),
                    argument,
                    ServiceLocator.getSearchStore()
                ) as T
            }  else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
