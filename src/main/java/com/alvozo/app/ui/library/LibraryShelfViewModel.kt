package com.alvozo.app.ui.library

import androidx.lifecycle.ViewModel
import app.rxsupport.ApiErrorMapper
import com.elritix.data.AppInfoRepository
import com.elritix.data.BookShelfRepository
import com.elritix.data.UserBookRepository
import com.elritix.data.WelfareRepository
import com.elritix.data.database.AppDatabase
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.locator.ServiceLocator
import app.model.ExtendBookShelf
import model.ShelfGradeBooks
import network.ResponseErrorHandler
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * Holds the shelf screen state; every subscription goes into compositeDisposable and ends in
 * onCleared.
 */
class LibraryShelfViewModel(private val bookRepository: UserBookRepository,
                            private val recommendRepository: BookShelfRepository,
                            private val systemRepository: AppInfoRepository,
                            private val benefitsRepository: WelfareRepository
) : ViewModel() {

    var gradeBooks: ShelfGradeBooks? = null
    var editMode = false

    private val compositeDisposable = CompositeDisposable()

    /**
     * This is a PublishSubject, so a subscriber that joins late misses shelf lists already
     * emitted.
     */
    val groupSubject = PublishSubject.create<List<ExtendBookShelf>>()
    val syncSubject = PublishSubject.create<Unit>()
    val sortSubject = BehaviorSubject.create<Int>()
    val selectSubject = BehaviorSubject.create<Boolean>()
    val moveSubject = PublishSubject.create<Unit>()
    val deleteSubject = PublishSubject.create<Unit>()
    val gradeSubject = PublishSubject.create<Unit>()

    private val coreStore = ServiceLocator.getHistoryStore()

    private val shelfEventSubject = PublishSubject.create<Unit>()

    private val selectedBookIds = HashSet<Int>()

    private val folderMap = HashMap<Int, Int>()

    val shelfBooksSubject = BehaviorSubject.create<List<ExtendBookShelf>>()
    val throttleSubject = BehaviorSubject.create<Unit>()
    val operationSubject = BehaviorSubject.create<Any>()
    val messageSubject = PublishSubject.create<String>()
    val shelfBookList = ArrayList<ExtendBookShelf>()
    val folderList = ArrayList<String>()
    val selectCountSubject = BehaviorSubject.create<Int>()
    val errorSubject = PublishSubject.create<Throwable>()

    // -1、1、2 三种排序，未缓存时为 1
    var sortType: Int

    /**
     * The choice is stored before reloading, so the next ViewModel starts with the same sort.
     */
    fun setSortType(sort: Int) {
        this@LibraryShelfViewModel.sortType = sort

        // 缓存 sort type
        coreStore.store.preferences.putInt(sort, "library_book_sort")

        loadShelfBooks()
    }

    init {
        // -2 is the default when nothing is stored, so a missing key falls to the else branch. Any
        // value other than -1, 1 or 2 also becomes 1.
        sortType = when (coreStore.store.preferences.getInt(-2, "library_book_sort")) {
            -1 -> -1
            1 -> 1
            2 -> 2
            else -> 1
        }
        loadGradeBooks()
        loadShelfBooks()

        requestActOperation()

        observeThrottledShelf()

        // Each download event goes through throttleSubject, so a burst of progress updates is
        // merged before syncSubject fires.
        compositeDisposable.add(bookRepository.observeDownloads().doOnNext { throttleSubject.onNext(Unit) }.subscribe())
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    fun addBooksToFavorites(bookIds: Set<Int>, add: Boolean) {
        val disposable = Completable.fromAction { bookRepository.setBooksFavorite(bookIds, add) }
                .subscribeOn(Schedulers.io())
                .doOnError { errorSubject.onNext(it) }
                .subscribe()
        compositeDisposable.add(disposable)
    }

    fun addBooksToFolder(folderName: String, bookIds: Set<Int>, validate: Boolean) {
        val disposable = Completable.fromAction { bookRepository.moveBooksToFolder(folderName, bookIds, validate) }
                .subscribeOn(Schedulers.io())
                .doOnError { errorSubject.onNext(it) }
                .subscribe()
        compositeDisposable.add(disposable)
    }

    /**
     * 监听书架节流后数据
     */
    private fun observeThrottledShelf() {
        // throttleLatest passes the first event at once and then at most the latest one per 100
        // ms. For example, events at 0, 30 and 60 ms give syncSubject one signal at 0 and one near
        // 100 ms.
        val disposable = throttleSubject.throttleLatest(100L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .doOnNext { syncSubject.onNext(Unit) }
                .subscribe()
        compositeDisposable.add(disposable)
    }

    /**
     * 请求活动运营位
     */
    private fun requestActOperation() {
        // The cache key contains the module, giving "act_operation:18", so each module has its own
        // cache entry.
        val module = 18

        // The error consumer is empty, so a failure leaves operationSubject without a value
        // instead of raising an undelivered error.
        compositeDisposable.add(ApiErrorMapper.cachedFlow("act_operation:$module") {
            benefitsRepository.getActOperation(module)
        }.subscribe({ operationSubject.onNext(it) }, {}))
    }

    /**
     * 请求书架评分书籍
     */
    private fun loadGradeBooks() {
        // Non-VIP users skip the request, so gradeBooks stays null.
        if (!ServiceLocator.isVip()) {
            return
        }
        val store = coreStore.store
        val remote = store.remote
        val userId = store.preferences.getUserId()
        val request = remote.api.getShelfGradeBooks(userId)
        val errorHandler = ResponseErrorHandler(request)
        val gradeBooksSource = request
                .onErrorResumeNext { error: Throwable -> errorHandler.resume(error) }
                .map { ShelfGradeBooks(it) }

        // gradeBooks is assigned on an io thread only after success. Until then readers see null.
        compositeDisposable.add(gradeBooksSource.subscribeOn(Schedulers.io())
                .doOnSuccess { d -> gradeBooks = d }
                .subscribe())
    }

    /**
     * 书籍列表
     */
    private fun loadShelfBooks() {
        val store = coreStore.store
        val userId = store.currentUserId()
        // The holder's database must be an AppDatabase, or this cast throws.
        val dao = (store.local.databaseHolder.database as AppDatabase).bookShelfDao()
        // 当前用户的书架，按置顶、order 倒序
        val shelfFlowable = dao.observeShelf(userId)
                .map { entities -> entities.map { ExtendBookShelf(it) } }
        // Each change to the stored shelf emits a new list to groupSubject.
        compositeDisposable.add(shelfFlowable.doOnNext {
            groupSubject.onNext(it)
        }.subscribe())
    }

}
