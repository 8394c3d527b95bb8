/*
 * Handles the adapter's load-more, row-click and image-click callbacks for UserFeedBackFragment,
 * reading items directly from the fragment's adapter.
 */
package com.alvozo.app.ui.feedback.user

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.appevents.cloudbridge.c
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.feedback.detail.FeedBackDetailActivity

class UserFeedBackListener(val fragment: UserFeedBackFragment):
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {
    /**
     * The offset is the number of rows already loaded. With 15 rows shown, the next request starts
     * at 15, matching the view model's page size.
     */
    override fun onLoadMoreRequested() {
        (fragment.viewModel.value as UserFeedBackViewModel).loadFeeds(fragment.adapter.data.size)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The id comes from the adapter's getItemId, so a row without a feedId opens the detail
        // screen with 0.
        val feedId = fragment.adapter.getItemId(position).toInt()
        val context = fragment.requireContext()
        val intent = Intent(context, FeedBackDetailActivity::class.java)
        intent.putExtra("feed_id", feedId)
        context.startActivity(intent)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val imgItem = fragment.adapter.data[position].feedImages
        when(view?.id){
            // Each slot passes the whole image list plus its own index, matching the order in
            // which the adapter fills slots 0 to 3.
            R.id.user_feed_img_one -> c.i0(fragment.requireContext(), with(fragment) { imgItem!!.toStringArray() }, 0)
            R.id.user_feed_img_two -> c.i0(fragment.requireContext(), with(fragment) { imgItem!!.toStringArray() }, 1)
            R.id.user_feed_img_three -> c.i0(fragment.requireContext(), with(fragment) { imgItem!!.toStringArray() }, 2)
            R.id.user_feed_img_four -> c.i0(fragment.requireContext(), with(fragment) { imgItem!!.toStringArray() }, 3)
        }
    }
}
