/*
 * Shows one book's detail page. onAttach reads the book id, and onViewCreated builds the Epoxy
 * DetailController on a four-span grid and subscribes to the RxJava subjects of several view
 * models. Nearly every stream is moved to the main thread and handed to a callback that updates
 * the controller, the state helper or the bottom buttons. bookViewModel carries the page data:
 * book, comments, recommendations, favourite state, errors and more. bookActions carries comment
 * actions, and separate models cover scores, chapter downloads and rewards. The first detail load
 * is registered only after all of these subscriptions exist, and onActivityResult and the gift
 * callbacks reload parts of the page when other screens change them.
 */
package com.alvozo.app.ui.bookdetail

import io.reactivex.android.schedulers.AndroidSchedulers
import app.locator.ServiceLocator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.gift.vote.GiftCallback
import app.comments.LambdaDispatcher
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.CallbackDispatcher
import com.alvozo.app.ui.rewards.exchange.ExchangeViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.bookset.model.BookSetEndRecommendList
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.FreeChapterDownload
import com.elritix.domain.model.SameAuthorBooks
import com.xm.analytics.SensorsAnalytics
import comment.Comment
import app.ui.binding.BookDetailBinding
import app.search.ui.SearchItemDecoration
import app.loading.LoadingDialog
import app.dispatch3.Dispatcher
import app.reader.download.ChapterDownloadViewModel
import gift.GiftAnimations
import group.deny.novelory.base.ComponentResource
import app.net.mime.ErrorState
import group.deny.novelory.base.LoadingState
import group.deny.novelory.base.SuccessState
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import reward.ExchangeDialog
import com.jakewharton.rxbinding3.view.clicks
import app.ui.widget.StateHelper
import app.util.helpers.getWorkInfoLiveData

/**
 * Implements GiftCallback through onVoteSent and onGiftSent, which play the gift animation over
 * the page, and ScreenAutoTracker through getScreenUrl and getTrackProperties, which both report
 * the constant screen name "details".
 */
