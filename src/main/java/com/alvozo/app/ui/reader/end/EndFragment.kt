/*
 * Hosts the reader end page, which shows the finished book, its recommendations and gift
 * animations. Dependencies come from lazies built on first access and cast at each use, so every
 * handler shares one view model, controller and book id. onViewCreated sets up the state helper,
 * list and all subscriptions in one pass, collecting them in disposables2. onDestroyView detaches
 * the tracker and clears them while the binding still exists.
 */
package com.alvozo.app.ui.reader.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.bookdetail.BookScoreViewModel
import com.alvozo.app.ui.bookdetail.FragmentClickListener
import com.alvozo.app.ui.message.DependencyFactory
import com.alvozo.app.ui.profile.nickname.DelegatingConsumer
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.BookEndBinding
import effects.GiftAnimator
import app.gift.vote.GiftCallback
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import app.common.util.AppUtils
import app.ui.widget.StateHelper

class EndFragment : BaseFragment<BookEndBinding>(), GiftCallback, ScreenAutoTracker {
    /**
     * This is set in onViewCreated before any subscription. EndClickListener and the book handler
     * call it, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mStateHelper: StateHelper
    /**
     * The EndLazyFactory index picks the dependency, going by how each value is cast: 0 view
     * model, 1 book id, 2 score view model, 3 exposure view model, 4 controller, 5 loading dialog.
     */
    val endViewModelLazy = lazy(EndLazyFactory(this, 0))
    val bookIdLazy = lazy(EndLazyFactory(this, 1))
    /**
     * This is cleared rather than disposed, so it still accepts subscriptions if the view is
     * created again.
     */
    val disposables2 = CompositeDisposable()
    val bookDetailLazy = lazy(EndLazyFactory(this, 2))
    val homeLazy = lazy(EndLazyFactory(this, 3))
    val endControllerLazy = lazy(EndLazyFactory(this, 4))
    val epoxyLazy = lazy(DependencyFactory(8))
    val loadingDialogLazy = lazy(EndLazyFactory(this, 5))

    fun getEndController(): EndController {
        return this.endControllerLazy.value as EndController
    }

    fun getBookId(): Int {
        return (this.bookIdLazy.value as Number).toInt()
    }

    /** The "read now" bar shows while the recommended book's text is on screen. */
    fun onBottomVisible(visible: Boolean) {
        binding!!.readNow.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun getEndViewModel(): EndViewModel {
        return this.endViewModelLazy.value as EndViewModel
    }

    /**
     * Vote and gift callbacks animate in the same giftSuccessFrame and giftSuccessImage views.
     */
    override fun onVoteSent(i: Int) {
        val frame = this.binding!!.giftSuccessFrame
        val image = this.binding!!.giftSuccessImage
        GiftAnimator.playGiftSuccess(frame, image, i, this)
    }

    override fun getScreenUrl(): String {
        return "reader_end"
    }

    override fun getTrackProperties(): JSONObject {
        return androidx.media3.exoplayer.singleStringBundle("\$title", "reader_end")
    }

    override fun onDestroyView() {
        // Detach needs binding, so it runs before super.onDestroyView. Clearing here stops
        // handlers from touching a destroyed layout.
        val tracker = this.epoxyLazy.value as EpoxyVisibilityTracker
        tracker.detach(this.binding!!.bookEndList)
        this.disposables2.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding!!.toolbar.setNavigationOnClickListener(EndClickListener(this, 0))
        val stateHelper = StateHelper(this.binding!!.statusLayout)
        stateHelper.bindLifecycle(getViewLifecycleOwner())
        stateHelper.setEmptyState(R.drawable.img_list_empty_state, this.getString(R.string.there_is_nothing))
        // Retry uses EndClickListener type 1, which refetches the book and shows loading.
        stateHelper.setErrorState(this.getString(R.string.something_went_wrong), EndClickListener(this, 1))
        this.mStateHelper = stateHelper
        (this.epoxyLazy.value as EpoxyVisibilityTracker).partialImpressionThresholdPercentage = 0
        (this.epoxyLazy.value as EpoxyVisibilityTracker).attach(this.binding!!.bookEndList)
        // The tracker above counts any visible part of an item as a partial impression. The list
        // gets a vertical layout and the controller's adapter before any data arrives.
        val bookEndList = this.binding!!.bookEndList
        bookEndList.setLayoutManager(LinearLayoutManager(this.requireContext()))
        bookEndList.setAdapter(this.getEndController().getAdapter())
        // hide() keeps subscribers from casting back to the subject. Observing on the main thread
        // is needed because the handlers touch views.
        val bookDisposable = this.getEndViewModel().bookSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DelegatingConsumer(EndEventHandler(this, 9), 23))
            .subscribe()
        val lastPageDisposable = this.getEndViewModel().lastPageBookInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DelegatingConsumer(EndEventHandler(this, 3), 24))
            .subscribe()
        val dedicatedDisposable = this.getEndViewModel().dedicatedSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DelegatingConsumer(EndEventHandler(this, 4), 25))
            .subscribe()
        // Unlike the others, this stream passes its consumer straight to subscribe, with the
        // missing-error handler and an empty completion action.
        val recommendDisposable = this.getEndViewModel().recommendSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DelegatingConsumer(EndEventHandler(this, 5), 26), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        val shareDisposable = this.getEndViewModel().shareSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DelegatingConsumer(EndEventHandler(this, 6), 27))
            .subscribe()
        val likeDisposable = this.getEndViewModel().likeSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DelegatingConsumer(EndEventHandler(this, 0), 20))
            .subscribe()
        val prizeDisposable = this.getEndViewModel().prizeSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DelegatingConsumer(EndEventHandler(this, 1), 21))
            .subscribe()
        // Scores come from BookScoreViewModel. The book handler feeds it through submitScore, and
        // a result can open the reward dialog.
        val scoreObservable = (this.bookDetailLazy.value as BookScoreViewModel).observeScore()
            .observeOn(AndroidSchedulers.mainThread())
        val scoreConsumer = DelegatingConsumer(EndEventHandler(this, 2), 22)
        this.disposables2.addAll(
            bookDisposable,
            lastPageDisposable,
            dedicatedDisposable,
            recommendDisposable,
            shareDisposable,
            likeDisposable,
            prizeDisposable,
            scoreObservable.doOnNext(scoreConsumer).subscribe()
        )
        this.getEndController().setOnEpoxyItemClickedListener(FragmentClickListener(this, 3))
        val readNow = this.binding!!.readNow
        // Read-now taps arrive as a click stream and open the reader for the current end-page
        // book.
        val readNowClicks = AppUtils.clicks(readNow)
        val readNowConsumer = DelegatingConsumer(EndEventHandler(this, 7), 28)
        this.disposables2.addAll(readNowClicks.doOnNext(readNowConsumer).subscribe())
    }

    override fun onGiftSent(url: String) {
        val frame = this.binding!!.giftSuccessFrame
        val image = this.binding!!.giftSuccessImage
        GiftAnimator.playGiftAnimation(frame, image, url, this)
    }

    override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): BookEndBinding {
        val view: View = layoutInflater.inflate(R.layout.read_end_fragment, viewGroup, false)
        return BookEndBinding.bind(view)
    }
}
