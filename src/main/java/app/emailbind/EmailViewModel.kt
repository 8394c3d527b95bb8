/*
 * Holds the state for binding an email. On creation it pushes each user from the repository's
 * stream into userSubject and sets the state to INPUT_EMAIL. sendEmailCode asks the auth
 * repository to send a code, then routes success to resultSubject and failure, as a Message, to
 * errorSubject. Every subscription goes into one CompositeDisposable, which onCleared disposes.
 */
package app.emailbind

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.alvozo.app.ui.settings.email.EmailState
import com.elritix.data.AuthRepository
import com.elritix.data.UserRepository
import androidx.media3.exoplayer.newBehaviorSubject
import androidx.media3.exoplayer.newSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.FlowableDoOnEach
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete
import com.elritix.data.FunctionAdapter
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableFromSingle

class EmailViewModel(
    val userRepository: UserRepository,
    val authRepository: AuthRepository
) : ViewModel() {
    val disposables = CompositeDisposable()

    /** The user repository under the name the change-email request reads it by. */
    val repository: UserRepository get() = userRepository
    val userSubject = newSubject<Any>("create(...)")
    val resultSubject = newSubject<Any>("create(...)")
    val errorSubject = newBehaviorSubject<Any>("create(...)")
    val successSubject = newSubject<Any>("create(...)")
    val stateLiveData = MutableLiveData<EmailState>()

    init {
        // Only the onNext consumer does work; the error, complete and after-terminate slots are
        // no-ops.
        disposables.add(
            FlowableDoOnEach(
                userRepository.observeUser(),
                FunctionAdapter(EmailSubjectRouter(this, 0), 25),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
        )
        // postValue hands the value to the main thread, so observers get INPUT_EMAIL after init
        // has returned rather than during it.
        stateLiveData.postValue(EmailState.INPUT_EMAIL)
    }

    fun sendEmailCode(email: String, type: String) {
        // The error consumer runs first, then onErrorComplete with alwaysTrue turns any failure
        // into completion, so subscribe() never receives an error. CompletableFromSingle drops the
        // success value once the success consumer has run.
        disposables.add(
            CompletableOnErrorComplete(
                CompletableFromSingle(
                    SingleDoOnError(
                        SingleDoOnSuccess(
                            authRepository.sendEmailCode(email, type),
                            FunctionAdapter(EmailSubjectRouter(this, 2), 26)
                        ),
                        FunctionAdapter(EmailSubjectRouter(this, 3), 27),
                    ),
                ),
                Functions.alwaysTrue()
            ).subscribe()
        )
    }

    override fun onCleared() {
        // This runs before super.onCleared and ends the user stream subscription along with any
        // code request still pending.
        disposables.dispose()
        super.onCleared()
    }
}
