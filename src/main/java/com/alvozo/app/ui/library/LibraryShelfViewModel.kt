package com.alvozo.app.ui.library

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.bookdetail.BookDetailActivity
import com.xm.analytics.SensorsAnalytics
import org.json.JSONObject
import app.rxsupport.ApiErrorMapper
import com.elritix.data.AppInfoRepository
import com.elritix.data.BookShelfRepository
import com.elritix.data.UserBookRepository
import com.elritix.data.WelfareRepository
import com.elritix.data.database.AppDatabase
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.locator.ServiceLocator
import app.model.BookShelf
import app.model.ExtendBookShelf
import model.ShelfGradeBooks
import app.book.query.ErrorMapper
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * Holds the shelf screen state; every subscription goes into compositeDisposable and ends in
 * onCleared.
 */
class LibraryShelfViewModel(val bookRepository: UserBookRepository,
                            private val recommendRepository: BookShelfRepository,
                            val systemRepository: AppInfoRepository,
                            private val benefitsRepository: WelfareRepository
) : ViewModel() {

    var gradeBooks: ShelfGradeBooks? = null
    var editMode = false

    private val compositeDisposable = CompositeDisposable()

    private var shelfDisposable: Disposable? = null

    /**
     * This is a PublishSubject, so a subscriber that joins late misses shelf lists already
     * emitted.
     */
    val groupSubject = PublishSubject.create<Pair<ExtendBookShelf, Int>>()
    val syncSubject = PublishSubject.create<Boolean>()
    val sortSubject = BehaviorSubject.create<Int>()
    /** A shelf book tapped (the book and its position): the fragment opens its detail page. */
    val selectSubject = PublishSubject.create<Pair<BookShelf, Int>>()
    /** One book to move and the folders it may go into: the fragment offers them. */
    val moveSubject = PublishSubject.create<Pair<BookToMove, List<String>>>()
    val deleteSubject = PublishSubject.create<Unit>()
    val gradeSubject = PublishSubject.create<Unit>()

    private val coreStore = ServiceLocator.getHistoryStore()

    private val shelfEventSubject = PublishSubject.create<Unit>()

    private val selectedBookIds = HashSet<Int>()

    val folderMap = HashMap<String, ArrayList<ExtendBookShelf>>()

    val shelfBooksSubject = BehaviorSubject.create<List<ExtendBookShelf>>()
    val throttleSubject = BehaviorSubject.create<Unit>()
    val operationSubject = BehaviorSubject.create<Any>()
    val messageSubject = PublishSubject.create<String>()
    val shelfBookList = ArrayList<ExtendBookShelf>()
    val folderList = ArrayList<String>()
    val selectCountSubject = BehaviorSubject.create<Int>()
    val errorSubject = PublishSubject.create<Throwable>()

    /** LibraryActionRunnable's signals: the update marks cleared, a load starting and ending, an action finished. */
    @JvmField val completed = PublishSubject.create<Boolean>()
    @JvmField val loading = PublishSubject.create<Boolean>()
    @JvmField val finished = PublishSubject.create<Boolean>()

    /** The shelf repository under the names the shelf's tasks use (MoveBooksTask, RenameFolderTask). */
    val bookShelfRepository: BookShelfRepository get() = recommendRepository
    val repository: BookShelfRepository get() = recommendRepository

    /** The subscriptions the fragment's listeners hand their work to; they end in onCleared. */
    val disposables: CompositeDisposable get() = compositeDisposable

    /** The fragment's edit mode, kept as editMode. */
    var syncing: Boolean
        get() = editMode
        set(value) {
            editMode = value
        }

    /** Requests to enter or leave edit mode; the fragment applies them through syncSubject. */
    val editModeSubject: PublishSubject<Boolean> get() = syncSubject

    /** The stored shelf as the fragment shows it; loadShelfBooks feeds it. */
    val dataSubject = BehaviorSubject.create<List<ExtendBookShelf>>()

    /** The sort mode; only -1 (the hand-made order) lets books be dragged. */
    val modeSubject = BehaviorSubject.create<Int>()

    /** Throttled download events: the fragment reloads the shelf on each. */
    val refreshSubject = PublishSubject.create<Unit>()

    /** A folder the user opened; the fragment shows its books. */
    val editSubject = PublishSubject.create<ExtendBookShelf>()

    /** The folder names to pick from when the selected books are moved. */
    val folderSubject = PublishSubject.create<List<String>>()

    /** A shelf change the server must learn: the fragment queues the pull worker. */
    val dismissSubject = PublishSubject.create<Unit>()

    /** The user logged in: the fragment reloads the new user's shelf. */
    val loginSubject = PublishSubject.create<Unit>()

    /** The first-launch recommendation's books, once they are fetched. */
    val initRecommendSubject = BehaviorSubject.create<List<Any>>()

    /** The books in each folder of the stored shelf, by folder name. */
    val folderBooks: Map<String, List<ExtendBookShelf>>
        get() = shelfBookList.filter { !it.bookShelf.isFolder && it.bookShelf.folderName.isNotEmpty() }
                .groupBy { it.bookShelf.folderName }

    /** Recommended books shown ahead of the shelf; they are not on it. */
    val pendingBooks = ArrayList<ExtendBookShelf>()

    /** Set while the list scrolls, so the update status is refreshed once it stops. */
    var shouldRefreshData = false

    /*
     * The shelf's streams as LibraryStreamHandler's kinds feed them (set up before init starts
     * loadShelfBooks, whose first list may come before the constructor ends).
     */
    val stateFlagSubject = BehaviorSubject.create<Boolean>()
    val downloadedBookIdsSubject = BehaviorSubject.create<List<Int>>()
    var shelfGroup: model.ShelfGroup? = null
    val cachedShelfGroupSubject = PublishSubject.create<model.ShelfGroup>()
    val shelfGroupSubject = PublishSubject.create<model.ShelfGroup>()
    val bookShelvesSubject = BehaviorSubject.create<List<ExtendBookShelf>>()
    /** Featured books shown ahead of the shelf (kind 8 rebuilds them). */
    val featuredBooks = ArrayList<ExtendBookShelf>()
    val featuredBooksSubject = BehaviorSubject.create<List<ExtendBookShelf>>()
    val shelfBooks = ArrayList<ExtendBookShelf>()
    val folderNameSet = HashSet<String>()
    val folderNamesSubject = BehaviorSubject.create<Set<String>>()
    val shelfFullSubject = BehaviorSubject.create<Boolean>()
    var hideFeatured = false
    val drawerSubject = PublishSubject.create<model.DrawerComicState>()
    val dataRepository: BookShelfRepository get() = recommendRepository

    // -1、1、2 三种排序，未缓存时为 1
    @set:JvmName("setSortTypeValue")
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
                .subscribe({}, {})
        compositeDisposable.add(disposable)
    }

    fun addBooksToFolder(folderName: String, bookIds: Set<Int>, validate: Boolean) {
        val disposable = Completable.fromAction { bookRepository.moveBooksToFolder(folderName, bookIds, validate) }
                .subscribeOn(Schedulers.io())
                .doOnError { errorSubject.onNext(it) }
                .subscribe({}, {})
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
                .doOnNext { refreshSubject.onNext(Unit) }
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
        val userId = store.preferences.getSection()
        val request = remote.api.getShelfGradeBooks(userId)
        val gradeBooksSource = request
                .onErrorResumeNext { error: Throwable -> io.reactivex.Single.error(ErrorMapper.resolve(error)) }
                .map { ShelfGradeBooks(it) }

        // gradeBooks is assigned on an io thread only after success. Until then readers see null.
        compositeDisposable.add(gradeBooksSource.subscribeOn(Schedulers.io())
                .doOnSuccess { d -> gradeBooks = d }
                .subscribe({}, {}))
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
        // Each change to the stored shelf emits a new list to dataSubject, the folders' books
        // grouped under their folder rows (LibraryStreamHandler kind 6).
        shelfDisposable?.let { compositeDisposable.remove(it) }
        shelfDisposable = shelfFlowable.doOnNext {
            shelfBookList.clear()
            shelfBookList.addAll(it)
            LibraryStreamHandler(this, 6).invoke(it)
            // Recommended books stand in for an empty shelf only: its own books replace their rows.
            if (shelfBooks.isNotEmpty()) pendingBooks.clear()
            dataSubject.onNext(ArrayList(shelfBooks))
        }.subscribe().also { compositeDisposable.add(it) }
    }

    /** ViewModelFactory's shelf kind builds this view model, as the fragment asks for it. */
    class Factory : ViewModelProvider.Factory by ViewModelFactory(8)

    fun sortByRead() = changeSort(1)

    fun sortByUpdate() = changeSort(2)

    fun sortBySelf() = changeSort(-1)

    private fun changeSort(sort: Int) {
        // The same sort again reloads nothing.
        if (sortType != sort) {
            setSortType(sort)
            modeSubject.onNext(sort)
        }
    }

    /** The selected shelf entries, as the shelf adapter reports them. */
    fun updateShelves(shelves: Set<*>, isSyncData: Boolean) {
        selectedBookIds.clear()
        shelves.forEach { if (it is Int) selectedBookIds.add(it) }
        selectCountSubject.onNext(selectedBookIds.size)
        if (isSyncData) {
            dismissSubject.onNext(Unit)
        }
    }

    /** Moves the selected books into a folder: the fragment offers the folder names. */
    fun onMoveBookInFolderClick() {
        if (selectedBookIds.isNotEmpty()) {
            // The folders are the shelf's folder entries.
            folderList.clear()
            shelfBookList.filter { it.bookShelf.isFolder }.mapTo(folderList) { it.bookShelf.folderName }
            folderSubject.onNext(ArrayList(folderList))
        }
    }

    /** The book a single move is for, by its shelf book id. */
    data class BookToMove(val id: Int, val folderName: String)

    /** A shelf entry tapped: a folder opens (editSubject), a book goes to selectSubject. */
    fun onBookClick(book: ExtendBookShelf, position: Int) {
        if (book.bookShelf.isFolder) {
            editSubject.onNext(book)
        } else {
            selectSubject.onNext(Pair(book.bookShelf, position))
        }
    }

    /** A shelf entry long-pressed; the fragment offers a folder's rename. */
    fun onBookLongClick(book: ExtendBookShelf, position: Int) = groupSubject.onNext(Pair(book, position))

    /** One book to move: the folders offered are the shelf's folders but the one it is in. */
    fun onMoveBookClick(book: ExtendBookShelf) {
        val folders = shelfBookList.filter { it.bookShelf.isFolder }
            .map { it.bookShelf.folderName }
            .filter { it != book.bookShelf.folderName }
        moveSubject.onNext(Pair(BookToMove(book.bookShelf.bookId, book.bookShelf.folderName), folders))
    }

    /**
     * The selected books into folder [name]; a new folder is made from them. Once stored, edit
     * mode is left, which pushes the shelf (a pull before that push would bring the server's
     * folderless rows back).
     */
    fun saveFolder(name: String, bookIds: Set<*>, validate: Boolean) {
        val ids = bookIds.filterIsInstance<Int>().toSet()
        compositeDisposable.add(Completable.fromAction(MoveBooksTask(this, name, ids, validate))
                .subscribeOn(Schedulers.io())
                .subscribe({ syncSubject.onNext(false) }, { errorSubject.onNext(it) }))
    }

    /** Deleting the selection is asked for; the fragment confirms it through deleteSubject. */
    fun deleteShelfBooks() {
        if (selectedBookIds.isNotEmpty()) {
            deleteSubject.onNext(Unit)
        }
    }

    /**
     * Deletes the selected books from the shelf, then leaves edit mode, which pushes the shelf:
     * the push reads the shelf once the delete is stored, and no pull runs ahead of it (a pull
     * before the push would bring the books back from the server).
     */
    fun deleteBooks(request: Unit) {
        removeFromShelf(HashSet(selectedBookIds)) { syncSubject.onNext(false) }
        selectedBookIds.clear()
    }

    fun deleteBook(book: ExtendBookShelf) = removeFromShelf(setOf(book.bookShelf.bookId)) { dismissSubject.onNext(Unit) }

    private fun removeFromShelf(bookIds: Set<Int>, done: () -> Unit) {
        compositeDisposable.add(Completable.fromAction(com.alvozo.app.ui.history.HistoryDeleteTask(this, bookIds, false))
                .subscribeOn(Schedulers.io())
                .subscribe({ done() }, { errorSubject.onNext(it) }))
    }

    /** Puts the first recommended book on the shelf, ahead of the others. */
    fun insertToFirstBook() {
        val book = pendingBooks.removeFirstOrNull() ?: return
        addBooksToFavorites(setOf(book.bookShelf.tId.toInt()), true)
        dismissSubject.onNext(Unit)
    }

    fun onBookshelfRecommend(books: List<ExtendBookShelf>) {
        pendingBooks.clear()
        pendingBooks.addAll(books)
        // The shelf is shown again: its empty form puts the recommended books in front (setEditMode(false)).
        if (books.isNotEmpty()) refresh()
    }

    /** The first-launch recommendation is shown once: its flag is cleared as soon as it comes. */
    fun saveInitRecommend(recommend: Any) {
        systemRepository.store.preferences.putBoolean("show_recommend_dialog", false)
    }

    fun showInitRecommend(books: List<Any>) = initRecommendSubject.onNext(books)

    fun onInitRecommendFailed(error: Throwable) = errorSubject.onNext(error)

    /**
     * Shows the stored shelf again as last loaded (nothing before its first load), unless edit
     * mode holds the list still and [force] is not set. The stored shelf's own changes come
     * through loadShelfBooks.
     */
    fun onRefreshInner(force: Boolean) {
        if (force || !editMode) {
            dataSubject.value?.let { dataSubject.onNext(ArrayList(it)) }
        }
    }

    fun onViewResume() = onRefreshInner(false)

    fun refresh() = onRefreshInner(true)

    /** Pulls the shelf's update marks from the server; the stored shelf then emits again. */
    fun refreshShelfUpdateStatus() {
        shouldRefreshData = false
        dismissSubject.onNext(Unit)
    }

    /** A featured (grade) book the user is not interested in: the server is told, it leaves the list. */
    fun dislikeFeaturedBook(book: ExtendBookShelf) {
        featuredBooks.removeAll { it.bookShelf.tId == book.bookShelf.tId }
        featuredBooksSubject.onNext(ArrayList(featuredBooks))
        compositeDisposable.add(recommendRepository.store.remote.api
                .gradeDislike(book.bookShelf.bookId, book.bookShelf.sectionId)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { errorSubject.onNext(it) }))
    }

    /** The reading history was asked for from the toolbar; the fragment opens it. */
    val historySubject = PublishSubject.create<Unit>()

    fun startReadHistoryActivity() = historySubject.onNext(Unit)

    fun startBookDetailActivity(bookId: Int, context: Context) {
        context.startActivity(Intent(context, BookDetailActivity::class.java)
                .putExtra("book_id", bookId.toString())
                .putExtra("source_page", "library"))
    }

    fun statisticsBookShelfNewBook(bookId: Int) = trackShelfEvent("bookshelf_new_book_click", bookId)

    fun statisticsMoveBook(bookId: Int) = trackShelfEvent("bookshelf_move_book", bookId)

    fun markReadRecommendActionStatisticsBackEnd() = trackShelfEvent("bookshelf_recommend_mark_read", 0)

    fun addRecommendActionStatisticsBackEnd() = trackShelfEvent("bookshelf_recommend_add", 0)

    private fun trackShelfEvent(event: String, bookId: Int) {
        SensorsAnalytics.sensorsApi?.track(event, JSONObject().put("book_id", bookId))
    }

}
