/*
 * Serves as the comment list's child-click, item-click and load-more listener in one object, and
 * acts through the fragment in each case. Child clicks branch on the tapped view's id: the like
 * count runs a login-gated action when online, the more button opens a popup to delete or block
 * and to report, and the reply count opens the replies dialog; other ids do nothing. Load-more
 * either asks the view model for the next page or, when its cursor is negative, reports that no
 * more remain.
 */
package com.alvozo.app.ui.comment

import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.bookdetail.BookDetailClickListener
import com.alvozo.app.ui.bookdetail.CommentMenuClickListener
import com.alvozo.app.ui.bookdetail.GuideHighlightFactory
import com.xm.analytics.SensorsAnalytics
import app.helpers.AppHelpers
import app.dispatch3.Dispatcher
import comment.Comment
import app.locator.ServiceLocator
import app.net.mime.LoadResult
import state.NoMoreState

/**
 * Handles clicks on comment items and their child views, and paging of the comment list.
 */
class CommentItemListener(val fragment: CommentFragment) : BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
        // i is the adapter position; an item that is not a Comment throws ClassCastException.
        val item = baseQuickAdapter.data[i] as Comment
        val valueOf = view?.id
        if (valueOf != null && valueOf == R.id.comment_item_like_num) {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            val connectivityManager = fragment.requireContext().getSystemService("connectivity") as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // Only a connected device reaches openLoginOrRun; offline taps get the no_network
            // string instead.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                fragment.openLoginOrRun(666, null, ReplyAction(fragment, i, item))
                return
            } else {
                com.bumptech.glide.c.O(fragment.context, fragment.getString(R.string.no_network))
                return
            }
        } else if (valueOf == null || valueOf != R.id.comment_more) {
            if (valueOf != null && valueOf == R.id.comment_item_replay) {
                AppHelpers.newSimpleCommentDialog(fragment.bookId.toInt(), item.id, "comment_all_details", fragment.isCommentable)
                    .show(fragment.childFragmentManager, "CommentListDetailDialog")
                SensorsAnalytics.trackViewReplyComments(item.id.toString(), fragment.bookId, null, null, "comment_all")
            }
        } else {
            val i2 = item.id
            val i3 = item.userId
            val inflate = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.book_comment_popup_more, null)
            val textView = inflate.findViewById(R.id.tooltips_delete) as TextView?
            val textView2 = inflate.findViewById(R.id.tooltips_report) as TextView?
            // Own comments can be deleted, other users' comments can be blocked
            textView!!.text = fragment.getString(if (i3 == ServiceLocator.getUserLevel()) R.string.delete else R.string.block)
            // The icon follows the same user comparison as the label.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(if (i3 == ServiceLocator.getUserLevel()) R.drawable.ic_comment_delete else R.drawable.ic_comment_block, 0, 0, 0)
            textView2!!.text = fragment.getString(R.string.report_upper)
            // Both popup actions get the comment id; the delete-or-block action also gets the
            // author's id and the row position.
            textView.setOnClickListener(CommentMenuClickListener(i3, fragment, i, i2, 1))
            textView2.setOnClickListener(BookDetailClickListener(fragment, i2, 1))
            val dispatcher = Dispatcher(fragment)
            dispatcher.addHighlightBlock(GuideHighlightFactory(view, inflate, 1))
            dispatcher.disableHighlight()
            dispatcher.enableBackInterception()
            // The highlight is stored on the fragment before it is shown.
            fragment.viewTracker = dispatcher
            dispatcher.showHighlight()
        }
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {
        val item = baseQuickAdapter.data[i] as Comment
        fragment.runIfLoggedInThrottled(665, "comment_all", ReplyAction(fragment, item, i))
    }

    override fun onLoadMoreRequested() {
        val commentViewModel = fragment.viewModel
        // A negative cursor means there is no next page: instead of loading, a NoMoreState result
        // with no value is pushed onto the view model's state stream, which is the state
        // CommentEventHandler's list kind ends paging on.
        if (commentViewModel.cursor < 0) {
            commentViewModel.stateSubject.onNext(LoadResult(NoMoreState, null))
            return
        }
        commentViewModel.loadComments()
    }
}
