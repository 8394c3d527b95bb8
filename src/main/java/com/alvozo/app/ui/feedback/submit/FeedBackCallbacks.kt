package com.alvozo.app.ui.feedback.submit

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hotbuku.hotbuku.R

/**
 * The submit screen's callbacks: a picked image joins the grid (at most four, the add tile kept
 * last while there is room), the remove button takes one out again, and a tapped label becomes
 * the feedback type.
 */
class FeedBackCallbacks(private val fragment: SubmitFeedBackFragment) :
    ActivityResultCallback<Uri?>, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    override fun onActivityResult(uri: Uri?) {
        // No pick (the picker was closed) changes nothing.
        if (uri == null) return
        val adapter = fragment.imgAdapter
        if (adapter.data.contains(adapter.addItem) && adapter.itemCount >= 4) {
            adapter.remove(adapter.itemCount - 1)
            adapter.addData(ImageItem(uri))
        } else {
            adapter.addData(adapter.itemCount - 1, ImageItem(uri))
        }
        fragment.updateImageCount()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id != R.id.item_feed_back_img_remove) return
        val images = fragment.imgAdapter
        images.remove(position)
        if (!images.data.contains(images.addItem)) images.addData(images.addItem)
        fragment.updateImageCount()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val labels = adapter as SubmitFeedBackLableAdapter
        labels.selectedPosition = position
        labels.notifyDataSetChanged()
        // Types count from 1: the first label is type 1.
        fragment.feedType = position + 1
    }
}
