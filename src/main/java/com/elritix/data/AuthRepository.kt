package com.elritix.data

import com.alvozo.app.view.actiondialog.viewmodel.ModelMapper as ViewModelMapper
import io.reactivex.Single
import com.elritix.data.network.model.AuthModel
import io.reactivex.Completable
import app.rxsupport.KeyedFlowCache

class AuthRepository(@JvmField val coreStore: CoreStore) {

    /**
     * kType 1 runs the standard migration and kType 2 the FM migration. Any other value completes
     * at once and leaves the token untouched.
     */
    /** [saveMigrationData] under the name the login actions call it by. */
    fun saveAuthInfo(kType: Int, userId: Int, token: String): Completable = saveMigrationData(kType, userId, token)

    fun saveMigrationData(kType: Int, userId: Int, token: String): Completable {
        val complete = io.reactivex.Completable.complete()
        when (kType) {
            1 -> {
                // The token is set before the request so the migration call is sent with it.
                coreStore.repository.setAuthToken(token)
                // The flag is stored per userId and defaults to true, so a user with no stored
                // flag is migrated. When it is false, an already-completed Completable is
                // returned.
                return if (coreStore.cache.getBoolean("save_user_migrationData:$userId", true)) {
                    val response = coreStore.repository.api.syncCostData()
                    val saveAction = FunctionAdapter(MigrationSaveAction(this, userId, 1), 10)
                    val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(response, saveAction)
                    io.reactivex.internal.operators.completable.CompletableFromSingle(saved)
                } else {
                    complete
                }
            }

            2 -> {
                coreStore.repository.setAuthToken(token)
                // Uses a separate per-user key from kType 1, so each migration is tracked on its
                // own.
                return if (coreStore.cache.getBoolean("save_user_migrationData_FM:$userId", true)) {
                    val response = coreStore.repository.api.syncFMBookData()
                    val saveAction = FunctionAdapter(MigrationSaveAction(this, userId, 0), 9)
                    val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(response, saveAction)
                    io.reactivex.internal.operators.completable.CompletableFromSingle(saved)
                } else {
                    complete
                }
            }

            else -> return complete
        }

    }



    /**
     * The response is mapped through ViewModelMapper kind 5, then composed with the shared
     * transformer before it is returned.
     */
    fun sendEmailCode(email: String, type: String): Single<*> {
        val response = coreStore.repository.api.sendEmailCode(email, type)
        val mapped = io.reactivex.internal.operators.single.SingleMap(response, FunctionAdapter(ViewModelMapper(5), 5))
        KeyedFlowCache.lazyValue
        val transformer = androidx.media3.exoplayer.newEmptyCollectionFor(mapped, "it")
        return androidx.media3.exoplayer.singleMapped(mapped, FunctionAdapter(transformer, 7), "compose(...)")
    }

    /**
     * The server calls of the auth flow as the email screens reach them
     * (remote.userSource.service is the app's ApiService on the store's client).
     */
    val remote: Remote get() = Remote(UserSource(coreStore.repository.api))

    class Remote(val userSource: UserSource)

    class UserSource(val service: app.data.remote.ApiService)

    /** Empties the app's cache directory (images and pages kept for reuse); the account and settings stay. */
    fun clearCache() {
        coreStore.cache.delegate.context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** The store under the name the sign-in screens give it (its remote API, database and preferences). */
    val dataSource: CoreStore get() = coreStore
    val dataStore: CoreStore get() = coreStore

    /** A sign-in's first save step, as the provider flows run it (AuthModelAction kind 0): the session's token, then the model again. */
    @Suppress("UNCHECKED_CAST")
    fun saveAuth(auth: AuthModel): Single<AuthModel> = AuthModelAction(this, 0).invoke(auth) as Single<AuthModel>

    /**
     * The anonymous login's session step (AuthModelAction kind 7), then its account stored as the
     * active user (the action's default kind, login type 4), as UuidLoginWorker chains them.
     */
    @Suppress("UNCHECKED_CAST")
    fun checkAuth(auth: AuthModel): Single<AuthModel> =
        (AuthModelAction(this, 7).invoke(auth) as Single<AuthModel>).doOnSuccess { AuthModelAction(this, 8).invoke(it) }

    /** Its second: the signed-in account stored as the active user (AuthModelAction kind 5). */
    fun saveUser(auth: AuthModel) {
        AuthModelAction(this, 5).invoke(auth)
    }
}
