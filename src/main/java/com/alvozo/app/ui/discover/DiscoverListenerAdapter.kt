/*
 * Routes callbacks from reactive streams, list adapters and a toolbar to one wrapped delegate, so
 * a single class can act as consumer, function, predicate, child-click, load-more and menu
 * listener. The delegate is kept as Any and cast on each call to the type that handlerId or the
 * callback kind implies. A delegate paired with the wrong id or callback therefore fails with
 * ClassCastException at that cast. accept, apply and test pass the value to the delegate's invoke,
 * while the click, load-more and menu callbacks read the delegate fragment's adapter data and
 * binding directly.
 */
package com.alvozo.app.ui.discover

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.snapshots.a0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.bookdetail.BookDetailMapper
import com.alvozo.app.ui.feedback.detail.FeedBackDetailFragment
import com.alvozo.app.ui.feedback.submit.ContentCounterAction
import com.alvozo.app.ui.gift.giftwall.GiftWallConsumer
import com.alvozo.app.ui.gift.giftwall.GiftWallFragment
import com.alvozo.app.ui.gift.giftwall.GiftWallLoadHandler
import com.alvozo.app.ui.history.HistoryCallback
import com.alvozo.app.ui.history.HistoryFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.HistoryBinding
import functions.ValueConsumer
import functions.ValueFunction
import io.reactivex.functions.Predicate
import feedback.FeedbackItem
import feedback.Header
import feedback.Reply
import feedback.UserReply
import app.net.mime.LoadResult

// Shared listener that forwards to the wrapped delegate chosen by handlerId.
class DiscoverListenerAdapter(private val delegate: Any, private val handlerId: Int) :
    ValueConsumer,
    BaseQuickAdapter.OnItemChildClickListener,
    Predicate<Any>,
    ValueFunction,
    BaseQuickAdapter.RequestLoadMoreListener,
    Toolbar.OnMenuItemClickListener {
    /**
     * Ids listed in no branch, for example 5, 6, 9 or 21, fall through to the HistoryCallback
     * cast.
     */
    override fun accept(t: Any?) {
        when (handlerId) {
            0, 1, 2, 3 -> (delegate as DiscoverStateObserver).invoke(t)
            4, 7, 12, 13, 15 -> (delegate as a0_2).invoke(t)
            8, 11 -> (delegate as ContentCounterAction).invoke(t)
            10 -> (delegate as BookDetailMapper).invoke(t)
            17, 18, 19, 20 -> (delegate as GiftWallConsumer).invoke(t)
            22, 23 -> (delegate as GiftWallLoadHandler).invoke(t)
            else -> (delegate as HistoryCallback).invoke(t)
        }
    }

    /**
     * The delegate is treated as a BookDetailMapper whatever the handlerId, and its result must be
     * a LoadResult or the cast throws.
     */
    override fun apply(t: Any) = (delegate as BookDetailMapper).invoke(t) as LoadResult<*>

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val d = delegate as FeedBackDetailFragment
        // position indexes the delegate's adapter data directly, and each item there must be a
        // FeedbackItem subtype; the branches below decide whose images the clicked view belongs
        // to.
        val record = d.adapter.data[position] as FeedbackItem
        when (record) {
            is Header -> {
                val images = d.toStringArray(record.feedback.images)
                // Each image view id maps to slot 0 to 3 of the images array passed to c.i0; any
                // other id, or a null view, matches no branch and the click does nothing.
                when (view?.id) {
                    R.id.feedback_detail_image_1 -> com.facebook.appevents.cloudbridge.c.i0(d.requireContext(), images, 0)
                    R.id.feedback_detail_image_2 -> com.facebook.appevents.cloudbridge.c.i0(d.requireContext(), images, 1)
                    R.id.feedback_detail_image_3 -> com.facebook.appevents.cloudbridge.c.i0(d.requireContext(), images, 2)
                    R.id.feedback_detail_image_4 -> com.facebook.appevents.cloudbridge.c.i0(d.requireContext(), images, 3)
                }
            }
            is Reply -> {
                val images = d.toStringArray(record.reply.images)
                // Same slot mapping as the header branch, using the reply's own image view ids.
                when (view?.id) {
                    R.id.feedback_reply_image_1 -> com.facebook.appevents.cloudbridge.c.i0(d.requireContext(), images, 0)
                    R.id.feedback_reply_image_2 -> com.facebook.appevents.cloudbridge.c.i0(d.requireContext(), images, 1)
                    R.id.feedback_reply_image_3 -> com.facebook.appevents.cloudbridge.c.i0(d.requireContext(), images, 2)
                    R.id.feedback_reply_image_4 -> com.facebook.appevents.cloudbridge.c.i0(d.requireContext(), images, 3)
                }
            }
            is UserReply -> {
                val images = d.toStringArray(record.userReply.images)
                // Same slot mapping again, for the user reply's image view ids.
                when (view?.id) {
                    R.id.feedback_reply_user_image_1 -> com.facebook.appevents.cloudbridge.c.i0(d.requireContext(), images, 0)
                    R.id.feedback_reply_user_image_2 -> com.facebook.appevents.cloudbridge.c.i0(d.requireContext(), images, 1)
                    R.id.feedback_reply_user_image_3 -> com.facebook.appevents.cloudbridge.c.i0(d.requireContext(), images, 2)
                    R.id.feedback_reply_user_image_4 -> com.facebook.appevents.cloudbridge.c.i0(d.requireContext(), images, 3)
                }
            }
        }
    }

    /**
     * Id 9 asks the BookDetailMapper and every other id the GiftWallLoadHandler; the result must
     * be a Boolean or the cast throws.
     */
    override fun test(t: Any) = when (handlerId) {
        9 -> (delegate as BookDetailMapper).invoke(t) as Boolean
        else -> (delegate as GiftWallLoadHandler).invoke(t) as Boolean
    }

    override fun onLoadMoreRequested() {
        val f = delegate as GiftWallFragment
        // lastId is the count of items already in the adapter, so with 20 gifts loaded the view
        // model is asked for more with 20.
        val lastId = f.adapter.data.size
        f.viewModel.loadMore(lastId)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val f = delegate as HistoryFragment
        // With an empty history neither edit nor cancel toggles anything; the click is still
        // tracked and reported as unhandled.
        if (f.adapter.data.size == 0) {
            SensorsDataAutoTrackHelper.trackMenuItem(item)
            return false
        }
        // Menu items 0 and 1 are swapped so only one of edit and cancel shows at a time: edit
        // hides item 0, shows item 1 and turns edit mode on, and cancel does the reverse.
        if (item.itemId == R.id.history_manager_edit) {
            (f.binding as HistoryBinding).toolbar.menu.getItem(0).isVisible = false
            (f.binding as HistoryBinding).toolbar.menu.getItem(1).isVisible = true
            f.setEditMode(true)

            SensorsDataAutoTrackHelper.trackMenuItem(item)
            return true
        } else if (item.itemId == R.id.history_manager_cancel) {
            (f.binding as HistoryBinding).toolbar.menu.getItem(1).isVisible = false
            (f.binding as HistoryBinding).toolbar.menu.getItem(0).isVisible = true
            f.setEditMode(false)
            SensorsDataAutoTrackHelper.trackMenuItem(item)
            return true
        }
        // Every exit path tracks the menu click before returning; unknown item ids are left
        // unhandled.
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return false
    }
}
