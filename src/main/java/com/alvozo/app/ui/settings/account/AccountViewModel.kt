package com.alvozo.app.ui.settings.account

import androidx.lifecycle.ViewModel
import app.model.AccountItem
import app.net.mime.LoadResult
import app.net.mime.ErrorState
import androidx.media3.exoplayer.errorCodeOf
import androidx.media3.exoplayer.getErrorDescription
import app.net.mime.LoadingState
import app.net.mime.SuccessState
import com.elritix.data.UserRepository
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Exposes the repository and subjects publicly so the unbind dialog can post to them directly.
 */
class AccountBindViewModel(val repository: UserRepository) : ViewModel() {

    val disposables = CompositeDisposable()
    val stateSubject = BehaviorSubject.create<LoadResult<*>>()
    /**
     * BehaviorSubjects replay their latest value, so an observer attaching later still gets the
     * current state.
     */
    val eventSubject = BehaviorSubject.create<LoadResult<*>>()
    val messageSubject = BehaviorSubject.create<List<AccountItem>>()
    /**
     * The signed-in user, each time it is stored. A PublishSubject does not replay, so it reaches
     * only observers subscribed at that moment.
     */
    val bindResultSubject = PublishSubject.create<Any>()

    var snsBindings: List<AccountItem> = emptyList()
        private set

    init {
        disposables.add(
            repository.getBindAccount()
                .doOnSuccess { result ->
                    snsBindings = result.accounts.filterIsInstance<AccountItem>()
                    // The screen draws its switches from the bound accounts.
                    messageSubject.onNext(snsBindings)
                }
                .subscribe({ }, { }),
        )
        disposables.add(
            repository.observeUser()
                // The screen keeps the signed-in user (its e-mail row reads it).
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // after the screen's subscribe, made in the turn that creates this model
                .doOnNext { user -> bindResultSubject.onNext(user) }
                .subscribe(),
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun bindSns(token: String, platform: String, isII: Boolean) {
        // Loading is published before the request starts, so the UI shows progress until success
        // or error replaces it.
        stateSubject.onNext(LoadResult(LoadingState, null))
        val params = mutableMapOf("sns_platform" to platform)
        // Google sends either an ID token or an auth code, other platforms an access token
        if ("google" == platform) {
            params[if (isII) "id_token" else "code"] = token
        } else {
            params["access_token"] = token
        }
        disposables.add(
            repository.dataSource.remote.api.bindSnsAccount(params)
                .ignoreElement()
                .compose { upstream -> upstream.onErrorResumeNext { error -> Completable.error(error) } }
                .andThen(repository.getBindAccount())
                .doOnError { stateSubject.onNext(LoadResult(ErrorState(errorCodeOf(it, it), getErrorDescription("desc", it)), null)) }
                .doOnSuccess {
                    // A bind's success carries the fresh bound accounts.
                    snsBindings = it.accounts.filterIsInstance<AccountItem>()
                    stateSubject.onNext(LoadResult(SuccessState, snsBindings))
                }
                .subscribe({ }, { }),
        )
    }

    fun loadBindStatus(showLoadingView: Boolean) {
        // Failures become an empty list, so the stored bindings are cleared instead of an error
        // being reported.
        disposables.add(
            repository.getBindAccount()
                .map { it.accounts.filterIsInstance<AccountItem>() }
                .onErrorReturn { emptyList() }
                .doOnSuccess { bindings ->
                    snsBindings = bindings
                    // When false, the bindings refresh silently with no state emission.
                    if (showLoadingView) {
                        stateSubject.onNext(LoadResult(SuccessState, null))
                    }
                }
                .subscribe(),
        )
    }

    /** Unbinds the sign-in provider [platform] from the account; the outcome goes to eventSubject. */
    fun unbind(platform: String) {
        eventSubject.onNext(LoadResult(LoadingState, null))
        disposables.add(
            repository.dataSource.remote.api.cancelSnsBinding(com.elritix.data.network.request.SnsModel(platform))
                .ignoreElement()
                .subscribe(
                    {
                        snsBindings = snsBindings.filter { it.platform != platform }
                        eventSubject.onNext(LoadResult(SuccessState, null))
                    },
                    { eventSubject.onNext(LoadResult(ErrorState(errorCodeOf(it, it), getErrorDescription("desc", it)), null)) }
                )
        )
    }
}
