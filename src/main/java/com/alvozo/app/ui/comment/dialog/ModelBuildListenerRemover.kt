/*
 * Runnable that removes the detail dialog's model-build listener from its controller, doing so
 * only while the fragment is attached and visible.
 */
package com.alvozo.app.ui.comment.dialog

class ModelBuildListenerRemover(val fragment: CommentDetailDialog) : Runnable {
    override fun run() {
        if (!fragment.isDetached && fragment.isVisible) {
            fragment.controller.removeModelBuildListener(fragment.modelBuildListener)
        }
    }
}
