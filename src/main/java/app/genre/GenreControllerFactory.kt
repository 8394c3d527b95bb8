/*
 * Builds the genre page's lazily created pieces. The top group controller's item clicks select the
 * group, turn off scroll-driven syncing and scroll the grid. The grid controller passes its clicks
 * to the fragment. The view model comes from a ViewModelProvider scoped to the fragment, so a
 * repeated request returns the same instance.
 */
package app.genre

import androidx.lifecycle.ViewModelProvider
import com.alvozo.app.ui.genre.GenreController
import com.alvozo.app.ui.genre.GenreTopController
import app.download.ReaderViewModelFactory

/**
 * Factory for the Fragment's lazily created controllers and view model.
 */
class GenreControllerFactory(
    private val fragment: GenreFragment
) : kotlin.jvm.functions.Function0<GenreTopController> {
    override fun invoke(): GenreTopController {
        return GenreTopController().apply {
            setOnGenreItemClickedListener { position ->
                setSelect(position)
                // Disabled so that the scroll listener's next idle state only re-enables syncing,
                // instead of replacing this selection with the first visible group.
                fragment.topSyncEnabled = false
                fragment.scrollToPosition(fragment.binding!!.pageList, position)
            }
        }
    }

    /**
     * Creates the GenreViewModel through a ViewModelProvider
     */
    class SearchViewModelFactory(
        private val fragment: GenreFragment
    ) : kotlin.jvm.functions.Function0<GenreViewModel> {
        override fun invoke(): GenreViewModel {
            val factory = ReaderViewModelFactory(4)
            return ViewModelProvider(fragment, factory)[GenreViewModel::class.java]
        }
    }

    /**
     * Creates the Adapter
     */
    class AdapterFactory(
        private val fragment: GenreFragment
    ) : kotlin.jvm.functions.Function0<GenreController> {
        override fun invoke(): GenreController {
            return GenreController().apply {
                // Grid item clicks go to the fragment, which receives the clicked NewGenreItem.
                setOnGenreItemClickedListener { fragment.onItemClicked(it) }
            }
        }
    }
}
