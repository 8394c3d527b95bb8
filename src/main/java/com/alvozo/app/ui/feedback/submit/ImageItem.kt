/*
 * List entry holding a picked image's Uri, reported as item type 0.
 */
package com.alvozo.app.ui.feedback.submit

import android.net.Uri
import com.chad.library.adapter.base.entity.MultiItemEntity

class ImageItem(val imgUri: Uri) : MultiItemEntity {
    override fun getItemType(): Int = 0
}
