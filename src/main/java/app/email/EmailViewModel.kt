/*
 * Backs the email settings screen by exposing Rx subjects the screen observes and feeding them
 * through EmailHandler instances picked by kind. Construction starts watching the current user,
 * whose updates go to successSubject, and sets the screen state to entering the email. sendCode
 * issues the code request; its result lands on resultSubject and its error on errorSubject. All
 * subscriptions live in one CompositeDisposable that onCleared disposes.
 */
package app.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.alvozo.app.ui.settings.email.EmailState
import com.elritix.data.AuthRepository
import com.elritix.data.UserRepository
import io.reactivex.internal.operators.flowable.FlowableDoOnEach
import app.model.Message
import app.model.User
import io.reactivex.internal.functions.Functions

class EmailViewModel(
    val userRepository: UserRepository, val authRepository: AuthRepository
) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val successSubject: io.reactivex.subjects.BehaviorSubject<User> = androidx.media3.exoplayer.newSubject("create(...)")
    val resultSubject: io.reactivex.subjects.BehaviorSubject<Message> = androidx.media3.exoplayer.newSubject("create(...)")
    val errorSubject: io.reactivex.subjects.PublishSubject<Message> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val loadingSubject: io.reactivex.subjects.BehaviorSubject<User> = androidx.media3.exoplayer.newSubject("create(...)")
    val finishedSubject: io.reactivex.subjects.BehaviorSubject<String?> = io.reactivex.subjects.BehaviorSubject.create()

    /** The address whose password was set, as the set-password request reports it; the screen finishes on it. */
    val statusSubject get() = finishedSubject

    /** Request errors, under the name the screen reads them by. */
    val eventSubject get() = errorSubject

    /** The account requests (send, verify, set password) under the name the click listener uses. */
    val repository get() = authRepository
    val emailState = MutableLiveData<EmailState>()

    init {
        val userHandler = EmailHandler(this, 0)
        // Only the onNext hook does work; the error, completion and after-terminate hooks are
        // no-ops.
        disposables.add(
            FlowableDoOnEach(userRepository.observeUser(), { user -> userHandler.invoke(user) }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        )
        emailState.postValue(EmailState.INPUT_EMAIL)
    }

    fun sendEmailCode(email: String, type: String) = sendCode(email, type)

    fun sendCode(email: String, type: String) {
        val call = authRepository.sendEmailCode(email, type)
        val resultHandler = EmailHandler(this, 4)
        val withResult = io.reactivex.internal.operators.single.SingleDoOnSuccess(call, { result -> resultHandler.invoke(result) })
        val errorHandler = EmailHandler(this, 5)
        val withError = io.reactivex.internal.operators.single.SingleDoOnError(withResult, { error -> errorHandler.invoke(error) })
        val completable = io.reactivex.internal.operators.completable.CompletableFromSingle(withError)
        // Turning every error into completion lets subscribe() run without an error consumer, so a
        // failed request is reported only through errorSubject, which the doOnError step above
        // fed.
        disposables.add(io.reactivex.internal.operators.completable.CompletableOnErrorComplete(completable, Functions.alwaysTrue()).subscribe())
    }

    override fun onCleared() {
        // Ends the user watch and any pending code request, so no handler pushes into the subjects
        // after the view model is gone.
        disposables.dispose()
        super.onCleared()
    }
}
