package com.applovin.impl

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.alvozo.app.ui.comment.dialog.PostCommentDialogFragment
import kotlin.jvm.internal.Ref

/**
 * The post-comment dialog's layout watcher (kind 1, the only kind its caller builds): it measures
 * the window's visible frame on each layout, and once the soft keyboard that was open goes away
 * (the hidden height shrinks back), the dialog closes with it.
 */
class y8_2(
    private val fragment: PostCommentDialogFragment,
    private val kind: Int,
    private val rect: Rect,
    private val heightDiff: Ref.IntRef,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val root = fragment.view ?: return
        root.getWindowVisibleDisplayFrame(rect)
        val hidden = root.rootView.height - rect.bottom
        val keyboardClosed = heightDiff.element > root.rootView.height / 4 && hidden < heightDiff.element / 2
        heightDiff.element = hidden
        if (keyboardClosed) fragment.dismissAllowingStateLoss()
    }
}
