/*
 * Adapter that fills each row's genre_title text with the name of its StoreCategoryNew, using the
 * layout resource passed to the constructor.
 */
package home.epoxy

import app.model.StoreCategoryNew
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R

class GenreAdapter(layoutResId: Int) : BaseQuickAdapter<StoreCategoryNew, BaseViewHolder>(layoutResId) {

    public override fun convert(helper: BaseViewHolder, genre: StoreCategoryNew) {
        helper.setText(R.id.genre_title,genre.name)
    }
}
