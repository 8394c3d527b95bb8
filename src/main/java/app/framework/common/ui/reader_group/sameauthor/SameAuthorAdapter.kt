package app.framework.common.ui.reader_group.sameauthor

import android.view.View
import app.searchmodel.SearchBook
import app.ui.binding.SearchItemBookBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R

/**
 * The same author's other books, one row each (cover, name, intro, score, reads and the completed
 * label, as the tag list's rows); each item is a SearchBook. An item's id is its book's id, which a
 * tap opens.
 */
class SameAuthorAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_search_tag_list) {

    override fun getItemId(position: Int): Long = (data[position] as SearchBook).id.toLong()

    override fun convert(helper: BaseViewHolder, row: Any) {
        val item = row as SearchBook
        val binding = SearchItemBookBinding.bind(helper.itemView)
        binding.bookName.text = item.name
        binding.bookIntro.text = item.intro.trim()
        binding.bookScore.visibility = if (item.bookScore > 0f) View.VISIBLE else View.GONE
        binding.bookScore.text = String.format("%.1f", item.bookScore)
        binding.totalPv.text = item.totalPv
        binding.totalPv.visibility = if (item.totalPv != "0") View.VISIBLE else View.GONE
        binding.bookState.text =
            if (item.status == 2) helper.itemView.context.getString(R.string.ranking_compelete) else ""
        binding.bookFlowLayout.visibility = View.GONE
        Glide.with(binding.bookCover).load(item.cover?.vert ?: "")
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .into(binding.bookCover)
    }
}
