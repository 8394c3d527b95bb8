package com.elritix.data

import android.content.Context
import app.book.query.ReaderGroupDispatcher
import client.ContextFactory
import com.elritix.data.database.AppDatabase
import app.bookshelf.data.BookshelfDao
import io.reactivex.disposables.CompositeDisposable
import app.model.User
import prefs.PreferenceStore
import app.data.remote.ChapterRemoteSource
import app.rxsupport.ApiErrorMapper
import app.rxsupport.KeyedFlowCache
import io.reactivex.schedulers.Schedulers
import app.book.storage.BookCacheStore
import java.util.concurrent.TimeUnit
import io.reactivex.internal.functions.Functions

/**
 * Holds the signed-in user's session state next to the preference cache, the account DAO and the
 * remote source. Every subscription started in init goes into disposables, so disposing that one
 * container stops them all.
 */
class CoreStore(context: Context, apiClient: ReaderGroupDispatcher) {
    @JvmField
    var vipLevel: Int = 0
    var balanceInfo: User? = null
    var userId: String? = null
    /** The session token (the slot that clear() empties): UserStoreAction stores the account's token here. */
    var token: String?
        get() = userId
        set(value) { userId = value }
    /** The VIP detail's description, as the last "user_detail_vip_info" reload left it. */
    var vipDesc: String? = null
    var balanceLoaded: Boolean = false
    /** The preference cache, as the recommend cache step reads it from the store. */
    val cacheStore: PreferenceStore get() = cache

    /** The preference cache's stored VIP owner under [key], as the book detail reads it from the store. */
    fun getVipOwner(key: String) = cache.getUserVipOwner(key)

    /** Stores [value] under [key] in the preference cache, as the reader's font setting saves it. */
    fun saveInt(value: Int, key: String) = cache.saveInt(value, key)

    /** Whether a cached chapter that is still locked (status 1) may be shown from the cache; off unless set. */
    @JvmField
    var allowLockedCache: Boolean = false
    @JvmField
    val cache: PreferenceStore =
        PreferenceStore(BookCacheStore(context))
    @JvmField
    val database: BookshelfDao =
        BookshelfDao(ContextFactory(context, 29))
    @JvmField
    val repository: ChapterRemoteSource =
        ChapterRemoteSource(
            apiClient
        )
    val disposables: CompositeDisposable = CompositeDisposable()

    init {
        // Follows the account stored in the local database.
        val accountUpdates = io.reactivex.internal.operators.flowable.FlowableDoOnEach(
            this.database.observeAccount(),
            LambdaAdapter(DispatchFunction(this, 0), 15),
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
        )
        val accountSubscription = accountUpdates.ignoreElements().subscribe()
        // The error listener and the account subscription share one container, so they always stop
        // together.
        this.disposables.addAll(KeyedFlowCache.observeErrors(DispatchFunction(this, 1)), accountSubscription)

        // Reloads the balance whenever a "refresh_balance" event is posted.
        val balanceRequests = ApiErrorMapper.cachedFlow("refresh_balance", VipDetailSupplier(this, 1)).filter(LambdaAdapter(ModelMapper(5), 17))
        val unit = TimeUnit.SECONDS
        val scheduler = Schedulers.computation()
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null")
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        val scheduledRequests = balanceRequests.throttleFirst(1L, unit, scheduler)
        val balanceLoader = FunctionAdapter(DispatchFunction(this, 3), 5)
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(Int.MAX_VALUE, "maxConcurrency")
        this.disposables.add(io.reactivex.internal.operators.flowable.FlowableFlatMapSingle(scheduledRequests, balanceLoader as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>, false, Int.MAX_VALUE).subscribe())

        // Reacts to "user_detail_vip_info" events.
        this.disposables.add(
            io.reactivex.internal.operators.flowable.FlowableDoOnEach(
                ApiErrorMapper.cachedFlow("user_detail_vip_info", VipDetailSupplier(this, 0)),
                LambdaAdapter(DispatchFunction(this, 2), 16),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
        )
    }

    /**
     * Puts the session back to the signed-out state: the token is replaced, all stored accounts
     * are deleted, and balanceLoaded is reset.
     */
    fun clear() {
        this.vipLevel = 0
        this.balanceInfo = null
        this.userId = null
        this.repository.setAuthToken("")
        (this.database.database.value as AppDatabase).accountDao().deleteAll()
        this.balanceLoaded = false
    }


    /**
     * Returns 0 while no balance object is held, for example right after clear().
     */
    fun getBalance(): Int {
        return this.balanceInfo?.id ?: 0
    }

    /**
     * Posts "refresh_balance" only when a balance is already held; with none loaded this does
     * nothing.
     */
    fun cancelBalanceRefresh() {
        if (this.balanceInfo != null) {
            ApiErrorMapper.emitKey("refresh_balance")
        }
    }

    /*
     * The same members under the names the repositories and workers give them: the remote
     * source, the preference cache, the local database and the signed-in user's id.
     */
    val remote: ChapterRemoteSource get() = repository
    val authRemote: ChapterRemoteSource get() = repository
    val remoteSource: ChapterRemoteSource get() = repository
    val remoteDataSource: ChapterRemoteSource get() = repository
    /** The remote source the app's own event reports (book clicks) go through. */
    val eventSource: ChapterRemoteSource get() = repository
    /** The remote source the reader's chapter feedback is submitted through. */
    val feedbackSource: ChapterRemoteSource get() = repository
    val preferences: PreferenceStore get() = cache
    val settings: PreferenceStore get() = cache
    val cacheUtils: PreferenceStore get() = cache
    @JvmField
    val localSource: BookshelfDao = database
    val localStore: BookshelfDao get() = database
    val localData: BookshelfDao get() = database
    @JvmField
    val bookshelfDao: BookshelfDao = database
    val bookshelf: BookshelfDao get() = database
    @get:JvmName("balanceValue")
    val balance: Int get() = getBalance()
    /** The holder of the opened main database, as the reader's settings and unlock records reach it. */
    val provider: app.book.query.DelegateAdapter get() = database.database

    /** The local side of the store (the signed-in user and the shelf database). */
    val local: CoreStore get() = this
    /** The holder of the opened main database, as the library screen reads it. */
    val databaseHolder: app.book.query.DelegateAdapter get() = database.database
    /** The same holder, as the push registration reads the stored user through it. */
    val storage: app.book.query.DelegateAdapter get() = database.database

    /** The session's section, as the channel page's load-more reads it from the local side. */
    fun currentSection(): Int = cache.currentSection()

    @JvmName("currentUserIdOf")
    fun getUserId(): Int = getBalance()

    fun currentUserId(): Int = getBalance()

    fun userId(): Int = getBalance()

    fun loggedInUserId(): Int = getBalance()

    val store: CoreStore get() = this

    /** Itself: the signed-in session the requests read the user's section from. */
    val session: CoreStore get() = this

    /** Deletes the stored payment order of [skuId] made through [channel] (once it is verified). */
    fun clearOrder(skuId: String, channel: String) = database.deleteBySkuAndChannel(skuId, channel)

    /** Reloads the user's balance and VIP state: posts "refresh_balance" as cancelBalanceRefresh does. */
    fun refreshUserState() = cancelBalanceRefresh()

    /*
     * A finished payment as the reader's payment step stores it: the balance is reloaded
     * (cancel) and the order's stored row is deleted (purchases.completeOrder).
     */
    fun cancel() = cancelBalanceRefresh()

    val purchases: CoreStore get() = this

    fun completeOrder(skuId: String, channel: String) = clearOrder(skuId, channel)
}
