/*
 * Adapter that fills one item_collection row per FolderInfo with the folder's name and size.
 */
package com.alvozo.app.ui.library.folder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R

class FolderListAdapter :
    BaseQuickAdapter<FolderInfo, BaseViewHolder>(R.layout.item_collection) {
    override fun convert(helper: BaseViewHolder, item: FolderInfo) {
        // The size is formatted into the book_total string, which needs one integer placeholder to
        // take it.
        helper.setText(R.id.collection_name, item.folderName)
            .setText(R.id.collection_book_num, String.format(mContext.getString(R.string.book_total), item.folderSize))
    }

}
