package app.framework.common.ui.reader_group

import io.reactivex.schedulers.Schedulers
import androidx.collection.LruCache
import androidx.lifecycle.ViewModel
import chapter.ChapterPlaceholder
import chapter.ReaderChapter
import chapter.TitlePageChapter
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookAdFreeTimeModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReserveChapterModel
import com.elritix.domain.model.ChapterDetail
import app.comment.CommentApi
import app.comment.CommentApiHolder
import commentdata.CommentMapper
import commentdata.ParagraphCommentsCallable
import commentdata.SaveParagraphCommentsAction
import app.book.query.BookCursorTask
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import locator.RepositoryLocator
import com.elritix.data.MapperFunction
import network.ResponseErrorMapper
import paragraph.ChapterParagraphComments
import paragraph.ParagraphCommentCount
import prefetch.ChapterLinks
import prefetch.ChapterRequest
import reader.BookDetailState
import reader.BookInfo
import reader.ChapterDownloadInfo
import app.model.Chapter as ChapterItem
import reader.PendingChapter
import state.LoadingState
import state.ViewState
import com.elritix.data.FunctionAdapter
import java.util.concurrent.TimeUnit
import io.reactivex.internal.functions.Functions

class ReaderViewModel(
    val bookId: Int,
    var loadedCount: Int,
    val autoSubscribe: Boolean
) : ViewModel() {

    /**
     * Set by loadChapter for the title page, or by buildChapterSource for direction 0. Reading it
     * before either has run throws UninitializedPropertyAccessException. currentChapter(), both
     * VIP getters and backward auto-buy preloads all read it.
     */
    lateinit var mCurrentChapter: ReaderChapter
    val chapterDetail: ChapterDetail? get() = if (::mCurrentChapter.isInitialized) mCurrentChapter.detail else null
    var isLocked: Boolean = false
    var isBuffering: Boolean = false

    // Reader display settings
    var displayMode: Int = 0
    var buyerId: Int = 0
    var fontScale: Float = 0f
    var isPaused: Boolean = false
    var readType: Int = 0
    var pageStyle: Int = 0

    var lambdaObserver: LambdaObserver<*>? = null
    var pendingRequest: PendingChapter? = null
    var refreshDisposable: io.reactivex.disposables.Disposable? = null
    var vipActive: Boolean = false
    /**
     * End of free reading time in epoch seconds, compared against currentTimeMillis / 1000.
     */
    var freeTimeEnd: Long = 0L
    var autoBuyEnabled: Boolean = false
    var isMember: Boolean = false
    /** Whether the book has rows on the shelf, as the library observer last saw. */
    var hasComments: Boolean = false
    /** Whether the book's update time differs from its latest chapter's, as the book callback last saw. */
    @set:JvmName("setMemberFlag")
    var member: Boolean = false

    private val accountRepository = RepositoryLocator.accountRepository()
    val unsetValue: Int = -100
    val libraryRepository = RepositoryLocator.libraryRepository()
    val repository = RepositoryLocator.bookRepository()
    val readerRepository = com.elritix.data.StoreRepository(RepositoryLocator.store, 1)
    val commentRepository = RepositoryLocator.commentRepository()
    val dataRepository = RepositoryLocator.dataRepository()
    val readerAdRepository = RepositoryLocator.readerAdRepository()
    val chapterStateSubject = io.reactivex.subjects.BehaviorSubject.create<BookDetailState>()
    val chapterListSubject = io.reactivex.subjects.BehaviorSubject.create<ViewState<*>>()
    val loadingSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val errorSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val stateSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val readingSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    val vipStatusSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()
    val settingsSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    val fontSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    /**
     * Chapters listed here skip the lock check and never fetch a download list.
     */
    val pendingChapterIds = LinkedHashSet<Int>()
    /**
     * Each of these caches holds at most five entries, and the least recently used entry is
     * evicted first.
     */
    val detailCache = LruCache<Int, ReaderChapter>(5)
    val pageInfoCache = LruCache<Int, ChapterParagraphComments>(5)
    val downloadCache = LruCache<String, ChapterDownloadInfo>(5)
    /**
     * Insertion order defines chapter order for getAdjacentChapterIds and getCurrentChapterId.
     */
    val chapterIds = LinkedHashSet<Int>()
    val resumeSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val requestSubject = io.reactivex.subjects.BehaviorSubject.create<Pair<ChapterRequest, Int>>()

    /** The loaded chapters handed to the reader view, as the fragment subscribes to them. */
    val unlockState: io.reactivex.subjects.BehaviorSubject<Pair<ChapterRequest, Int>>
        get() = requestSubject

    /** The read log offered on opening (a chapter to go back to), as the fragment subscribes to it. */
    val readProgress: io.reactivex.subjects.BehaviorSubject<Any>
        get() = resumeSubject

    /** The tort notice's content ids (case 21), as the fragment subscribes to them. */
    val bookState get() = dismissSubject
    /** The catalog load results (case 23), as the fragment subscribes to them. */
    val chapterList get() = chapterListSubject
    /** A chapter's paragraph comments, keyed by chapter (case 26), as the fragment subscribes to them. */
    val giftState get() = errorSubject
    /** The book and its settings (case 22), as the fragment subscribes to them. */
    val commentState get() = chapterStateSubject
    /** The book's load state (case 13), as the fragment subscribes to it. */
    val bookmarkState get() = resetSubject
    /** A purchase unlocked chapters (case 12, sampled), as the fragment subscribes to it. */
    val pageState get() = fontSubject
    /** The same event, announced when the fragment records newly unlocked ids. */
    val unlockedChapterEvents get() = fontSubject
    /** The chapters unlocked for this reader, which skip the lock check. */
    val unlockedChapterIds get() = pendingChapterIds
    /** The free chapter download offer (case 9), as the fragment subscribes to it. */
    val rewardState get() = readTimeSubject
    /** The end of the ad-free time in epoch seconds (case 8), as the fragment subscribes to it. */
    val paymentState get() = bookSubject
    /** An ad-free request's error code and description, as the fragment subscribes to it. */
    val adFreeState get() = adSubject
    /** Whether inline ads show (not a whole-book subscription, no free time), as the fragment subscribes to it. */
    val adFreeChanged get() = selectionSubject
    /** The read chapter ids, as the fragment subscribes to them. */
    val libraryState get() = loadingSubject
    /** The bookmark list's load results, as the fragment subscribes to them. */
    val downloadState get() = adFreeSubject
    /** A book added to the library, as the fragment subscribes to it. */
    val chapterState get() = lastReadSubject
    /** A refresh done (the chapter is asked for again) or its error, as the fragment subscribes to it. */
    val tooltipEvent get() = replySubject
    /** Newly unlocked chapter ids, as the fragment subscribes to them. */
    val menuEvent get() = errorPageSubject

    /** The chapter on screen, as the page's comment tap reads it. */
    fun chapterState(): ReaderChapter = currentChapter()

    /** The book repository, under the names the fragment gives it (its books, chapters and downloads). */
    val bookRepository: com.elritix.data.UserBookRepository get() = repository
    val downloadRepository: com.elritix.data.UserBookRepository get() = repository

    /** The book's downloaded chapter ids, rebuilt from the repository before each download check. */
    val downloadedChapterIds get() = downloadingIds

    /** The signed-in account's coins. */
    val coinBalance: Int get() = RepositoryLocator.store.balanceInfo?.coin ?: 0

    fun clearCache() = clearCaches()

    fun requestChapter(position: Long, chapterId: Int, preload: Boolean) = loadChapterWithDelay(position, chapterId, preload)

    /** Asks for the chapter on screen again without its cached copy, as after an unlock or a purchase. */
    fun reloadChapter() {
        clearCaches()
        requestChapter(0L, mCurrentChapter.chapterId, true)
    }

    /** The book being read, null until it has loaded. */
    fun currentBook() = chapterStateSubject.value?.book

    /** 1 while auto-reading runs, 0 when pages are turned by hand: the read type the read reports send. */
    var autoReadingState: Int
        get() = readType
        set(value) {
            readType = value
        }

    /** The detail of the chapter on screen. */
    val currentDetail get() = chapterDetail

    fun isLastFreeChapter() = isNextChapterVip

    fun isFirstLockedChapter() = isPrevChapterVip
    fun isLastFree() = isNextChapterVip
    fun isFirstLocked() = isPrevChapterVip
    val resetSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val selectionSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    val adFreeSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val downloadSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val disposables = io.reactivex.disposables.CompositeDisposable()
    private val streamDisposables = io.reactivex.disposables.CompositeDisposable()
    val pendingLoads = LinkedHashMap<Long, Any>()
    val commentSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val readChapterIds = LinkedHashSet<Int>()
    val bookmarkSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    val lastReadSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    val adSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    val bookmarkCache = LruCache<Any, Any>(5)
    val dismissSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    /**
     * Construction time in epoch milliseconds.
     */
    val startTime: Long = System.currentTimeMillis()
    val adFreeRepository = RepositoryLocator.adFreeTimeRepository()
    val bookSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val readTimeSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val downloadingIds = LinkedHashSet<Int>()
    val pendingDownloads = ArrayList<Int>()
    val adFreeStatusSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
    val replySubject = io.reactivex.subjects.PublishSubject.create<Any>()
    val errorPageSubject = io.reactivex.subjects.PublishSubject.create<Any>()

    init {
        resetSubject.onNext(LoadingState)
        val settingsFilter = com.elritix.data.FunctionAdapter(androidx.compose.runtime.f1_2(this, 5), 29)
        disposables.add(io.reactivex.internal.operators.observable.ObservableFlatMapSingle(settingsSubject, settingsFilter as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>, false).subscribe())
        startPeriodicRefresh()
        observeReading()
        observeVipStatus()
        val chapterIdSource = repository.observeChapterIds(bookId)
        val emptyConsumer = Functions.emptyConsumer<Any?>()
        val emptyAction = Functions.EMPTY_ACTION
        val withChapterIds = io.reactivex.internal.operators.flowable.FlowableDoOnEach(
            chapterIdSource,
            ReaderRxAdapter(ReaderViewModelCallback(this, 26), 17),
            emptyConsumer,
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
        )
        val emptyIds = emptySet<Int>()
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(emptyIds, "item is null")
        // Falls back to an empty set when the chapter id stream fails
        streamDisposables.add(
            io.reactivex.internal.operators.flowable.FlowableOnErrorReturn(withChapterIds, a3.f_2(emptyIds, 2)).subscribe()
        )
        loadInitialState()
        observeLibraryState()
        observeBookmarks()
        // Fires every 60 seconds.
        val ticker = io.reactivex.Observable.interval(60L, TimeUnit.SECONDS)
        streamDisposables.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                ticker,
                ReaderRxAdapter(ReaderViewModelCallback(this, 19), 5),
                emptyConsumer,
                emptyAction,
                Functions.EMPTY_ACTION
            ).subscribe()
        )
        observeExtendBook()
        loadComments()
        loadAdFreeTime()
        val accountSource = accountRepository.observeAccount()
        streamDisposables.add(
            io.reactivex.internal.operators.flowable.FlowableDoOnEach(
                accountSource,
                com.elritix.data.FunctionAdapter(ReaderViewModelCallback(this, 14), 28),
                emptyConsumer,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
        )
        checkAdFreeTime()
        loadReaderConfig()
    }

    /**
     * Drops the detail and download caches before reloading book, subscribe and reserve state.
     * Paragraph comments and bookmarks stay cached.
     */
    companion object {
        @JvmStatic
        fun reloadBookState(viewModel: ReaderViewModel) {
            viewModel.clearCaches()
            val bookSource = viewModel.loadBook()
            val subscribeSource = viewModel.loadSubscribeSetting()
            val reserveSource = viewModel.loadReserveChapters()
            val combined = io.reactivex.Single.zip(
                bookSource,
                subscribeSource,
                reserveSource,
                ReaderRxAdapter(ReaderStateCombiner(viewModel, 0), 1)
            )
            val delayed = combined.delay(20L, TimeUnit.MILLISECONDS)
            val started = io.reactivex.internal.operators.single.e_2(
                delayed,
                ReaderRxAdapter(ReaderViewModelCallback(viewModel, 16), 2),
                0
            )
            val disposable = io.reactivex.internal.operators.single.SingleDoOnError(
                started,
                ReaderRxAdapter(ReaderViewModelCallback(viewModel, 17), 3),
            ).subscribe()
            viewModel.disposables.add(disposable)
        }
    }

    fun loadChapter(
        chapterId: Int,
        preload: Boolean,
        position: Int,
        direction: Int,
        notifyLoaded: Boolean = true,
        autoUnlock: Boolean = false
    ): io.reactivex.Single<*> {
        // An id of -1 is the title page. It becomes the current chapter at once, and no repository
        // call is made.
        if (chapterId == -1) {
            val titlePage = TitlePageChapter(bookId.toString(), chapterId, getCurrentChapterId())
            mCurrentChapter = titlePage
            val source = io.reactivex.Single.just(titlePage)
            val resultMapper = ChapterLoadAction(this, chapterId, position, direction, 0)
            return io.reactivex.internal.operators.single.SingleMap(
                source,
                com.elritix.data.FunctionAdapter(resultMapper, 22),
            )
        }
        val chapterSource = buildChapterSource(chapterId, direction, preload, autoUnlock)
        val scheduler = Schedulers.io()
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        val subscribed = chapterSource.subscribeOn(scheduler)
        val loadedCallback = ChapterLoadedCallback(this, chapterId, notifyLoaded, position, direction)
        val loaded = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            subscribed,
            com.elritix.data.FunctionAdapter(loadedCallback, 23),
        )
        val resultMapper = ChapterLoadAction(this, chapterId, position, direction, 1)
        val mapped = io.reactivex.internal.operators.single.SingleDoOnError(
            loaded,
            com.elritix.data.FunctionAdapter(resultMapper, 24),
        )
        return io.reactivex.internal.operators.single.SingleMap(
            mapped,
            com.elritix.data.FunctionAdapter(androidx.compose.runtime.f1_2(4), 25),
        )
    }

    fun observeLibraryState() {
        val source = libraryRepository.observeInLibrary(bookId)
        val emptyConsumer = Functions.emptyConsumer<Any?>()
        val disposable = io.reactivex.internal.operators.flowable.FlowableDoOnEach(
            source,
            ReaderRxAdapter(ReaderBookCallback(this, 0), 26),
            emptyConsumer,
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(disposable)
    }

    fun observeExtendBook() {
        val store = repository.store
        val localData = store.localData
        val userId = store.currentUserId()
        val dao = (localData.databaseProvider.instance as AppDatabase).extendBookDao()
        // Bind indexes are 1-based and follow the order of the ? marks: bookId first, then uid.
        val query = androidx.room.RoomSQLiteQuery.acquire("select * from extend_book where bookId=? and uid = ?", 2)
        query.bindLong(1, bookId.toLong())
        query.bindLong(2, userId.toLong())
        val rows = androidx.room.RxRoom.createFlowable(dao.target as androidx.room.RoomDatabase, arrayOf("extend_book"), BookCursorTask(dao, query, 1))
        val mapped = io.reactivex.internal.operators.flowable.FlowableMap(
            rows,
            com.elritix.data.DataFunction(com.elritix.data.ModelMapper3(2), 21)
        )
        val emptyConsumer = Functions.emptyConsumer<Any?>()
        val disposable = io.reactivex.internal.operators.flowable.FlowableDoOnEach(
            mapped,
            com.elritix.data.FunctionAdapter(ReaderViewModelCallback(this, 2), 13),
            emptyConsumer,
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(disposable)
    }

    /**
     * Returns the previous and next ids for a chapter from the ordered id set. An id of -1 is the
     * title page and yields (null, first id); an id of 0 stands for the first chapter. With ids
     * [10, 11, 12]: 10 gives (-1, 11), 11 gives (10, 12), and 12 gives (11, null). Unknown ids or
     * an empty set give (null, null). The index lookups are linear in the set size.
     */
    @Synchronized
    fun getAdjacentChapterIds(chapterId: Int): Pair<Int?, Int?> {
        var prevId: Int? = null
        var nextId: Int? = null
        if (chapterIds.isNotEmpty()) {
            if (chapterId == -1) {
                return Pair(null, chapterIds.first())
            }
            val index = chapterIds.indexOf(if (chapterId == 0) chapterIds.first() else chapterId)
            if (index >= 0) {
                // -1 marks the title page in front of the first chapter
                prevId = if (index == 0) -1 else chapterIds.elementAt(index - 1)
                if (index < chapterIds.size - 1) {
                    nextId = chapterIds.elementAt(index + 1)
                }
            }
        }
        return Pair(prevId, nextId)
    }

    fun preloadChapter(chapterId: Int, direction: Int) {
        val composite = disposables
        // Same title-page shortcut as in loadChapter, except that the current chapter is not
        // replaced.
        if (chapterId == -1) {
            val titlePage = TitlePageChapter(bookId.toString(), chapterId, getCurrentChapterId())
            val source = io.reactivex.Single.just(titlePage)
            val mapper = EmptyChapterMapper(this, chapterId, direction, titlePage)
            composite.add(
                io.reactivex.internal.operators.single.SingleMap(source, ReaderRxAdapter(mapper, 15)).subscribe()
            )
            return
        }
        // Auto-buy is passed on as the preload flag, which buildChapterSource turns into the
        // unlock flag. This return keeps a backward preload from asking for an unlock of a VIP
        // previous chapter while no free time is running.
        if (autoBuyEnabled && direction == -1) {
            val detail = currentChapter().detail
            if (detail != null) {
                val prevChapter = detail.prevChapter
                if (prevChapter != null && prevChapter.vip == 1 && !isFreeTimeActive()) {
                    return
                }
            }
        }
        val chapterSource = buildChapterSource(chapterId, direction, autoBuyEnabled, false)
        val scheduler = Schedulers.io()
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        val subscribed = chapterSource.subscribeOn(scheduler)
        val handler = ChapterLoadedHandler(chapterId, direction, 0, this)
        composite.add(
            io.reactivex.internal.operators.single.SingleDoOnSuccess(subscribed, ReaderRxAdapter(handler, 16)).subscribe()
        )
    }

    fun loadInitialState() {
        val bookSource = loadBook()
        val subscribeSource = loadSubscribeSetting()
        val reserveSource = loadReserveChapters()
        val combined = io.reactivex.Single.zip(
            bookSource,
            subscribeSource,
            reserveSource,
            ReaderRxAdapter(ReaderStateCombiner(this, 1), 6)
        )
        val started = io.reactivex.internal.operators.single.e_2(
            combined,
            ReaderRxAdapter(ReaderViewModelCallback(this, 20), 7),
            0
        )
        val withError = io.reactivex.internal.operators.single.SingleDoOnError(
            started,
            ReaderRxAdapter(ReaderViewModelCallback(this, 21), 8),
        )
        val withSuccess = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            withError,
            ReaderRxAdapter(ReaderViewModelCallback(this, 22), 9),
        )
        val disposable = io.reactivex.internal.operators.single.f_2(
            withSuccess,
            ReaderRxAdapter(ReaderViewModelCallback(this, 23), 10)
        ).subscribe()
        disposables.add(disposable)
    }

    /**
     * Disposes the loaders' subscriptions and clears the caches, then starts the loaders again.
     * refreshDisposable is never added to the composite, so it is disposed on its own, here and in
     * onCleared.
     */
    fun reload() {
        refreshDisposable?.dispose()
        val composite = disposables
        composite.clear()
        clearCaches()
        pageInfoCache.evictAll()
        bookmarkCache.evictAll()
        resetSubject.onNext(LoadingState)
        val settingsFilter = com.elritix.data.FunctionAdapter(androidx.compose.runtime.f1_2(this, 5), 29)
        composite.add(io.reactivex.internal.operators.observable.ObservableFlatMapSingle(settingsSubject, settingsFilter as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>, false).subscribe())
        loadInitialState()
        observeLibraryState()
        startPeriodicRefresh()
        observeReading()
        observeVipStatus()
        observeBookmarks()
        observeExtendBook()
        loadComments()
        loadAdFreeTime()
        checkAdFreeTime()
        loadReaderConfig()
    }

    fun observeBookmarks() {
        val userId = RepositoryLocator.userId()
        val dao = (readerRepository.store.localData.databaseProvider.instance as AppDatabase).bookmarkDao()
        // Bookmarks come newest first, ordered by createTime.
        val query = androidx.room.RoomSQLiteQuery.acquire("select * from bookmark where bookId=? and userId=? order by createTime desc", 2)
        query.bindLong(1, bookId.toLong())
        query.bindLong(2, userId.toLong())
        val rows = androidx.room.RxRoom.createFlowable(dao.database, arrayOf("bookmark"), com.moloco.sdk.acm.db.b_2(3, dao, query))
        val mapped = io.reactivex.internal.operators.flowable.FlowableMap(
            rows,
            com.elritix.data.DataTransform(com.elritix.data.ModelMapper(4), 14)
        )
        val subscribed = mapped.subscribeOn(Schedulers.io())
        val emptyConsumer = Functions.emptyConsumer<Any?>()
        val withNext = io.reactivex.internal.operators.flowable.FlowableDoOnEach(
            subscribed,
            com.elritix.data.FunctionAdapter(ReaderViewModelCallback(this, 9), 18),
            emptyConsumer,
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
        )
        val disposable = io.reactivex.internal.operators.flowable.FlowableDoOnEach(
            withNext,
            emptyConsumer,
            com.elritix.data.FunctionAdapter(ReaderViewModelCallback(this, 10), 19),
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(disposable)
    }

    /**
     * The VIP flag sent out is true when the chapter is locked or the reader is a member.
     */
    fun publishState(locked: Boolean) {
        chapterListSubject.onNext(ViewState(LoadingState, null))
        vipStatusSubject.onNext(locked || isMember)
    }

    fun loadReadLog(chapterId: Int) {
        // Guests have no read log, so nothing is requested.
        if (RepositoryLocator.userId() <= 0) {
            return
        }
        val request: io.reactivex.Single<ReadLogModel> = repository.store.remote.api.getReadLog(bookId)
        val transformer = FunctionAdapter(androidx.media3.exoplayer.newEmptyCollection(request, request, "it"), 7)
        val resolved = io.reactivex.internal.operators.single.e_2(request, transformer, 1)
        val mapped = io.reactivex.internal.operators.single.SingleMap(
            resolved,
            com.elritix.data.DataMapperFunction(com.elritix.data.ModelMapper3(14), 7),
        )
        val filtered = mapped.filter(ReaderRxAdapter(ChapterIdPredicate(chapterId, 2), 12))
        val emptyConsumer = Functions.emptyConsumer<Any?>()
        val withSuccess = filtered.doAfterSuccess(ReaderRxAdapter(ReaderViewModelCallback(this, 25), 13))
        val errorConsumer = Functions.ON_ERROR_MISSING
        val emptyAction = Functions.EMPTY_ACTION
        val observer = MaybeCallbackObserver<Any?>(emptyConsumer, errorConsumer, emptyAction)
        withSuccess.subscribe(observer)
        disposables.add(observer)
    }

    fun loadSubscribeSetting(): io.reactivex.Single<Boolean> {
        // Guests get true without a request, and the same rule holds in loadReserveChapters.
        if (RepositoryLocator.userId() <= 0) {
            return io.reactivex.Single.just(true)
        }
        val request = repository.fetchAutoSubscribe(bookId)
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            request,
            ReaderRxAdapter(ReaderViewModelCallback(this, 29), 21),
        )
        val mapped = io.reactivex.internal.operators.single.SingleMap(
            saved,
            ReaderRxAdapter(androidx.compose.runtime.f1_2(7), 22),
        )
        return io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, null, true) as io.reactivex.Single<Boolean>
    }

    /**
     * lambdaObserver always holds the most recent end-of-ad-free timer, which fires after the
     * given number of seconds. The previous observer is handed to the composite before it is
     * replaced.
     */
    fun scheduleAdFreeEnd(seconds: Long) {
        val observer = lambdaObserver
        val composite = disposables
        if (observer != null) {
            composite.remove(observer)
        }
        val timer = io.reactivex.Observable.timer(seconds, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
        val emptyConsumer = Functions.emptyConsumer<Any?>()
        val emptyAction = Functions.EMPTY_ACTION
        val disposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            timer,
            com.elritix.data.FunctionAdapter(ReaderViewModelCallback(this, 12), 21),
            emptyConsumer,
            emptyAction,
            Functions.EMPTY_ACTION
        ).subscribe()
        lambdaObserver = disposable as LambdaObserver<*>
        composite.add(disposable)
    }

    /**
     * Bumps the comment count of one paragraph in the cached chapter data, or adds that paragraph
     * with a count of 1. Example: counts [(3, 2)] become [(3, 3)] for paragraph 3, and [(3, 2),
     * (5, 1)] for paragraph 5. Without cached data, a new record holding only that paragraph is
     * saved. The cache itself is not written here; the result goes through
     * SaveParagraphCommentsAction.
     */
    fun updateReadCount(chapterId: Int, paragraphId: Int) {
        val cached = pageInfoCache.get(chapterId)
        val updated: ChapterParagraphComments
        if (cached != null) {
            val counts = cached.paragraphs
            val list = if (counts.indexOfFirst { it.paragraphId == paragraphId } >= 0) {
                counts.map {
                    if (it.paragraphId == paragraphId) {
                        ParagraphCommentCount(it.paragraphId, it.count + 1, it.mine)
                    } else {
                        it
                    }
                }
            } else {
                counts.toMutableList().apply {
                    // A new entry is marked as mine when the reader bought the book.
                    add(ParagraphCommentCount(paragraphId, 1, isBuyerOfBook()))
                }
            }
            updated = cached.copy(paragraphs = list)
        } else {
            updated = ChapterParagraphComments(
                0,
                listOf(ParagraphCommentCount(paragraphId, 1, isBuyerOfBook())),
                emptyList()
            )
        }
        val userId = RepositoryLocator.userId()
        val save = SaveParagraphCommentsAction(commentRepository, bookId, chapterId, updated, userId)
        val completable = io.reactivex.internal.operators.completable.CompletableFromAction(save).subscribeOn(Schedulers.io())
        val disposable = completable.doOnComplete(ChapterAction(this, chapterId, 2)).subscribe()
        disposables.add(disposable)
    }

    /**
     * refreshDisposable is not part of the composite, so it is disposed separately. The download
     * bookkeeping and the pending request are dropped as well.
     */
    override fun onCleared() {
        refreshDisposable?.dispose()
        disposables.clear()
        streamDisposables.clear()
        clearCaches()
        pageInfoCache.evictAll()
        bookmarkCache.evictAll()
        downloadingIds.clear()
        pendingDownloads.clear()
        lambdaObserver?.dispose()
        pendingRequest = null
    }

    fun addToLibrary() {
        val completable = libraryRepository.addToLibrary(bookId).subscribeOn(Schedulers.io())
        val disposable = completable
            .doOnError(ReaderRxAdapter(ReaderBookCallback(this, 2), 24))
            .doOnComplete(ReaderAction(this, 1))
            .subscribe()
        disposables.add(disposable)
    }

    fun observeReading() {
        val observed = readingSubject.observeOn(Schedulers.io())
        val emptyConsumer = Functions.emptyConsumer<Any?>()
        val emptyAction = Functions.EMPTY_ACTION
        val disposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            observed,
            ReaderRxAdapter(ReaderViewModelCallback(this, 15), 0),
            emptyConsumer,
            emptyAction,
            Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(disposable)
    }

    fun observeVipStatus() {
        val vipFilter = com.elritix.data.FunctionAdapter(ReaderViewModelCallback(this, 7), 16)
        val filtered = io.reactivex.internal.operators.observable.ObservableFlatMapSingle(vipStatusSubject, vipFilter as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>, false)
        val emptyConsumer = Functions.emptyConsumer<Any?>()
        val emptyAction = Functions.EMPTY_ACTION
        val disposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            filtered,
            com.elritix.data.FunctionAdapter(ReaderViewModelCallback(this, 8), 17),
            emptyConsumer,
            emptyAction,
            Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(disposable)
    }

    fun clearCaches() {
        detailCache.evictAll()
        downloadCache.evictAll()
    }

    /**
     * Null until chapterStateSubject holds a value.
     */
    fun getBookInfo(): BookInfo? {
        val state = chapterStateSubject.value
        if (state != null) {
            return state.info
        }
        return null
    }

    fun currentChapter(): ReaderChapter = mCurrentChapter

    /** Whether the book is on the user's shelf (its library rows, ReaderBookCallback kind 0). */
    val isInBookshelf: Boolean
        get() = hasComments

    /** The book's chapters (their ids, in order), as the download counts them. */
    val chapters get() = chapterIds

    /** The chapter downloads asked for and not yet done. */
    val downloadTasks get() = pendingDownloads

    /** A chapter the reader is told was unlocked (ChapterResultMapper), for the catalog's lock marks. */
    val catalogState get() = bookmarkSubject

    /** The reading-time report's stream, which the fragment keeps subscribed. */
    val reportState get() = readingSubject

    /** Loads the book state again (after the balance changed). */
    fun refresh() = reload()

    /** Leaving the reader offers to add the book to the shelf while it is not there. */
    val addToLibrary: Boolean
        get() = !isInBookshelf

    /** The chapter on screen is the book's last one. */
    val chapterEnd: Boolean
        get() = mCurrentChapter.detail != null && mCurrentChapter.nextChapterId == null

    /** The books recommended when leaving the reader, once loaded (loadReaderConfig). */
    var exitRecommendBooks: app.model.ExitReaderRecommend?
        get() = pendingRequest
        set(value) {
            pendingRequest = value
        }

    /** The user's VIP level, as the book's subscription gives it. */
    var vipLevel = 0

    /** Another user signed in: the book's state is loaded again for them. */
    fun onUserChanged() = reloadBookState(this)

    /** The chapters the user bought (their ids, as the book's subscription lists them). */
    val purchasedChapterIds get() = pendingChapterIds

    /** The user never read the book before (no place kept for it). */
    val isFirstRead: Boolean
        get() = (chapterStateSubject.value?.extension?.chapterId ?: 0) == 0

    /** Where the rewarded ad-free time is kept, and its timer. */
    val adRepository get() = readerAdRepository
    fun startAdFreeTimer(seconds: Long) = scheduleAdFreeEnd(seconds)

    /** The chapters' comments by chapter id, as the comment dialogs read and patch them. */
    val paragraphCommentMap get() = pageInfoCache

    /**
     * Loads a chapter's comments (from the cache, or again from the server when [refresh] is
     * set): the name the page listener and the chapter loader call loadParagraphComments by.
     */
    fun saveReadProgress(chapterId: Int, refresh: Boolean) = loadParagraphComments(chapterId, refresh)

    /** Loads a chapter's comments again (after a comment was posted or deleted). */
    fun refreshChapterComments(chapterId: Int, refresh: Boolean) = loadParagraphComments(chapterId, refresh)

    fun currentChapterId(): Int = getCurrentChapterId()

    /** The load of the chapter a book opens at (its saved chapter and place; auto-buy as the preload flag). */
    fun buildChapterLoader(chapterId: Int, preload: Boolean, position: Int, direction: Int) =
        loadChapter(chapterId, preload, position, direction)

    /** The whole book is unlocked (its subscription is on). */
    val allUnlocked: Boolean
        get() = vipActive

    /** The user is a member (ads and locks do not apply). */
    val isVipUser: Boolean
        get() = isMember

    /** When the reader's offers were last shown. */
    val popupRecorder = PopupRecorder(RepositoryLocator.store.preferences)

    /** Loads a neighbour chapter ahead of the page turn (-1 the previous, 1 the next). */
    fun requestChapterByPage(chapterId: Int, direction: Int) = preloadChapter(chapterId, direction)

    /** The current chapter, as the reader's fragment and listeners read it. */
    val currentChapter: ReaderChapter
        get() = mCurrentChapter

    /**
     * Returns the first id in chapterIds, then the book state's chapterId, then 0.
     * getAdjacentChapterIds treats 0 as the first chapter.
     */
    fun getCurrentChapterId(): Int {
        if (chapterIds.isNotEmpty()) {
            return chapterIds.first()
        }
        val state = chapterStateSubject.value
        if (state != null) {
            return state.extension.chapterId
        }
        return 0
    }

    fun loadComments() {
        // Comments always come from the first page, with sort 0.
        val page = 1
        val apiHolder = (commentRepository.client as io.ktor.client.plugins.api.c).b as CommentApiHolder
        val sort = 0
        val request: io.reactivex.Single<PaginationModel<CommentModel>> =
            (apiHolder.serviceFactory.u(CommentApi::class.java) as CommentApi)
                .getComments(bookId, page, 2, 0, 1, null, null, 1, 1, sort)
        val transformer = FunctionAdapter(androidx.media3.exoplayer.newEmptyCollection(request, request, "it"), 7)
        val resolved = io.reactivex.internal.operators.single.e_2(request, transformer, 1)
        val mapped = io.reactivex.internal.operators.single.SingleMap(
            resolved,
            MapperFunction(CommentMapper(2), 19),
        )
        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            mapped,
            ReaderRxAdapter(ReaderViewModelCallback(this, 18), 4),
        ).subscribe()
        disposables.add(disposable)
    }

    fun loadBook(): io.reactivex.Single<*> {
        val repo = repository
        val id = bookId
        val book = repo.getBook(id, false)
        val mapped = io.reactivex.internal.operators.single.SingleMap(
            book,
            com.elritix.data.DataMapperFunction(com.elritix.data.BookMapper(repo, id, 3), 13),
        )
        return io.reactivex.internal.operators.single.SingleDoOnSuccess(
            mapped,
            ReaderRxAdapter(ReaderBookCallback(this, 1), 23),
        )
    }

    fun loadAdFreeTime() {
        val request: io.reactivex.Single<BookAdFreeTimeModel> = adFreeRepository.store.remote.api.getBookAdFreeTime(bookId)
        val transformer = FunctionAdapter(androidx.media3.exoplayer.newEmptyCollection(request, request, "it"), 7)
        val resolved = io.reactivex.internal.operators.single.e_2(request, transformer, 1)
        val mapped = io.reactivex.internal.operators.single.SingleMap(
            resolved,
            com.elritix.data.DataTransform(com.elritix.data.ModelMapper(6), 18),
        )
        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            mapped,
            com.elritix.data.FunctionAdapter(ReaderViewModelCallback(this, 11), 20),
        ).subscribe()
        disposables.add(disposable)
    }

    /**
     * Builds the load for one chapter as a pair of chapter detail and download info. A cached
     * chapter with non-blank content is reused. On a miss, a placeholder with previous and next
     * ids takes the cache slot first. A miss always emits a ChapterRequest on requestSubject. A
     * hit emits one only when download info is still needed.
     */
    fun buildChapterSource(
        chapterId: Int,
        direction: Int,
        preload: Boolean,
        autoUnlock: Boolean
    ): io.reactivex.Single<*> {
        val cache = detailCache
        val cached = cache.get(chapterId)
        val chapterList = chapterListSubject.value
        var chapterStatus: Int? = null
        if (chapterList != null) {
            @Suppress("UNCHECKED_CAST")
            val items = chapterList.data as List<ChapterItem>?
            if (items != null) {
                val item = items.firstOrNull { it.id == chapterId }
                chapterStatus = item?.status
            }
        }
        val downloadEnabled = RepositoryLocator.isChapterDownloadEnabled()
        val unlocked = pendingChapterIds
        // The download list is fetched only when all of these hold: downloads are enabled, the
        // chapter is not in pendingChapterIds, its listed status is unknown or 1, the id is not 0,
        // and auto-buy is off.
        val fetchDownloads = downloadEnabled && !unlocked.contains(chapterId) &&
            (chapterStatus == null || chapterStatus == 1) && chapterId != 0 && !autoBuyEnabled
        // Download info is cached under the chapter id as a string, for at most five chapters.
        val downloadInfo = downloadCache.get(chapterId.toString())
        val detail = cached?.detail
        val id = bookId
        val requests = requestSubject
        // Blank content counts as a miss, so an empty body is requested again rather than shown.
        if (cached != null && detail != null && !detail.content.isBlank()) {
            if (fetchDownloads && downloadInfo == null) {
                val links = ChapterLinks(chapterId, cached.prevChapterId, cached.nextChapterId)
                val request = ChapterRequest(chapterId, -1, direction, autoUnlock, links)
                requests.onNext(Pair(request, detail.chapterCode))
            }
        } else {
            var prevId = cached?.prevChapterId
            var nextId = cached?.nextChapterId
            if (cached?.prevChapterId == null) {
                prevId = getAdjacentChapterIds(chapterId).first
            }
            if (cached?.nextChapterId == null) {
                nextId = getAdjacentChapterIds(chapterId).second
            }
            val placeholder = ChapterPlaceholder(chapterId, prevId, id.toString(), nextId)
            // Only direction 0 replaces the current chapter; preloads in either direction leave it
            // alone.
            if (direction == 0) {
                mCurrentChapter = placeholder
            }
            // The placeholder keeps the adjacent ids resolved here, so the next call for this
            // chapter reads them from the cache instead of the id list.
            cache.put(chapterId, placeholder)
            val links = ChapterLinks(chapterId, prevId, nextId)
            val request = ChapterRequest(chapterId, -1, direction, autoUnlock, links)
            // A fresh request carries 0 as its code, while the cached branch above passes the
            // chapter's own chapterCode.
            requests.onNext(Pair(request, 0))
        }
        val current = cache.get(chapterId)
        val repo = repository
        val chapterSource: io.reactivex.Single<*>
        // Cached detail is reused only once loadedCount is positive. While it is 0, every call
        // goes to the repository.
        if (current?.detail?.content.isNullOrBlank() == false && loadedCount > 0) {
            chapterSource = io.reactivex.Single.just(current)
        } else {
            val unlockChapter = preload || autoBuyEnabled
            // The lock check is skipped when VIP is active or the chapter is in pendingChapterIds.
            val checkLocked = !(vipActive || unlocked.contains(chapterId))
            // A readType of 0 is reported as "read"; any other value is reported as
            // "auto_reading".
            val type = if (readType == 0) "read" else "auto_reading"
            // Id 0 stands for the first chapter (getAdjacentChapterIds): the chapter store keeps it under
            // its own id, so the first id of the catalog is asked for once the catalog is known.
            val readId = if (chapterId == 0) chapterIds.firstOrNull() ?: 0 else chapterId
            val loader = com.elritix.data.ChapterReadCallable(repo, bookId, readId, checkLocked, unlockChapter, type)
            val subscribed = io.reactivex.Single.defer(loader as java.util.concurrent.Callable<io.reactivex.SingleSource<Any>>).subscribeOn(Schedulers.io())
            val transformer = FunctionAdapter(ResponseErrorMapper(16), 7)
            val resolved = io.reactivex.internal.operators.single.e_2(subscribed, transformer, 1)
            // A locked chapter comes with the server's unlock info (its price, the balance) for its unlock page.
            @Suppress("UNCHECKED_CAST")
            val priced = (resolved as io.reactivex.Single<Any>).flatMap { result ->
                if ((result as? app.model.ChapterResult)?.locked != true) io.reactivex.Single.just(result)
                else (repo.getChapterPrice(bookId, chapterId) as io.reactivex.Single<Any>).map {
                    com.facebook.appevents.i_2.Q(result, it as com.elritix.data.network.model.ChapterSubscribeInfoModel)
                }
            }
            chapterSource = io.reactivex.internal.operators.single.e_2(
                priced,
                com.elritix.data.FunctionAdapter(ChapterCallback(this, chapterId, 0), 7),
                2
            )
        }
        val downloadSource: io.reactivex.Single<*>
        if (!fetchDownloads) {
            downloadSource = io.reactivex.Single.just(ChapterDownloadInfo(emptyList(), 0, 0, 0))
        } else if (downloadInfo != null) {
            downloadSource = io.reactivex.Single.just(downloadInfo)
        } else {
            val request: io.reactivex.Single<ChapterDownloadListModel> =
                repo.store.remote.api.getChapterDownloadList(id, chapterId)
            val mapped = io.reactivex.internal.operators.single.SingleMap(
                request,
                com.elritix.data.DataMapperFunction(com.elritix.data.ModelMapper3(19), 14),
            )
            val stored = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                mapped,
                com.elritix.data.FunctionAdapter(ChapterCallback(this, chapterId, 2), 6),
            )
            downloadSource = io.reactivex.internal.operators.single.SingleOnErrorReturn(
                stored,
                null,
                ChapterDownloadInfo(emptyList(), 0, 0, 0)
            )
        }
        return io.reactivex.Single.zip(chapterSource, downloadSource, ReaderRxAdapter(ChapterPairZipper(0), 20))
    }

    /**
     * The position is narrowed to Int, so values beyond the Int range wrap. Direction 0 lets a
     * placeholder become the current chapter.
     */
    /** Opens a chapter at a position (the catalog's and the bookmarks' form of [loadChapterWithDelay]). */
    fun loadChapter(position: Long, chapterId: Int, preload: Boolean) = loadChapterWithDelay(position, chapterId, preload)

    fun loadChapterWithDelay(position: Long, chapterId: Int, preload: Boolean) {
        disposables.add(loadChapter(chapterId, preload, position.toInt(), 0).subscribe())
    }

    fun loadReaderConfig() {
        val channel = RepositoryLocator.channel().toInt()
        val repo = repository
        val task = com.elritix.data.BookTaskCallable(repo, bookId, channel, 1)
        val subscribed = io.reactivex.Single.fromCallable(task).flatMap { it as io.reactivex.SingleSource<*> }.subscribeOn(Schedulers.io())
        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            subscribed,
            com.elritix.data.FunctionAdapter(ReaderViewModelCallback(this, 13), 27),
        ).subscribe()
        disposables.add(disposable)
    }

    fun loadReserveChapters(): io.reactivex.Single<Boolean> {
        if (RepositoryLocator.userId() <= 0) {
            return io.reactivex.Single.just(true)
        }
        val request: io.reactivex.Single<PaginationModel<ReserveChapterModel>> =
            repository.store.remote.api.getReserveChapters(bookId)
        val transformer = FunctionAdapter(androidx.media3.exoplayer.newEmptyCollection(request, request, "it"), 7)
        val resolved = io.reactivex.internal.operators.single.e_2(request, transformer, 1)
        val mapped = io.reactivex.internal.operators.single.SingleMap(
            resolved,
            com.elritix.data.DataMapperFunction(com.elritix.data.ModelMapper3(21), 17),
        )
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            mapped,
            ReaderRxAdapter(ReaderViewModelCallback(this, 28), 18),
        )
        val result = io.reactivex.internal.operators.single.SingleMap(
            saved,
            ReaderRxAdapter(androidx.compose.runtime.f1_2(6), 19),
        )
        return io.reactivex.internal.operators.single.SingleOnErrorReturn(result, null, true) as io.reactivex.Single<Boolean>
    }

    /**
     * Blank content is swapped for a fixed message so the page is never empty. In display modes 1
     * and 2, every U+3000 and U+0020 space is removed.
     */
    fun formatContent(content: String): String {
        var text = content
        if (text.isBlank()) {
            text = "Content is empty, please report the error to us."
        }
        val mode = displayMode
        return if (mode in 1..2) text.replace(Regex("[\\u3000\\u0020]*"), "") else text
    }

    /**
     * The ad-free end is stored per user and book, in seconds of server time, and 0 means none.
     * Example: with a stored value of 1000 and an adjusted now of 940, this publishes true and
     * schedules the end 60 seconds later. At 1001 it publishes false.
     */
    fun checkAdFreeTime() {
        val store = readerAdRepository.store
        val preferences = store.preferences
        val userId = store.currentUserId()
        val freeTime = preferences.getLong("${userId}_reader_ad_free_time_$bookId")
        val status = adFreeStatusSubject
        if (freeTime == 0L) {
            status.onNext(false)
            return
        }
        // Local seconds corrected by the server offset, compared with the stored end. Equality
        // still counts as active, with a zero-second timer.
        val elapsed = System.currentTimeMillis() / 1000 - RepositoryLocator.serverTimeOffset()
        if (elapsed <= freeTime) {
            status.onNext(true)
            scheduleAdFreeEnd(freeTime - elapsed)
            return
        }
        status.onNext(false)
    }

    /**
     * A guest (user id 0) or an unset buyerId is never the buyer.
     */
    fun isBuyerOfBook(): Boolean =
        buyerId != 0 && RepositoryLocator.userId() != 0 && buyerId == RepositoryLocator.userId()

    /** Whether the signed-in user wrote this book: buyerId holds the book's authorId (BookStateUpdater), so this is [isBuyerOfBook] under the gesture listener's name. */
    fun isAuthor(): Boolean = isBuyerOfBook()

    /**
     * The comparison is strictly greater, so free time is over at the stored second itself.
     */
    fun isFreeTimeActive(): Boolean = freeTimeEnd > System.currentTimeMillis() / 1000L

    /**
     * True when the current chapter is VIP and the previous chapter is either absent or free, so
     * it marks the first VIP chapter of a run rather than a VIP previous chapter. For example, a
     * current chapter with vip 1 and a previous one with vip 0 gives true, while a previous one
     * with vip 1 gives false.
     */
    val isPrevChapterVip: Boolean
        get() {
            val detail = mCurrentChapter.detail
            if (detail != null && detail.vip == 1) {
                if (mCurrentChapter.detail?.prevChapter != null) {
                    val current = mCurrentChapter.detail ?: return false
                    val prevChapter = current.prevChapter
                    if (prevChapter == null || prevChapter.vip != 0) {
                        return false
                    }
                }
                return true
            }
            return false
        }

    /**
     * True only at a free-to-VIP boundary, where the current chapter has vip 0 and the next one
     * has vip 1. A missing detail or a missing next chapter gives false.
     */
    val isNextChapterVip: Boolean
        get() {
            val detail = mCurrentChapter.detail
            if (detail != null && detail.vip == 0) {
                val current = mCurrentChapter.detail
                if (current != null) {
                    val nextChapter = current.nextChapter
                    if (nextChapter != null && nextChapter.vip == 1) {
                        return true
                    }
                }
            }
            return false
        }

    fun loadParagraphComments(chapterId: Int, refresh: Boolean) {
        val userId = RepositoryLocator.userId()
        val task = ParagraphCommentsCallable(commentRepository, bookId, chapterId, userId, refresh)
        val subscribed = io.reactivex.Single.fromCallable(task).flatMap { it as io.reactivex.SingleSource<*> }.subscribeOn(Schedulers.io())
        val transformer = FunctionAdapter(ResponseErrorMapper(16), 7)
        val resolved = io.reactivex.internal.operators.single.e_2(subscribed, transformer, 1)
        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            resolved,
            com.elritix.data.FunctionAdapter(ChapterCallback(this, chapterId, 1), 26),
        ).subscribe()
        disposables.add(disposable)
    }

    /**
     * Disposes any earlier refresh first, so only one refresh stream is held. The result is kept
     * in refreshDisposable rather than added to disposables.
     */
    fun startPeriodicRefresh() {
        refreshDisposable?.dispose()
        val repo = repository
        val emitter = androidx.work.impl.utils.h_2(repo, bookId, 2)
        val source = io.reactivex.Flowable.create(emitter, io.reactivex.BackpressureStrategy.MISSING).subscribeOn(Schedulers.io())
        val emptyConsumer = Functions.emptyConsumer<Any?>()
        refreshDisposable = io.reactivex.internal.operators.flowable.FlowableDoOnEach(
            source,
            ReaderRxAdapter(ReaderViewModelCallback(this, 24), 11),
            emptyConsumer,
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
        ).subscribe()
    }

    /** The chapter on screen once loaded: leaving then first asks the page's exit popups. */
    val pendingBackPress get() = chapterDetail

    /** The bookmark list's jump: a bookmark keeps its place as an Int. */
    fun loadChapterWithDelay(position: Int, chapterId: Int, preload: Boolean) =
        loadChapterWithDelay(position.toLong(), chapterId, preload)

    /** The book being read, under the names the shelf and detail events read its status by. */
    val currentSelection get() = currentBook()
    fun getCurrentChapter() = currentBook()

    /** The chapter on screen, whose bookmarks the bookmark list keeps. */
    val bookInfo get() = mCurrentChapter

    /** The reader's auto-unlock choice: the unlock dialog sends it (ReaderGroupCallback), the chapter loader reads it. */
    val autoUnlockSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
    /** The same choice as the fragment subscribes to it. */
    val autoUnlockState get() = autoUnlockSubject
    /** The book's catalog as a load result (the chapter list's subject), whose chapters the batch unlock walks. */
    @Suppress("UNCHECKED_CAST")
    val catalogSubject get() = chapterListSubject as io.reactivex.subjects.BehaviorSubject<state.Resource<List<ChapterItem>>>
    /** The reader config load result (its data an Int setting), as the chapter loader reads it. */
    val configSubject = io.reactivex.subjects.BehaviorSubject.create<state.Resource<*>>()
    /** The last chapter status seen per book. */
    val chapterStateCache = LruCache<Int, app.billing.ChapterStatus>(5)
    /** The auto-unlock switch's changes from the settings panel, into the same choice. */
    val autoUnlockChanges get() = autoUnlockSubject

    /**
     * Loads the book's catalog (refresh asks the server again): ReaderStateHandler kind 7 fetches
     * it and links the cached chapters, kind 8 sends each result to the catalog's subscribers.
     */
    fun loadCatalog(refresh: Boolean) {
        val catalog = ReaderStateHandler(this, 7).invoke(refresh) as io.reactivex.Single<*>
        disposables.add(
            catalog.subscribeOn(Schedulers.io()).subscribe({ ReaderStateHandler(this, 8).invoke(it) }, {})
        )
    }

    /** The chapter state of each page the reader selects (see [PageStates]). */
    val pageStates = PageStates()

    /**
     * The reader numbers its pages within the chapter on screen, so a page position (none below 0)
     * stands for the chapter of the page the reader view shows ([shownChapterId]), as the detail
     * cache holds it; before any is shown, or when it is no longer cached, the current chapter.
     */
    inner class PageStates {
        /** The chapter of the page on screen, set by the reader view as it shows a page. */
        var shownChapterId: Int? = null

        operator fun get(position: Int): ReaderChapter? {
            if (position < 0 || !::mCurrentChapter.isInitialized) return null
            return shownChapterId?.let { detailCache[it] } ?: detailCache[mCurrentChapter.chapterId] ?: mCurrentChapter
        }
    }

    /** The current chapter under the name the page selection sets it by (null before the first load). */
    var currentChapterState: ReaderChapter?
        get() = if (::mCurrentChapter.isInitialized) mCurrentChapter else null
        set(value) {
            if (value != null) mCurrentChapter = value
        }

    /** The laid-out pages of the loaded chapter last selected. */
    var currentChapterPages: app.ui.shared.ResultProvider? = null

    /** The id of the chapter whose page was last selected ([unsetValue] before any). */
    var selectedChapterId: Int = unsetValue

    /** Batch unlock switch and the epoch second from which it is allowed. */
    var unlockDisabled: Boolean = false
    var unlockAvailableAt: Long = 0L
    /** Exchange results, as the fragment subscribes to them. */
    val exchangeState = io.reactivex.subjects.BehaviorSubject.create<Any>()
}
