package com.alvozo.app.ui.main

import androidx.lifecycle.ViewModel
import com.elritix.data.AppInfoRepository
import com.elritix.data.BookShelfRepository
import com.elritix.data.DispatchConsumer
import com.elritix.data.FunctionAdapter
import com.elritix.data.ModelMapper2
import com.elritix.data.RecommendRepository
import com.elritix.data.UserRepository
import com.elritix.data.database.AppDatabase
import util.TimeUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.flowable.FlowableMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.locator.ServiceLocator
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.functions.Functions

class MainViewModel(val repo: AppInfoRepository, val userRepository: UserRepository) : ViewModel() {

    var hasLoaded = false
    var selectedTab = 0

    /** The selected channel tab, as the discover page reads it when it rebuilds its pager. */
    fun selectedPosition(): Int = selectedTab
    val bookshelfRepository: RecommendRepository = ServiceLocator.getNotificationStore()
    val userInfoSubject = androidx.media3.exoplayer.newSubject<Any>("create(...)")
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val tabSubject = androidx.media3.exoplayer.newSubject<Any>("create(...)")
    val pageSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    val updateCountSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    val bookshelfUpdateSubject = androidx.media3.exoplayer.newBehaviorSubject<Int>("create(...)")
    val updateFlow = MutableStateFlow(0)
    val navSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    val navObservable = navSubject.hide()
    val pageObservable = pageSubject.hide()
    val channelsSubject = androidx.media3.exoplayer.newSubject<Any>("create(...)")
    val tabNames = arrayOf("bookshelf", "discover", "reward", "user")
    val badgeCountSubject = androidx.media3.exoplayer.newSubject<Any>("create(...)")
    val bookShelfRepository: BookShelfRepository = ServiceLocator.getHistoryStore()
    /**
     * Compared with User.id in kind 5 and bound as the userId argument of the shelf count query.
     */
    var tabIndex = ServiceLocator.getUserLevel()
    val updateDisposables = io.reactivex.disposables.CompositeDisposable()
    var isFirst = true
    val eventFlow = MutableSharedFlow<Any>()
    val sharedEvents = eventFlow.asSharedFlow()

    /**
     * The selected bottom tab's index: MainFragment's bar sets it and follows it. A fresh MainFragment
     * sets 1 first; as it starts to follow, it takes the tab MainActivity last asked for (tabFlow).
     */
    val tabSelection: MutableStateFlow<Int> = object : MutableStateFlow<Int> by updateFlow {
        override suspend fun collect(collector: FlowCollector<Int>): Nothing {
            updateFlow.value = tabFlow.value
            updateFlow.collect(collector)
        }
    }
    /** The bottom tab to switch to, under the voucher shop's name (its "get coins" goes to tab 0). */
    val tabIndexFlow get() = updateFlow

    /** A refresh of the vouchers the rewards pages show (the voucher shop's pull or retry). */
    val refreshVoucherSubject = androidx.media3.exoplayer.newSubject<Unit>("create(...)")

    fun emitRefreshVoucher() = refreshVoucherSubject.onNext(Unit)
    /** The tab MainActivity's intent or link last asked for, taken by the MainFragment it queues with it. */
    val tabFlow = MutableStateFlow(1)
    @Suppress("UNCHECKED_CAST")
    val tabNavigation get() = navObservable as io.reactivex.Observable<Int>
    val bottomNavHidden = androidx.media3.exoplayer.newSubject<Boolean>("create(...)")
    val resumeSubject = androidx.media3.exoplayer.newBehaviorSubject<Unit>("create(...)")
    val versionSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    var updatingCount = 0

    /*
     * The same streams under the names the tab fragments give them: the channel list, the bottom
     * tab index a tap or the empty shelf's button switches to, and whether the discover pager may
     * be swiped (false while the library is in edit mode).
     */
    @Suppress("UNCHECKED_CAST")
    val channelSubject get() = channelsSubject as io.reactivex.subjects.BehaviorSubject<List<app.model.DiscoverChannel>>
    val tabSwitchEvents get() = updateFlow
    val updateCountFlow get() = updateFlow
    val editModeSubject = androidx.media3.exoplayer.newSubject<Boolean>("create(...)")
    val stateChanges get() = editModeSubject.hide()
    val tabScrollEvents = androidx.media3.exoplayer.newBehaviorSubject<Boolean>("create(...)")
    var isFirstOpen = false

    /** The discover page's load state: loading until the channel list arrives or fails. */
    val stateFlow = MutableStateFlow<com.alvozo.app.ui.discover.State>(com.alvozo.app.ui.discover.State.Loading)

    /** Events for the channel pages (1 scrolls a page's list back to its top). */
    val tabEventSubject = androidx.media3.exoplayer.newBehaviorSubject<Int>("create(...)")

    fun tabEvents(): io.reactivex.Observable<Int> = tabEventSubject.hide()

