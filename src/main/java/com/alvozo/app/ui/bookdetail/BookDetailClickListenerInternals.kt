package com.alvozo.app.ui.bookdetail

import android.view.View
import app.framework.common.ui.reader_group.ReaderDeferredAction
import com.google.android.exoplayer2.ui.StyledPlayerControlView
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
import player.SpeedItem
import kotlin.math.abs

/*
 * The part of BookDetailClickListener that stands in for ExoPlayer 2's player control view (its
 * playback speed popup's item click, read from the control view's private state), moved aside
 * from BookDetailClickListener: nothing in the app constructs a BookDetailClickListener for a
 * speed item. Kept out of the build (see the README).
 */
class BookDetailClickListenerInternals(val owner: Any?, val index: Int) {
    fun onClick() {
        when (0) {
            else -> {
                val holder = owner as SpeedItem
                val playbackSpeedIdx = holder.selectedIndex
                // Choosing the speed that is already selected skips the update, but the popup is
                // still dismissed.
                if (index != playbackSpeedIdx) {
                    val speed = holder.speeds[index]
                    StyledPlayerControlView.b(holder.controlView, speed)
                }
                holder.controlView.k.dismiss()
                // This return means speed items are never passed to trackViewOnClick.
                return
            }
        }
    }
}
