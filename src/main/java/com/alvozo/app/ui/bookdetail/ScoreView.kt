/*
 * A frame layout that shows a star rating with a submit button, lets the user rate a book and
 * sends the score through a BookScoreViewModel. Star changes, submit taps, submit results and
 * loaded scores are each routed to a ScoreViewUpdater with a different index. The host must call
 * setBookId before setViewModel, because setViewModel subscribes to the model's streams and then
 * loads the score for the current bookId. submitRating also needs mViewModel, so with any rating
 * above zero it must not run before setViewModel.
 */
package com.alvozo.app.ui.bookdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import app.framework.common.ui.reader_group.ReaderGroupFunction2

import com.hotbuku.hotbuku.R

import app.ui.binding.StoryDevelopmentBinding

import io.reactivex.internal.operators.observable.ObservableDoOnEach

import java.util.concurrent.TimeUnit

import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.internal.functions.Functions

class ScoreView : FrameLayout {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The layout is inflated without a parent and then attached in the constructor.
     */
    val binding = StoryDevelopmentBinding.bind(LayoutInflater.from(context).inflate(R.layout.book_detail_score_view_layout, null, false))

    var submitListener: DetailCallbackMarker? = null
        private set
    var scoreChangeListener: (Int, Int) -> Any? = ReaderGroupFunction2(7)
        private set
    /**
     * Remains 0 until setBookId is called, and that value would be what loadScore and submitScore
     * receive.
     */
    private var bookId = DEFAULT_VALUE
    var submitAutoGone: Boolean = true
    /**
     * Setting this is the only place the submit button's visibility is changed; until then the
     * layout's own visibility applies.
     */
    var showSubmitButton: Boolean = false
        set(value) {
            binding.submit.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    /**
     * Maps the scores 1 to 5 to the emoji drawable for each level.
     */
    enum class Score(val score: Int, val iconRes: Int) {
        HEAT(1, R.drawable.score_view_emoji_heat), BAD(2, R.drawable.score_view_emoji_bad), GENERAL(3, R.drawable.score_view_emoji_general), HAPPY(4, R.drawable.score_view_emoji_happy), LOVE(5, R.drawable.score_view_emoji_love);

        companion object
    }

    lateinit var mViewModel: BookScoreViewModel

    /**
     * The only constructor takes attributes, so the view is meant to be inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
    }

    fun submitRating() {
        // Fractional stars are truncated, so 3.5 becomes 3 and 0.5 becomes 0.
        val rating = binding.storyDevelopmentRating.rating.toInt()
        // The listener is told even when the rating is 0, but only ratings of at least 1 are
        // submitted.
        scoreChangeListener.invoke(0, rating)
        if (rating > 0) {
            mViewModel.submitScore(bookId, binding.storyDevelopmentRating.rating.toInt())
        }
    }

    fun getStarView() = binding.storyDevelopmentRating

    // The view's parts under the names its score updates (ScoreViewUpdater) read: the rating
    // listener, the submit button's action, whether it hides once a score is posted, and the
    // comment waiting for the posted score.
    val textChangeListener: (Int, Int) -> Any? get() = scoreChangeListener

    fun resetScore() = submitRating()

    val fullOpen: Boolean get() = submitAutoGone

    val contentCallback: DetailCallbackMarker? get() = submitListener
    override fun onFinishInflate() {
        super.onFinishInflate()
        // 监听评分变化
        binding.storyDevelopmentRating.setOnRatingChangeListener { ScoreViewUpdater(this, 0)(it) }
        // 提交评分
        val submitClicks = binding.submit.clicks().throttleFirst(400L, TimeUnit.MILLISECONDS)
        ObservableDoOnEach(submitClicks, ConsumerAdapter(ScoreViewUpdater(this, 1), 13), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
    }

    fun setBookId(bookId: Int) {
        this.bookId = bookId
    }

    fun setOnScoreChangeListener(block: (Int, Int) -> Unit) {
        this.scoreChangeListener = block
    }

    fun setOnSubmitListener(block: DetailCallbackMarker) {
        this.submitListener = block
    }

    fun setViewModel(viewModel: BookScoreViewModel) {
        mViewModel = viewModel
        // Both streams are delivered on the main thread because their handlers update this view.
        val submitResult = viewModel.submitResult().observeOn(AndroidSchedulers.mainThread())
        ObservableDoOnEach(submitResult, ConsumerAdapter(ScoreViewUpdater(this, 2), 14), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        val scoreUpdates = mViewModel.scoreSubject.hide().observeOn(AndroidSchedulers.mainThread())
        ObservableDoOnEach(scoreUpdates, ConsumerAdapter(ScoreViewUpdater(this, 3), 15), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        // Runs after both subscriptions are in place, with the bookId set earlier.
        mViewModel.loadScore(this.bookId)
    }
}
