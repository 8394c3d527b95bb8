/*
 * Holds the login screen's state and runs the server side of social sign-in. Results are published
 * as LoadResults on eventSubject, which LoginFragment observes. A benefits fetch started in init
 * sends a pending reward value to tokenSubject. Every subscription goes into disposables, which
 * onCleared clears.
 */
package com.alvozo.app.ui.login

import androidx.lifecycle.ViewModel
import com.elritix.data.AuthRepository
import com.elritix.data.network.model.AuthModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import app.locator.ServiceLocator
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import androidx.media3.exoplayer.errorCodeOf
import androidx.media3.exoplayer.getErrorDescription
import result.Success

class LoginViewModel : ViewModel() {

    val repository: AuthRepository by lazy { ServiceLocator.getBookStore() }
    val disposables: CompositeDisposable

    val eventSubject: io.reactivex.subjects.PublishSubject<Any>

    val tokenSubject: io.reactivex.subjects.BehaviorSubject<Int>

    val loginState: io.reactivex.subjects.BehaviorSubject<LoadResult<*>>

    init {
        lazy { }
        disposables = CompositeDisposable()
        eventSubject = io.reactivex.subjects.PublishSubject.create()
        io.reactivex.subjects.PublishSubject.create<Any>()
        loginState = io.reactivex.subjects.BehaviorSubject.create()
        val benefitRepository = ServiceLocator.welfareRepository
        tokenSubject = io.reactivex.subjects.BehaviorSubject.create()
        val handler = LoginEventHandler(this, 1)
        // tokenSubject is assigned above, so the type 1 handler can publish to it even if the
        // fetch completes during subscribe.
        disposables.add(
            benefitRepository.fetchBenefits()
                .doOnSuccess { handler(it) }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun signInWithFacebook(token: String) {
        val source = repository
        val remote = source.dataSource.remote
        val params = mutableMapOf("sns_platform" to "facebook", "access_token" to token)
        val request: Single<AuthModel> = remote.api.snsLogin(params)
        val handler = LoginEventHandler(this, 0)
        val disposable = request
            .flatMap { auth -> source.saveAuth(auth) }
            .doOnSuccess { source.saveUser(it) }
            .onErrorResumeNext { error: Throwable -> Single.error(error) }
            .map {
                // With an integer vipDueDate, this drops the part below 1000, e.g. 1234567 becomes
                // 1234000.
                it.info.run { copy(vipDueDate = vipDueDate / 1000 * 1000) }
            }
            .map<LoadResult<*>> { LoadResult(Success, it) }
            .onErrorReturn { LoadResult(ErrorState(errorCodeOf(it, it), getErrorDescription("desc", it)), null) }
            .doOnSuccess { handler(it) }
            .subscribe()
        // Kept so that onCleared cancels a sign-in that is still in flight.
        disposables.add(disposable)
    }

    /** The providers a sign-in prompt starts (the prompt offers Facebook). */
    enum class LoginType { FACEBOOK }

    /** What a prompt hears besides the LoadResults of the sign-in. */
    sealed class LoginEvent {
        class LoginFailed(val message: String) : LoginEvent()
    }

    /**
     * A prompt's sign-in: [data] is the provider's result (its "token"); the server's sign-in runs
     * as signInWithFacebook does, and [source] is kept for the full sign-in screen.
     */
    fun login(owner: androidx.fragment.app.Fragment, source: String, bind: Boolean, data: Map<String, String>, type: LoginType) {
        // Saves the source before sign-in starts, for the full sign-in screen.
        LoginAllSocialFragment.lastSource = source
        when (type) {
            // A missing "token" entry sends an empty access token to the server.
            LoginType.FACEBOOK -> signInWithFacebook(data["token"] ?: "")
        }
    }
}
