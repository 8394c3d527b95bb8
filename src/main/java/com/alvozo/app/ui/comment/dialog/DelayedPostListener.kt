/*
 * Runs after an Epoxy model build finishes and, if its fragment is still attached and visible,
 * posts a task to that fragment's root view with a 200 ms delay. The kind picks the fragment type
 * and the task. Kind 0 is the comment detail dialog, kind 1 the comment list dialog, kind 2 the
 * notification list and kind 3 the ranking screen; any other kind is the home screen. The diff
 * result passed in is not used.
 */
package com.alvozo.app.ui.comment.dialog

import androidx.fragment.app.Fragment
import app.ui.binding.CommentDialogBinding
import app.ui.binding.DialogCommentListBinding
import app.ui.binding.HomeFragBinding
import app.ui.binding.MessageListBinding
import app.ui.binding.RankingFragmentBinding
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.alvozo.app.ui.message.NotificationFragment
import com.alvozo.app.ui.ranking.RankingFragment2
import app.channel.HomeFragment

class DelayedPostListener(
    @JvmField val fragment: Fragment,
    @JvmField val kind: Int
) : OnModelBuildFinishedListener
{
    override fun onModelBuildFinished(result: com.airbnb.epoxy.DiffResult)
    {
        when (this.kind)
        {
            0 -> {
                val dialog = this.fragment as CommentDetailDialog
                // The check happens now, not when the task fires, so a fragment hidden during the
                // 200 ms delay still gets the task.
                if (!dialog.isDetached && dialog.isVisible) {
                    (dialog.binding!! as CommentDialogBinding).root.postDelayed(ModelBuildListenerRemover(dialog), 200L)
                }
            }
            // Posts dismissRunnable, whereas kind 0 posts a ModelBuildListenerRemover.
            1 -> {
                val dialog = this.fragment as CommentListDialog
                if (!dialog.isDetached && dialog.isVisible) {
                    (dialog.binding!! as DialogCommentListBinding).root.postDelayed(dialog.dismissRunnable, 200L)
                }
            }
            2 -> {
                val notificationFragment = this.fragment as NotificationFragment
                if (!notificationFragment.isDetached && notificationFragment.isVisible) {
                    (notificationFragment.binding!! as MessageListBinding).root.postDelayed(notificationFragment.refresh, 200L)
                }
            }
            // binding!! throws NullPointerException if the binding is null, even after the
            // visibility check passes.
            3 -> {
                val rankingFragment = this.fragment as RankingFragment2
                if (!rankingFragment.isDetached && rankingFragment.isVisible) {
                    (rankingFragment.binding!! as RankingFragmentBinding).root.postDelayed(rankingFragment.refreshTask, 200L)
                }
            }
            else -> {
                // Any kind above 3 ends here, so the fragment must be a HomeFragment or the cast
                // throws.
                val homeFragment = this.fragment as HomeFragment
                if (!homeFragment.isDetached && homeFragment.isVisible) {
                    (homeFragment.binding!! as HomeFragBinding).root.postDelayed(homeFragment.refresh, 200L)
                }
            }
        }
    }
}
