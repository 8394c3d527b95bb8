/*
 * Backs the feedback image list: type 0 rows show a picked image with a remove button, and type 1
 * uses the add layout. The add entry is inserted at construction, and FeedbackActionRunnable later
 * keeps only ItemImg entries from this data.
 */
package com.alvozo.app.ui.feedback.submit

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hotbuku.hotbuku.R

class SubmitFeedBackImgAdapter : BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder>(arrayListOf()) {



    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        // Only type 0 rows are bound, and their items are cast to ItemImg, so another entity of
        // type 0 would throw ClassCastException.
        if (helper.itemViewType != 0) {
            return
        }
        val img = (item as ItemImg).imgUri
        // Routes the remove button to the adapter's child click listener.
        helper.addOnClickListener(R.id.item_feed_back_img_remove)
        val transition = BitmapTransitionOptions().crossFade()
        Glide.with(mContext).asBitmap().load(img)
                .apply(RequestOptions().placeholder(R.drawable.bg_boxing_default_image)
                        .centerCrop()
                        .override(150, 150))
                .transition(transition)
                .into(helper.getView<ImageView>(R.id.item_feed_back_img))
    }
    /**
     * Declared before init because initializers and init blocks run in source order, and init
     * reads addItem.
     */
    val addItem: AddItemEntity = AddItemEntity()


    init {
        addItemType(0, R.layout.item_feed_back_img)
        addItemType(1, R.layout.item_feed_back_add)
        addData(addItem)
    }

}
