package app.emailbind

import androidx.lifecycle.ViewModel
import androidx.lifecycle.w0_2
import com.alvozo.app.ui.settings.email.EmailState
import com.elritix.data.AuthRepository
import com.elritix.data.UserRepository
import androidx.media3.exoplayer.f_2
import io.reactivex.disposables.a
import io.reactivex.internal.functions.b_2
import io.reactivex.internal.operators.flowable.o
import io.reactivex.internal.operators.single.d
import io.reactivex.internal.operators.completable.c
import rx.ConsumerAdapter

class EmailViewModel(
    val userRepository: UserRepository,
    val authRepository: AuthRepository
) : ViewModel() {
    val disposables = a()
    val userSubject = f_2.h("create(...)")
    val resultSubject = f_2.h("create(...)")
    val errorSubject = f_2.i("create(...)")
    val successSubject = f_2.h("create(...)")
    val stateLiveData = w0_2<EmailState>()

    init {
        // Kind 0 pushes every user from observeUser into userSubject. The subscription is held in
        // disposables, tying it to this view model.
        disposables.b(
            o(
                userRepository.observeUser(),
                ConsumerAdapter(EmailSubjectRouter(this, 0), 25),
                b_2.d_3
            ).d()
        )
        // The screen always starts in INPUT_EMAIL, whatever the user stream has emitted.
        stateLiveData.i(EmailState.INPUT_EMAIL)
    }

    fun sendEmailCode(email: String, type: String) {
        // Kind 2 sends a successful send-code result to resultSubject. Kind 3 turns a failure into
        // a Message on errorSubject.
        disposables.b(
            c(
                c(
                    d(
                        d(
                            authRepository.sendEmailCode(email, type),
                            ConsumerAdapter(EmailSubjectRouter(this, 2), 26), 1
                        ),
                        ConsumerAdapter(EmailSubjectRouter(this, 3), 27),
                        0
                    ),
                    2
                ),
                3
            ).e()
        )
    }
}
