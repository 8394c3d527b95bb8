package com.alvozo.app.ui.feedback.submit

import com.chad.library.adapter.base.entity.MultiItemEntity

/** The add tile that ends the feedback image grid (view type 1). */
class AddItemEntity : MultiItemEntity {
    override fun getItemType(): Int = 1
}
