/*
 * Handles taps for several screens through one View.OnClickListener, with kind choosing both the
 * cast applied to owner and the action taken. Kinds 0 to 3 hand a ReaderDeferredAction to the
 * owner's login gate and then hide that owner's highlight. Kinds 4 to 6 move a pager in the
 * owner's binding to index, and any other kind does nothing. For every kind, the click is then
 * reported to SensorsDataAutoTrackHelper.
 */
package com.alvozo.app.ui.bookdetail

import android.view.View
import app.framework.common.ui.reader_group.ReaderDeferredAction
import com.alvozo.app.ui.comment.CommentFragment
import com.alvozo.app.ui.comment.dialog.CommentDetailDialog
import com.alvozo.app.ui.comment.dialog.CommentListDialog
import com.alvozo.app.ui.discover.DiscoverFragment
import com.alvozo.app.ui.ranking.RankingFragment
import com.alvozo.app.ui.rewards.RewardsFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.HomePageBinding
import app.ui.binding.RankingBinding
import app.ui.binding.RewardsBinding
import kotlin.math.abs

/**
 * owner must have the type its kind expects, or the cast in onClick throws ClassCastException.
 * index is the target page for kinds 4 to 6 and is passed into the deferred action for kinds 0 to
 * 3.
 */
class BookDetailClickListener(
    val owner: Any?,
    val index: Int,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val f = owner as BookDetailFragment
                // The deferred action's last argument rises from 1 to 4 across kinds 0 to 3, so
                // each owner type gets its own value.
                f.openLoginOrRun(665, null, ReaderDeferredAction(f, index, 1))
                f.downloadHelper?.hideHighlight()
            }
            1 -> {
                val f = owner as CommentFragment
                f.openLoginOrRun(666, null, ReaderDeferredAction(f, index, 2))
                f.viewTracker?.hideHighlight()
            }
            2 -> {
                val d = owner as CommentDetailDialog
                d.requireLoginThen(ReaderDeferredAction(d, index, 3))
                d.timeFormatter?.hideHighlight()
            }
            3 -> {
                val d = owner as CommentListDialog
                d.requireLogin(ReaderDeferredAction(d, index, 4))
                d.highlightGuide?.hideHighlight()
            }
            4 -> {
                val f = owner as DiscoverFragment
                // For example, from page 2 a tap on index 3 scrolls smoothly, while a tap on index
                // 5, or on 2 itself, changes page without animation.
                val previousItem = (f.binding as HomePageBinding).mainPager.currentItem
                // Only neighbouring pages are scrolled smoothly
                (f.binding as HomePageBinding).mainPager.setCurrentItem(
                    index, abs(previousItem - index) == 1
                )
            }
            5 -> {
                val f = owner as RankingFragment
                val previousItem = (f.binding as RankingBinding).rankingPager.currentItem
                (f.binding as RankingBinding).rankingPager.setCurrentItem(
                    index, abs(previousItem - index) == 1
                )
            }
            6 -> {
                // Unlike kinds 4 and 5, no smooth flag is computed here, so the pager's
                // one-argument setCurrentItem applies.
                val f = owner as RewardsFragment
                (f.binding as RewardsBinding).rewardsPager.setCurrentItem(index)
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
