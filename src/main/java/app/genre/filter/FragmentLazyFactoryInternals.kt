package app.genre.filter

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.GenreListBinding

/**
 * FragmentLazyFactory's kind 1 (the fragment form of the genre load-more listener, now
 * GenreLoadMoreListenerInternals); nothing builds FragmentLazyFactory. Moved verbatim; this file
 * stays out of the build.
 */
class FragmentLazyFactoryInternals(val owner: GenreMoreFragment, val kind: Int) {
    fun invoke(): Any? {
        when (kind) {
            1 -> {
                return owner.run {
                    // Falls back to a new LinearLayoutManager when the list has none yet; mBinding
                    // must already be set or !! throws.
                    val layoutManager = (binding as GenreListBinding).genreListList.layoutManager
                        ?: LinearLayoutManager(requireContext())

                    GenreLoadMoreListenerInternals(this, layoutManager)
                }
            }

        }
        return null
    }
}
