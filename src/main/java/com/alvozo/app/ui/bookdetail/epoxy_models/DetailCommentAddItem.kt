/*
 * Shows a book's average score, rating stars and comment count, with separate tap callbacks for
 * the score area and the comment count. bind() reads bookDetailScoreInfo, which must be set first.
 * A positive score is shown in large bold text; otherwise a "no score" string appears with its
 * size chosen by length.
 */
package com.alvozo.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.hotbuku.hotbuku.R
import app.model.BookDetailScoreInfo
import app.ui.binding.BookDetailScoreBinding

class DetailCommentAddItem(
  context: Context,
) : FrameLayout(context, null, 0) {

  lateinit var bookDetailScoreInfo: BookDetailScoreInfo
  var listener: (() -> Unit)? = null
  var commentlistener: (() -> Unit)? = null

  private val binding: BookDetailScoreBinding by lazy {
    BookDetailScoreBinding.inflate(LayoutInflater.from(context), this, true)
  }

  fun bind() {
    // A positive score is shown with one decimal, e.g. 8.47 becomes "8.5".
    if (bookDetailScoreInfo.bookScore > 0) {
      // The unit label is shown only if its text is non-empty.
      binding.detailCommentBookScoreUnit.visibility =
        if (binding.detailCommentBookScoreUnit.text.isNotEmpty()) View.VISIBLE else View.GONE
      binding.commentScore.text =
        String.format(
          "%.1f",
          bookDetailScoreInfo.bookScore,
        )
      binding.commentScore.textSize = 22f
      binding.commentScore.typeface = Typeface.DEFAULT_BOLD
    } else {
      binding.commentScore.text = context.resources.getString(R.string.detail_no_score)
      binding.detailCommentBookScoreUnit.visibility = View.GONE
      // "No score" text longer than 14 characters gets 16sp, shorter text 18sp, so long localized
      // strings fit.
      if (binding.commentScore.text.length > 14) {
        binding.commentScore.textSize = 16f
      } else {
        binding.commentScore.textSize = 18f
      }
      binding.commentScore.typeface = Typeface.DEFAULT
    }
    // Zero or negative gives "no comments", 1 to 49 a fixed string without the number, and 50 or
    // more inserts the count, e.g. 120 gives "120".
    binding.commentPeoples.text =
      if (bookDetailScoreInfo.commentNum <= 0) {
        context.resources.getString(R.string.detail_no_comments)
      } else if (bookDetailScoreInfo.commentNum < 50) {
        context.resources.getString(R.string.detail_commentnum_less50)
      } else {
        String.format(
          context.resources.getString(R.string.detail_commentnum_info),
          bookDetailScoreInfo.commentNum.toString(),
        )
      }
    // Stars show the primary score only when isScore is set, otherwise zero.
    binding.bookDetailRating.rating =
      if (bookDetailScoreInfo.scoreBean.isScore) bookDetailScoreInfo.scoreBean.scoreInfo.primary.toDouble() else 0f.toDouble()
    // The score area and the comment count call different callbacks.
    binding.rightScore.setOnClickListener { listener?.invoke() }
    binding.commentPeoples.setOnClickListener { commentlistener?.invoke() }
  }
}
