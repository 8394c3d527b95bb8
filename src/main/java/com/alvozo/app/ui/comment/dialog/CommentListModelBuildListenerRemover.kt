/*
 * Removes the fragment's modelBuildListener from its controller, but only while the fragment is
 * attached and visible.
 */
package com.alvozo.app.ui.comment.dialog

class CommentListModelBuildListenerRemover(
    private val fragment: CommentListDialog
) : Runnable {
    override fun run() {
        if (!fragment.isDetached && fragment.isVisible) {
            fragment.controller.removeModelBuildListener(fragment.modelBuildListener)
        }
    }
}
