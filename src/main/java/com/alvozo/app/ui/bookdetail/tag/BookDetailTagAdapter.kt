/*
 * Binds each tag string to the tag text view of item_book_detail_tag, one row per string.
 */
package com.alvozo.app.ui.bookdetail.tag

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R

class BookDetailTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_book_detail_tag) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tag, item)
    }

}
