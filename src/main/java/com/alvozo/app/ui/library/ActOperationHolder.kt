package com.alvozo.app.ui.library

import com.elritix.domain.model.ActOperation

class ActOperationHolder(val act: ActOperation, val kind: Int) {
    /**
     * Every kind value returns act.image.
     */
    fun getImageUrl(): String {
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
