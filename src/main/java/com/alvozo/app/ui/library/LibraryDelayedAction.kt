/*
 * Runs deferred library-screen work posted as a Runnable, with action choosing the task. Each
 * branch first checks fragment state such as isVisible, isDetached or isResumed, because that
 * state may have changed by the time the runnable fires. Action 3 chains into action 5 after 200
 * ms. The default branch highlights the first shelf cover as a drag guide and records that the
 * guide was shown.
 */
package com.alvozo.app.ui.library

import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.hotbuku.hotbuku.R
import group.deny.highlight.HighlightController
import kotlin.jvm.internal.Ref

class LibraryDelayedAction(val fragment: LibraryFragment, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            5 -> {
                if (fragment.isDetached) return
                fragment.showLongClickGuide()
            }
            4 -> {
                if (fragment.isVisible && !fragment.isDetached) {
                    fragment.binding!!.shelfList.itemAnimator = DefaultItemAnimator()
                }
            }
            3 -> {
                if (fragment.isVisible) {
                    // After scrolling to the top, and only when longClickGuideShown is set, this
                    // class is reposted on shelfList with action 5 after 200 ms.
                    fragment.binding!!.shelfList.smoothScrollToPosition(0)
                    if (fragment.longClickGuideShown) {
                        fragment.binding!!.shelfList.postDelayed(
                            LibraryDelayedAction(fragment, 5),
                            200
                        )
                    }
                }
            }
            2 -> {
                if (fragment.isVisible) {
                    fragment.binding!!.shelfList.itemAnimator = DefaultItemAnimator()
                }
            }
            0 -> {
                if (fragment.isVisible && !fragment.isDetached) {
                    fragment.showLongClickGuide()
                }
            }
            1 -> {
                // If the fragment is not resumed, no guide is shown and shouldRefreshOnResume is
                // set instead.
                if (fragment.isResumed) {
                    if (fragment.isVisible && !fragment.isDetached) {
                        fragment.showLongClickGuide()
                    }
                } else {
                    fragment.shouldRefreshOnResume = true
                }
            }
            else -> {
                if (fragment.isVisible && !fragment.isDetached) {
                    // The cast throws if shelfList uses a different layout manager.
                    // findViewByPosition returns null when item 0 is not laid out, and the safe
                    // calls then leave target null.
                    val layoutManager = fragment.binding!!.shelfList.layoutManager as GridLayoutManager
                    val bookRoot =
                        layoutManager.findViewByPosition(0)?.findViewById<ConstraintLayout>(
                            R.id.library_book_root
                        )

                    // An ObjectRef holds target, so LibraryLazyProvider receives the same holder
                    // that is filled in below.
                    val target = Ref.ObjectRef<CardView?>()
                    target.element =
                        layoutManager.findViewByPosition(0)?.findViewById<CardView>(R.id.item_shelf_cover_wrap)
                    // 没有书籍封面或书籍项被隐藏时，改用文件夹封面
                    if (target.element == null || bookRoot != null && bookRoot.visibility != View.VISIBLE) {
                        target.element = layoutManager.findViewByPosition(0)
                            ?.findViewById<CardView>(R.id.item_shelf_cover_wrap_folder)
                    }
                    // Nothing happens when neither the book cover nor the folder cover is found.
                    if (target.element != null) {
                        fragment.binding!!.shelfList.smoothScrollToPosition(0)
                        fragment.dragGuideShown = true
                        // The guide flag is set on the fragment and also persisted under
                        // show_library_drag_guide before the highlight appears.
                        fragment.libraryViewModel.preferenceStore.secondary.preferences.putBoolean(
                            "show_library_drag_guide",
                            true
                        )
                        val activity = fragment.requireActivity()
                        val highlight = HighlightController(activity)
                        val lazyUtils = LibraryLazyProvider(target, 1)
                        // Highlight params are added only while the controller is not released.
                        if (!highlight.isReleased) {
                            highlight.highlightParams.add(listOf(lazyUtils.invoke()))
                        }
                        // LibraryAction with code 0 runs when the highlight is dismissed.
                        highlight.onDismiss = LibraryAction(fragment, 0)
                        highlight.show()
                    }
                }
            }
        }
    }
}
