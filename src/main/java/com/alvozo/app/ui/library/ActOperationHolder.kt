/*
 * Wraps an ActOperation as a banner item whose image URL is act.image, whatever value kind holds.
 */
package com.alvozo.app.ui.library

import com.elritix.domain.model.ActOperation
import elritix.io.component.widget.BannerView

class ActOperationHolder(val act: ActOperation, val kind: Int) : BannerView.BannerItem {
    override fun getImageUrl(): String {
        return when (kind) {
            1 -> {
                act.image
            }
            else -> {
                act.image
            }
        }
    }
}
