/*
 * Click listener that looks up the clicked position in the GenresItem's recommend.genres list and
 * passes that genre to the item's listener, if one is set.
 */
package home.epoxy

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.alvozo.app.ui.home.epoxy_models.GenresItem

class GenreClickListener(val genresItem: GenresItem) : OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        genresItem.listener?.invoke(genresItem.recommend.genres.get(position))
    }
}
