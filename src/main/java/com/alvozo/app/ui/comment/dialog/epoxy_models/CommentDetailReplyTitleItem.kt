/*
 * Renders the header of a reply list, showing the reply count and two sort toggles, one for likes
 * and one for latest. The caller sets data, night, showAllReplies and listener, then calls bind().
 * bind() applies colours and the count text, marks the toggle matching data.sortType, and
 * subscribes to clicks on both toggles. Tapping the unselected toggle hands listener a fresh
 * CommentDetailReplyTitle with the same count and the new sort type, then flips the selection
 * locally.
 */
package com.alvozo.app.ui.comment.dialog.epoxy_models

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import functions.Callback2
import com.hotbuku.hotbuku.R
import app.ui.binding.CommentSortBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import app.comment2.CommentDetailReplyTitle
import com.jakewharton.rxbinding3.view.clicks

class CommentDetailReplyTitleItem(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        /** The sort a reply list starts with: 0, latest first (1 sorts by likes). */
        const val DEFAULT_SORT_TYPE = 0
    }

    /**
     * Must be assigned before bind() or either click handler runs, since both read it.
     */
    lateinit var data: CommentDetailReplyTitle
    var listener: Callback2? = null
    /**
     * Read only inside bind(), so changing it shows after the next bind().
     */
    var night = false
    var showAllReplies = false
    /**
     * Holds the two click subscriptions of the latest bind(); clear() empties it and leaves it
     * usable for the next round.
     */
    private val disposables = CompositeDisposable()

    private val binding: CommentSortBinding by lazy {
        CommentSortBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // 1 = sort by likes, otherwise sort by latest
    private fun setSortSelected(sortType: Int) {
        // isSelected drives the colour state lists set in bind() and the early-return guards in
        // the click handlers. Any value other than 1, such as 0 or 5, selects latest.
        if (sortType == 1) {
            binding.commentSortLiked.isSelected = true
            binding.commentSortLatest.isSelected = false
            binding.commentSortLiked.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            binding.commentSortLatest.typeface = Typeface.create("normal", Typeface.NORMAL)
        } else {
            binding.commentSortLatest.isSelected = true
            binding.commentSortLiked.isSelected = false
            binding.commentSortLiked.typeface = Typeface.create("normal", Typeface.NORMAL)
            binding.commentSortLatest.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
    }

    fun bind() {
        binding.commentSortLiked.setTextColor(
            if (!night) ContextCompat.getColorStateList(context, R.color.comment_sort_condition_color) else
                ContextCompat.getColorStateList(context, R.color.comment_sort_condition_color_night)
        )
        binding.commentSortLatest.setTextColor(
            if (!night) ContextCompat.getColorStateList(context, R.color.comment_sort_condition_color) else
                ContextCompat.getColorStateList(context, R.color.comment_sort_condition_color_night)
        )
        // A count of 0 or 1 takes the singular string and anything above takes the plural; for
        // example, 3 with showAllReplies formats comment_all_replies with 3.
        binding.commentsSize.text = if (showAllReplies) {
            if (data.commentCount <= 1){
                context.getString(R.string.comment_all_reply).format(data.commentCount)
            }else{
                context.getString(R.string.comment_all_replies).format(data.commentCount)
            }
        } else {
            context.getString(if (data.commentCount <= 1) R.string.comment else R.string.comments).format(
                data.commentCount
            )
        }
        // text color
        val colorRes = if (!night) R.color.black else R.color.color_CCFFFFFF
        binding.commentsSize.setTextColor(ContextCompat.getColor(context, colorRes))
        setSortSelected(data.sortType)
        // Without this, each rebind would add another pair of subscriptions, and one tap would
        // reach the handlers once per earlier bind().
        disposables.clear()
        val disposable1 = binding.commentSortLiked.clicks()
            .subscribe({ onLikedSortClick() },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
        disposables.add(disposable1)
        val disposable2 = binding.commentSortLatest.clicks()
            .subscribe({ onLatestSortClick() },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
        disposables.add(disposable2)
    }

    fun setIndex(index: Int) {

    }

    private fun onLikedSortClick() {
        // Tapping the toggle that is already active does nothing, so listener never hears a sort
        // it already has.
        if (binding.commentSortLiked.isSelected) return
        // data itself is left unchanged, so a later bind() with the same data reapplies its
        // original sortType.
        listener?.invoke(
            CommentDetailReplyTitle(
                data.commentCount,
                1
            )
        )
        // The selection moves even when listener is null.
        setSortSelected(1)
    }

    private fun onLatestSortClick() {
        if (binding.commentSortLatest.isSelected) return
        listener?.invoke(
            CommentDetailReplyTitle(
                data.commentCount,
                0
            )
        )
        setSortSelected(0)
    }
}

// The binding's two sort toggles under the names this item gives them.
private val CommentSortBinding.commentSortLiked get() = sortLiked
private val CommentSortBinding.commentSortLatest get() = sortLatest