    init {
        val unit = TimeUnit.SECONDS
        val scheduler = Schedulers.computation()
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null")
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        val throttled = updateCountSubject.throttleFirst(1L, unit, scheduler)
        val refreshMapper = DelegatingListener(MainViewModelCallback(this, 3), 7)
        // Each value from the update-count stream starts a badge request through kind 3. The
        // subscription lasts until onCleared.
        disposables.add(io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable(throttled, refreshMapper as io.reactivex.functions.Function<Any?, io.reactivex.CompletableSource>, false).subscribe())
        val userSingle = userRepository.getUser()
        val userConsumer = DelegatingListener(MainViewModelCallback(this, 0), 8)
        disposables.add(io.reactivex.internal.operators.single.SingleDoOnSuccess(userSingle, userConsumer).subscribe())
        // Starts the count query for the initial id before any user change arrives.
        refreshUpdatingCount()
        val userFlowable = userRepository.observeUser()
        val userIdConsumer = DelegatingListener(MainViewModelCallback(this, 5), 11)
        val emptyAction = Functions.emptyConsumer<Any?>()
        // Reruns the count query whenever the observed user's id changes.
        disposables.add(io.reactivex.internal.operators.flowable.FlowableDoOnEach(userFlowable, userIdConsumer, emptyAction, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe())
    }


    fun observeTabSelection() = androidx.media3.exoplayer.observableFromSubject(tabSubject, tabSubject, "hide(...)")

    override fun onCleared() {
        disposables.clear()
        updateDisposables.clear()
    }


    fun observeUpdateCount() =
        androidx.media3.exoplayer.observableFromOtherSubject(bookshelfUpdateSubject, bookshelfUpdateSubject, "hide(...)")

    fun getAbTestPosition(): Int {
        val position = repo.coreStore.cache.getString("ab_test_position", "home")
        // With no channel list yet the result is 0, the slot of the home entry.
        val list = channelsSubject.value as List<*>?
        val index = if (list != null) {
            list.indexOfFirst { FragmentCallback(position, 1).invoke(it) as Boolean }
        } else {
            0
        }
        // falls back to index 1 when the configured channel is missing
        return if (index < 0) 1 else index
    }


    /**
     * True only for non-VIP users still flagged as new (the flag defaults to true when unset)
     * whose login guide time does not fall on today.
     */
    fun shouldShowNewUserGuide(): Boolean =
        !ServiceLocator.isVip() && ServiceLocator.getAccountStore().coreStore.cache.getBoolean("is_new_user", true) &&
            !TimeUtils.isSameDay(repo.getLoginGuideShowTime(1), System.currentTimeMillis())

    fun loadBookshelf() {
        val recommendRepository = bookshelfRepository
        // BUFFER keeps every emission instead of dropping any; subscription happens on the IO
        // scheduler.
        val source = Flowable.create(DispatchConsumer(recommendRepository, 4), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
        val mapper = FunctionAdapter(ModelMapper2(4), 5)
        val mapped = FlowableMap(source, mapper)
        val channelsConsumer = DelegatingListener(MainViewModelCallback(this, 6), 12)
        val emptyAction = Functions.emptyConsumer<Any?>()
        val withNext = io.reactivex.internal.operators.flowable.FlowableDoOnEach(mapped, channelsConsumer, emptyAction, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
        // Errors go to kind 7, which publishes a home-only list, so the channel tabs never come up
        // empty.
        val errorConsumer = DelegatingListener(MainViewModelCallback(this, 7), 13)
        val disposable = io.reactivex.internal.operators.flowable.FlowableDoOnEach(withNext, emptyAction, errorConsumer, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        disposables.add(disposable)
    }

    /** Restarts the count query for the current user; the returned stream follows its count. */
    fun refreshUpdatingCount(): io.reactivex.Observable<Int> {
        val userId = tabIndex
        val dao = (bookShelfRepository.coreStore.database.database.appDatabase as AppDatabase).bookShelfDao()
        // Counts this user's shelf books with bookUpdateState 1, skipping bookIds of zero or
        // below. Argument 1 binds the single placeholder.
        val query = androidx.room.RoomSQLiteQuery.acquire("select count(*) from book_shelf where userId=? and bookUpdateState=1 and bookId >0", 1)
        query.bindLong(1, userId.toLong())
        // Room re-emits whenever book_shelf changes, so the count stays live.
        val flowable = androidx.room.RxRoom.createFlowable(dao.db, arrayOf("book_shelf"), com.moloco.sdk.acm.db.b_2(2, dao, query))
        val countConsumer = DelegatingListener(MainViewModelCallback(this, 1), 10)
        val emptyAction = Functions.emptyConsumer<Any?>()
        val disposable = io.reactivex.internal.operators.flowable.FlowableDoOnEach(flowable, countConsumer, emptyAction, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        // Disposes the previous query first, so only the current id's count reaches
        // badgeCountSubject.
        updateDisposables.clear()
        updateDisposables.add(disposable)
        @Suppress("UNCHECKED_CAST")
        return badgeCountSubject.hide() as io.reactivex.Observable<Int>
    }

}
