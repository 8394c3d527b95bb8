package com.elritix.data

import com.elritix.data.database.AppDatabase
import app.book.query.UserQuery
import rx.RxErrorHandler
import java.util.concurrent.TimeUnit
import app.bookshelf.data.BookshelfDao
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.UserModel

class UserRepository(val coreStore: CoreStore) {

    /** The store under the name the view models give it (its remote API, database and preferences). */
    val dataSource: CoreStore get() = coreStore
    val local: CoreStore get() = coreStore
    val store: CoreStore get() = coreStore
    val source: CoreStore get() = coreStore
    val localSource: CoreStore get() = coreStore

    /**
     * Five minutes, i.e. 300000 ms.
     */
    val cacheDurationMillis = TimeUnit.MINUTES.toMillis(5L)

    /** The same five minutes, under the name the motion menu's cache reads. */
    val cacheDuration: Long get() = cacheDurationMillis

    private val vipDetailCacheDurationMillis = TimeUnit.SECONDS.toMillis(0L)

    /**
     * Get user info.
     *
     * @return [Single] of the user
     */
    fun getUser() =
        coreStore.repository.primary.fetchUserInfo()
            .doOnSuccess { coreStore.database.saveUser(it) }
            .compose(RxErrorHandler.singleTransformer())
            .map { it.asUser }

    /**
     * Observe user info change.
     *
     * @return [Flowable] of the user
     */
    fun observeUser() =
        coreStore.database.currentUser().map { it.asUser }

    /**
     * Get current bind account
     *
     * @return [Single] of the bind account
     */
    fun getBindAccount() =
        coreStore.repository.primary.fetchBindAccount()
            .compose(RxErrorHandler.singleTransformer())
            .doOnSuccess { coreStore.database.saveBindAccount(it) }
            .map { it.asBindAccount }

    /**
     * Get message list.
     *
     * @param offset offset
     * @param size message size of the result set
     * @return [Single] of the message data
     */
    fun getMessages(offset: Int, size: Int) =
        coreStore.repository.primary.fetchMessages(offset, size, 15)
            .compose(RxErrorHandler.singleTransformer())
            .map { it.asMessageData }

    /**
     * Get VIP detail info.
     *
     * @return [Single] of the VIP owner info
     */
    fun getVipDetail() = run {
        // The key includes the logged-in user id, so one user's cached VIP detail is kept apart
        // from another's.
        val key = "vip_detail_info:user:${coreStore.loggedInUserId()}"
        // The cache is written only when the fetch succeeds, and it stores the raw response before
        // mapping; a failed fetch leaves the earlier entry in place.
        coreStore.repository.primary.fetchVipOwner()
            .compose(RxErrorHandler.singleTransformer())
            .doOnSuccess { coreStore.cacheUtils.save(key, it) }
            .map { it.asVipOwner }
    }

    /**
     * Observe users sorted by last login time, latest first.
     *
     * @return [Flowable] of the users
     */
    fun observeUsersByLastLogin() = run {
        // The cast throws ClassCastException as soon as this method runs, before anything
        // subscribes, if the secondary cache is not an AppDatabase.
        val userDao = (coreStore.database.cache.secondary as AppDatabase).userDao()
        val query = androidx.room.RoomSQLiteQuery.acquire("select * from user order by lastLoginTime desc", 0)
        androidx.room.RxRoom.createFlowable(userDao.holder as androidx.room.RoomDatabase, arrayOf("user"), UserQuery(userDao, query, 0))
            .map { it.asUsers }
    }

    /**
     * Fetches the user again, as getUser does; the stored user, and every screen observing it,
     * follows.
     */
    fun refreshUser() = getUser()

    /*
     * The saves the fetches run, under this repository's names: UserDataHandler's kinds 2 (the
     * profile) and 1 (the bound accounts).
     */
    private fun BookshelfDao.saveUser(user: UserModel) = UserDataHandler(this@UserRepository, 2).invoke(user)

    /** The user query's rows (its kind 0 reads the list of stored users) as the app's users. */
    @Suppress("UNCHECKED_CAST")
    private val Any?.asUsers: List<app.model.User> get() = (this as List<app.book.model.UserEntity>).map { it.asUser }

    private fun BookshelfDao.saveBindAccount(accounts: BindAccountModel) = UserDataHandler(this@UserRepository, 1).invoke(accounts)

    companion object {
        /** The signed-in account's repository, as the service locator hands it out. */
        @JvmStatic
        fun getInstance(): UserRepository = app.locator.ServiceLocator.getAccountStore()
    }
}
