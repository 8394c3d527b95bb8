/*
 * Shows a rating widget with an optional submit button and passes the chosen score both to a
 * caller-supplied listener and to a BookScoreViewModel. Submit taps are throttled and then run
 * submitScore. bookId must be set before setViewModel, because setViewModel at once asks the view
 * model for that book's score and starts the subscriptions. Those subscriptions share one
 * CompositeDisposable, which is cleared on detach and rebuilt on reattach.
 */
package com.alvozo.app.ui.reader.dialog.end

import com.jakewharton.rxbinding3.view.clicks
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.common.util.AppUtils
import app.ui.binding.ScoreViewLayoutBinding
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.bookdetail.BookScoreViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import uh.SubmitListener

class ScoreView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

  /**
   * Set only by setViewModel; a positive submit before that throws for an uninitialized lateinit
   * property.
   */
  private lateinit var mViewModel: BookScoreViewModel
  private val disposables = CompositeDisposable()
  var bookId: Int = 0
    set

  var showSubmitButton: Boolean = false
    set(value) {
      field = value
      // GONE rather than INVISIBLE, so the hidden button takes no layout space.
      binding.submitButton.visibility = if (value) View.VISIBLE else View.GONE
    }

  var submitAutoGone = true

  val binding = ScoreViewLayoutBinding.bind(
    LayoutInflater.from(context).inflate(R.layout.score_view_layout, null, false)
  )

  private var scoreListener: (Int, Int) -> Unit = { _, _ -> }

  init {
    addView(binding.root)
  }

  private fun submitScore() {
    // Fractional ratings are truncated, so 3.5 stars becomes 3.
    val score = binding.ratingView.rating.toInt()
    // The listener gets the score even when it is 0; only the view model call below is skipped.
    scoreListener(0, score)
    if (score > 0) {
      mViewModel.loadMessages(bookId, binding.ratingView.rating.toInt())
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    binding.ratingView.setOnRatingChangeListener { rating ->

    }
    binding.submitButton.clicks()
      .throttleFirst(400L, TimeUnit.MILLISECONDS)
      .doOnNext {
        submitScore()
      }
      .subscribe()
  }

  enum class Score(val score: Int, val iconRes: Int) {
    HEAT(1, R.drawable.score_view_emoji_heat),
    BAD(2, R.drawable.score_view_emoji_bad),
    GENERAL(3, R.drawable.score_view_emoji_general),
    HAPPY(4, R.drawable.score_view_emoji_happy),
    LOVE(5, R.drawable.score_view_emoji_love);

    companion object
  }

  fun setOnScoreChangeListener(listener: (Int, Int) -> Unit) {
    scoreListener = listener
  }

  fun setViewModel(viewModel: BookScoreViewModel) {
    this.mViewModel = viewModel
    observeViewModel()

    mViewModel.submitScore(this.bookId)
  }

  private fun observeViewModel() {
    // Clearing first stops repeated calls from stacking duplicate subscriptions.
    disposables.clear()
    disposables.add(mViewModel.observeScore().observeOn(AndroidSchedulers.mainThread())
      .doOnNext { }
      .subscribe())

    disposables.add(mViewModel.messageSubject.hide().observeOn(AndroidSchedulers.mainThread())
      .doOnNext { }
      .subscribe())
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // After a detach has cleared the subscriptions, size is 0 and they are rebuilt; the
    // isInitialized check skips views whose view model was never set.
    if (::mViewModel.isInitialized && disposables.size() == 0) {
      observeViewModel()
    }
  }

  override fun onDetachedFromWindow() {
    disposables.clear()
    super.onDetachedFromWindow()
  }

  fun setOnSubmitListener(listener: SubmitListener) {

  }
}