class BookDetailFragment : BaseFragment<BookDetailBinding>(), GiftCallback,
    ScreenAutoTracker {

    /**
     * Assigned in onViewCreated before any subscription is made, so the stream callbacks can use
     * it. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var controller: DetailController
    /**
     * Assigned in onViewCreated. setupBook switches it to content, and setupBookState switches it
     * to error only while the controller has no book data.
     */
    private lateinit var mStateHelper: StateHelper

    /**
     * One list instance for the fragment's lifetime. showComments refills it in place, so the
     * controller and anything reading commentList keep pointing at the same object.
     */
    private val comments by lazy { mutableListOf<Comment>() }
    /**
     * Stays "0" until onAttach copies the "book_id" argument, and also stays "0" when that
     * argument is missing.
     */
    var bookId = "0"
    var readRecord: FreeChapterDownload? = null
    var book: Book? = null
    /**
     * Lazy, so it freezes whatever bookId holds at first read. That read happens in onViewCreated,
     * after onAttach. A non-numeric id such as "abc" becomes 0, which the top-book lookup and
     * setupBook treat as having no numeric id.
     */
    private val numericBookId by lazy { bookId.toIntOrNull() ?: 0 }

    /**
     * Empty when there are no arguments or the extra is absent. When it is non-blank, it is the
     * preferred key for the cached top books.
     */
    private val bookIdText by lazy {
        arguments?.getString(Constants.EXTRAS_BOOK_SOURCE_NAME, "") ?: ""
    }
    /**
     * Sent with the book id to the analytics call in setupBook; empty when the argument is absent.
     */
    private val sourceId by lazy { arguments?.getString("source_id", "") ?: "" }
    private val tag = ""
    /**
     * Held as Lazy objects rather than with "by", so callers such as onResume can reach the
     * instance through .value. Each model is built on first access.
     */
    private val bookViewModelDelegate = lazy { getViewModel { BookDetailViewModel2() } }
    private val commentViewModelDelegate = lazy { getViewModel { BookScoreViewModel() } }
    /**
     * Built with requireActivity, so its first access must happen while the fragment is attached.
     */
    private val recommendHelperDelegate = lazy { LoadingDialog(requireActivity()) }
    private val bookActionsDelegate: Lazy<BookDetailViewModel> =
        lazy { getViewModel { BookDetailViewModel() } }
    private val loadingStateDelegate = lazy { stateViewModel() }
    /**
     * One tracker instance is shared by onResume (attach), onPause (detach) and onViewCreated
     * (impression threshold).
     */
    private val visibilityTrackerDelegate =
        lazy { com.airbnb.epoxy.EpoxyVisibilityTracker() }

    private val rewardViewModelDelegate =
        viewModels<ExchangeViewModel> { ExchangeViewModel.Factory() }

    private val bookDetailViewModelDelegate = viewModels<ChapterDownloadViewModel> {
        // The download view model's factory for this book (BookIdFactory kind 12).
        BookDetailActions(this, 1).invoke() as ViewModelProvider.Factory
    }

    /**
     * Mirrors the last value from favSubject; showBookFav is the only place in this class that
     * sets it.
     */
    var inLibrary: Boolean = false

    /** The author's page when the book gives none; nothing sets it yet, so empty. */
    var authorLink: String = ""

    /** The login-gated actions of the detail's items, as FragmentClickListener runs them. */
    fun runAfterLogin(source: Int?, bookId: String?, starter: () -> Any?) = openLoginOrRun(source, bookId, starter)
    /**
     * Kept so that onResume can push the current premium amount into the dialog while it is
     * showing.
     */
    var giftDialog: ExchangeDialog? = null
    var downloadHelper: Dispatcher? = null

    /**
     * Refuses to start with no connected network, and does nothing when no readRecord is set.
     * loadChapters returning 0 is treated as a download already in progress, so no new work is
     * enqueued in that case. Otherwise chapter work is enqueued, and its WorkInfo is observed for
     * the rest of the view's life.
     */
    fun startDownload() {
        val networkInfo =
            (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        if (networkInfo == null || !networkInfo.isConnected) {
            com.bumptech.glide.c.O(context, getString(R.string.no_network))
            return
        }
        val record = readRecord ?: return
        // This local shadows the bookId property and holds the start chapter id. The book's own id
        // is read through this.bookId below.
        val bookId: Int = record.startChapterId
        val bookCol: Int = record.endChapterId
        // Takes the end chapter first and the start chapter second, which is the reverse of the
        // enqueue call below.
        val loadChapters = bookDetailViewModelDelegate.value.loadChapters(bookCol, bookId)
        if (loadChapters == 0) {
            com.bumptech.glide.c.O(requireContext(), getString(R.string.download_have_task))
            return
        }
        com.bumptech.glide.c.O(requireContext(), getString(R.string.reader_download_start))
        // Integer.parseInt needs this.bookId to be numeric; unlike numericBookId, it does not fall
        // back to 0. Book name falls back to an empty string when no book has loaded.
        val enqueueDownloadChapters = app.util.helpers.enqueueDownloadChapters(
            Integer.parseInt(this.bookId),
            bookId,
            bookCol,
            0,
            book?.name ?: ""
        )
        val workInfo = getWorkInfoLiveData(enqueueDownloadChapters)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, even
        // if the work is still running.
        workInfo.observe(viewLifecycleOwner, BookDetailCallback(this, 19))
    }

    val recommendHelper: LoadingDialog by recommendHelperDelegate
    val bookActions: BookDetailViewModel by bookActionsDelegate
    // The same view model under the name the comment menu's block action reads.
    val bookActionsPresenter: BookDetailViewModel get() = bookActions
    /** The comment actions' model, as the comment menu's runner reads it. */
    fun getViewModel(): BookDetailViewModel = bookActions
    val bookViewModel: BookDetailViewModel2 by bookViewModelDelegate

    // The view models and the comment list under the names the fragment's callbacks read.
    val commentViewModel: BookScoreViewModel get() = commentViewModelDelegate.value
    val downloadViewModel: ChapterDownloadViewModel get() = bookDetailViewModelDelegate.value
    val rewardViewModel: ExchangeViewModel get() = rewardViewModelDelegate.value

    /**
     * The JVM name makes callers outside Kotlin see this getter as commentList.
     */
    @JvmName("commentList")
    fun getComments(): MutableList<Comment> = comments

    /**
     * Plays the amount animation first, then refreshes the top-three reward list, since a sent
     * vote can change that ranking.
     */
    override fun onVoteSent(amount: Int) {
        GiftAnimations.playGiftAmount(binding.giftSuccessFrame, binding.giftSuccessImage, amount, this)
        bookViewModel.loadRewardTopThree()
    }

    override fun getScreenUrl(): String {
        return "details"
    }

    override fun getTrackProperties(): JSONObject {
        return androidx.media3.exoplayer.singleStringBundle("\$title", "details")
    }

    /**
     * Each known request code reloads only when the result is RESULT_OK, and then returns. 665
     * reloads the detail and 777 reloads the reward top three. 776 reloads comments only when the
     * "refresh_comment" extra is true. 666 reloads both detail and book status. Any other code, or
     * a non-OK result, changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 665) {
            if (resultCode == Activity.RESULT_OK) {
                bookViewModel.loadBookDetail(bookId)
                return
            }
        }
        if (requestCode == 777) {
            if (resultCode == Activity.RESULT_OK) {
                bookViewModel.loadRewardTopThree()
                return
            }
        }
        if (requestCode == 776) {
            if (resultCode == Activity.RESULT_OK) {
                val isRefresh = data?.getBooleanExtra("refresh_comment", false) ?: false
                if (isRefresh) {
                    bookViewModel.loadComments()
                    return
                }
            }
        }
        if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK) {
                bookViewModel.loadBookDetail(bookId)
                bookViewModel.loadBookStatus()
                return
            }
        }
    }

    /**
     * Runs before onViewCreated, so bookId is set before the lazies and loads that read it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            bookId = it.getString("book_id") ?: "0"
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the attach in onResume, so impressions are only counted while the page is in
        // the foreground.
        visibilityTrackerDelegate.value.detach(binding.list)
    }

    override fun onResume() {
        super.onResume()
        visibilityTrackerDelegate.value.attach(binding.list)
        // An id that cannot be parsed is sent as 0.
        commentViewModelDelegate.value.submitScore(bookId.toIntOrNull() ?: 0)
        giftDialog?.let {
            if (it.isVisible) {
                // A missing user profile sends a premium value of 0.
                it.updatePremium(ServiceLocator.getUserProfile()?.premium ?: 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bookDetailViewModelDelegate.value.inputSubject.onNext(1)
        binding.apply {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            toolbar.inflateMenu(R.menu.book_detail_menu)
            // Returns true for every menu item, marking the click handled; only share triggers any
            // work.
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.share -> {
                        bookViewModel.loadShareInfo()
                    }
                }
                true
            }
        }

        controller = DetailController().apply {
            bookCommentMoreClick = DetailControllerCallback(this@BookDetailFragment, 0)
            setOnEpoxyItemClickedListener(DetailItemClickListener(this@BookDetailFragment, 0))
            setOnBookItemVisibleChangeListener(DetailControllerListener(this@BookDetailFragment, 0))
            setOnBookItemFullVisibleChangeListener(DetailControllerCallback(this@BookDetailFragment, 1))
            setOnBookCommentItemVisibleChangeListener(BookDetailCallback(this@BookDetailFragment, 11))
            setBookCommentReplyClick(DetailControllerListener(this@BookDetailFragment, 1))
            setBookCommentDetailClick(BookDetailCallback(this@BookDetailFragment, 12))
            // 从缓存中取置顶书籍，优先按 bookIdText 查找
            var activityTopBooks: BookDetailViewPagerInfo? = null
            if (bookIdText.isNotBlank()) {
                activityTopBooks = WeakReferenceRegistry.references[bookIdText]?.get()
            } else {
                if (numericBookId != 0) {
                    activityTopBooks =
                        WeakReferenceRegistry.references[numericBookId.toString()]?.get()
                }
            }
            activityTopBooks?.let {
                topBooks = it
            }
        }

        // An item counts as partially seen once 75 percent of it is on screen.
        visibilityTrackerDelegate.value.partialImpressionThresholdPercentage = 75
        binding.list.setItemViewCacheSize(20)
        val layoutManager =
            GridLayoutManager(requireContext(), 4).apply { spanSizeLookup = controller.spanSizeLookup }
        binding.list.apply {
            this.layoutManager = layoutManager
            adapter = controller.adapter
            addItemDecoration(SearchItemDecoration(1))
            // The scroll listener is given the same layout manager, so it can read positions from
            // the grid.
            addOnScrollListener(BookDetailScrollListener(this@BookDetailFragment, layoutManager))
        }

        binding.addButton.isEnabled = true

        // The error state's retry action reloads the detail for the current bookId.
        mStateHelper = StateHelper(binding.listStatus).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) {
                bookViewModel.loadBookDetail(bookId)
            }
            bindLifecycle(viewLifecycleOwner)
        }

        disposables.add(
            binding.readButton.clicks()
                .subscribe(BookDetailCallback(this, 13))
        )
        disposables.add(
            binding.addButton.clicks()
                .subscribe(BookDetailCallback(this, 15))
        )
        disposables.add(
            binding.downloadButton.clicks()
                .subscribe(BookDetailCallback(this, 16))
        )
        // hide() exposes each subject only as an Observable, so nothing subscribed here can push
        // values back into the view model.
        disposables.add(
            bookActions.actionSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BookDetailCallback(this, 8))
        )
        disposables.add(
            bookViewModel.stateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BookDetailCallback(this, 5))
                .subscribe()
        )
        disposables.add(
            bookViewModel.bookSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(::setupBook, 1))
        )
        disposables.add(
            bookViewModel.commentsSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(::showComments, 2))
        )
        disposables.add(
            bookViewModel.recommendSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(::showRecommend, 3))
        )
        disposables.add(
            bookViewModel.favSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(::showBookFav, 4))
        )
        // Failures from the detail load reach setupBookState, which chooses between inline
        // loading, content and the full error screen.
        disposables.add(
            bookViewModel.errorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(::setupBookState, 5))
        )
        disposables.add(
            bookViewModel.otherBooksSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(::showOtherBooks, 6))
        )
        disposables.add(
            bookActions.dataSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BookDetailCallback(this, 10))
        )
        disposables.add(
            bookActions.errorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BookDetailCallback(this, 14))
        )
        disposables.add(
            bookViewModel.scrollSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BookDetailCallback(this, 22))
                .subscribe()
        )
        disposables.add(
            bookViewModel.stateSubject2.hide()
                .delay(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BookDetailCallback(this, 24))
                .subscribe()
        )
        disposables.add(
            bookViewModel.rewardTopSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BookDetailCallback(this, 0))
                .subscribe()
        )
        disposables.add(
            bookViewModel.bookStatusSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BookDetailCallback(this, 1))
                .subscribe()
        )
        disposables.add(
            bookViewModel.userSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BookDetailCallback(this, 2))
                .subscribe()
        )
        disposables.add(
            bookViewModel.noticeSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BookDetailCallback(this, 3))
                .subscribe()
        )
        disposables.add(
            bookViewModel.eventSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(LambdaDispatcher(29))
                .subscribe()
        )
        disposables.add(
            commentViewModelDelegate.value.scoreObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BookDetailCallback(this, 4))
                .subscribe()
        )
        disposables.add(
            commentViewModelDelegate.value.messageSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BookDetailCallback(this, 6))
                .subscribe()
        )
        disposables.add(
            bookViewModel.purchaseSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BookDetailCallback(this, 7))
                .subscribe()
        )

        // Registered after every data stream above is subscribed, so the first detail load's
        // results find their subscribers attached.
        registerAction { bookViewModel.loadBookDetail(bookId) }
        // The download button's range check (BookDetailCallback 20) hears loadBookStatus's result.
        BookDetailActions(this, 0)()

        disposables.add(
            rewardViewModelDelegate.value.consumeSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BookDetailCallback(this, 9))
                .subscribe()
        )
    }

    /**
     * Only plays the image animation; unlike onVoteSent it reloads nothing.
     */
    override fun onGiftSent(url: String) {
        GiftAnimations.playGiftImage(binding.giftSuccessFrame, binding.giftSuccessImage, url, this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BookDetailBinding {
        // Inflated with attachToRoot false, so the container only supplies layout params.
        return BookDetailBinding.bind(
            inflater.inflate(R.layout.book_detail_frag, container, false)
        )
    }

    private fun showComments(comments: List<Comment>) {
        // Clear-then-addAll keeps the same list instance that the controller receives.
        this.comments.clear()
        this.comments.addAll(comments)
        controller.setComments(this.comments)
    }

    /**
     * Records the view event, then stores the book. When neither key found cached top books, it
     * builds a one-entry pager from this book: the vertical cover, or "" when there is none, its
     * id and its totalPv. For example, a bookIdText of "" and a bookId of "0" take this path. The
     * content is shown before the controller gets the book.
     */
    private fun setupBook(book: Book) {
        SensorsAnalytics.trackViewBookDetails(sourceId, bookId, book.status.toString(), false)
        this.book = book
        // 没有缓存的置顶书籍时，用当前书籍作为置顶
        if (numericBookId == 0 && bookIdText.isBlank()) {
            controller.topBooks = BookDetailViewPagerInfo(
                bookId,
                listOf(
                    BookDetailTopBook(
                        book.cover?.vert.orEmpty(),
                        book.id,
                        book.totalPv
                    )
                )
            )
        }
        mStateHelper.showContent()
        controller.setBook(book)
    }

    /**
     * LoadingState only shows inline loading and hides the bottom card when a book is already
     * shown; a first load leaves the state helper alone. SuccessState restores both. An ErrorState
     * shows the full error screen only when there is no book data, so a failed refresh keeps the
     * old page visible.
     */
    private fun setupBookState(resource: ComponentResource<*>) {
        val state = resource.state
        if (state == LoadingState) {
            if (controller.hasBookData()) {
                controller.showLoading(true)
                binding.bottomCard.visibility = View.GONE
            }
        } else if (state == SuccessState) {
            controller.showLoading(false)
            binding.bottomCard.visibility = View.VISIBLE
        } else if (state is ErrorState) {
            if (!controller.hasBookData()) {
                mStateHelper.showError()
            }
        }
    }

    private fun showRecommend(recommend: BookSetEndRecommendList) {
        // The recommendation list is wrapped in BookCounter before the controller receives it.
        controller.setRecommend(recommendation.BookCounter(recommend))
    }

    /**
     * Keeps the add button's icon and inLibrary in step for both values.
     */
    private fun showBookFav(inFav: Boolean) {
        if (inFav) {
            binding.addButton.setImageResource(R.drawable.ic_book_detail_in_library)
            inLibrary = true
        } else {
            binding.addButton.setImageResource(R.drawable.ic_book_detail_add_to_library)
            inLibrary = false
        }
    }

    // 同作者书籍不展示，收到数据时直接抛出异常
    private fun showOtherBooks(books: SameAuthorBooks) {
        throw NullPointerException()
    }
}
