/*
 * Runs a three-page email flow (enter email, verify code, set password) inside one layout,
 * switching pages by visibility and slide animations instead of separate screens. The code type
 * read from the arguments in onAttach picks the toolbar title and later the wording of the
 * password page. The page shown follows viewModel.emailState, which EmailStateObserver with kind 0
 * applies to the three page bindings captured in onViewCreated. Text changes and the view model's
 * subjects are routed to handlers through compositeDisposable, and the resend countdown is
 * cancelled when the view is destroyed.
 */
package app.email

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.animation.SlideAnimationFragment
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.bookdetail.BookDetailSupplier
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.search.DelegatingCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.binding.EmailPasswordBinding
import app.ui.binding.BindEmailBinding
import app.ui.binding.VerifyCodeBinding
import app.ui.binding.SetPasswordBinding
import com.jakewharton.rxbinding3.widget.textChanges
import java.util.concurrent.TimeUnit

@SensorsDataIgnoreTrackAppViewScreen
class BindEmailFragment : SlideAnimationFragment<EmailPasswordBinding>() {

    /**
     * Assigned in onViewCreated; reading this or the other two page bindings earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mInputEmailRoot: BindEmailBinding

    lateinit var mVerifyCodeRoot: VerifyCodeBinding

    lateinit var mSetPwdRoot: SetPasswordBinding

    /** The three pages and the code type under the names the click listener and observers use. */
    val inputEmailRoot: BindEmailBinding get() = mInputEmailRoot
    val verifyCodeRoot: VerifyCodeBinding get() = mVerifyCodeRoot
    val setPwdRoot: SetPasswordBinding get() = mSetPwdRoot
    val type: String get() = codeType

    /**
     * Created on first access and reused afterwards; viewModel casts the value, so anything other
     * than an EmailViewModel fails with ClassCastException.
     */
    private val viewModelLazy = lazy(BookDetailSupplier(this, 28))

    val viewModel: EmailViewModel
        get() = viewModelLazy.value as EmailViewModel

    var email = ""
    var code = ""

    /**
     * Stays empty when the argument is missing, so the toolbar falls back to the bind title while
     * the password page uses the non-bind wording.
     */
    var codeType = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            codeType = getString("type_key_code_type") ?: ""
        }
    }

    /**
     * One countdown per fragment: 30 seconds in 1-second ticks, and kind 0 makes its callbacks
     * update this fragment's resend button.
     */
    val countDownTimer = VerifyCodeTimer(this, 0)
    override fun onDestroyView() {
        super.onDestroyView()
        // onTick writes to the verify-code views, so the countdown is stopped here to keep it from
        // touching a view that no longer exists.
        countDownTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A one-shot 400 ms delay on the main thread, scheduled again on every resume.
        compositeDisposable.add(
            Observable.timer(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(DelegatingCallback(BindEmailEventHandler(this, 0), 22))
                .subscribe()
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): EmailPasswordBinding {
        // attachToRoot is false, so the inflated view is only wrapped here and not added to the
        // container.
        return EmailPasswordBinding.bind(
            inflater.inflate(
                R.layout.fragment_bind_email,
                container,
                false
            )
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Inside run the binding is the innermost receiver, so inputMailRoot, verifyCodeRoot and
        // setPwdRoot resolve to the binding's own pages, not to the fragment getters of the same
        // names.
        binding.run {
            mInputEmailRoot = inputMailRoot
            mVerifyCodeRoot = verifyCodeRoot
            mSetPwdRoot = setPwdRoot
            // Only the email page starts visible; EmailStateObserver checks for GONE on this page
            // to decide whether INPUT_EMAIL must animate it back in.
            mInputEmailRoot.root.visibility = View.VISIBLE
            mVerifyCodeRoot.root.visibility = View.GONE
            mSetPwdRoot.root.visibility = View.GONE
            toolbar.setNavigationOnClickListener(EmailBindClickListener(this@BindEmailFragment, 5))
            //添加下划线
            mVerifyCodeRoot.btnResend.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            mVerifyCodeRoot.btnResend.paint.isAntiAlias = true//抗锯齿
            mVerifyCodeRoot.btnResend.setOnClickListener(EmailBindClickListener(this@BindEmailFragment, 6))
        }

        // "reset_pass" and "retrieve_pass" share a title, and any other value, including empty,
        // gets the bind title.
        binding.toolbar.setTitle(
            when (codeType) {
                "bind" -> getString(R.string.account_email_to_connect)
                "reset_pass" -> getString(R.string.account_reset_password)
                "retrieve_pass" -> getString(R.string.account_reset_password)
                "reset_email" -> getString(R.string.email_change_email)
                else -> getString(R.string.account_email_to_connect)
            }
        )
        // Tied to viewLifecycleOwner, so page switching stops when the view is destroyed and
        // resumes with the latest state when a new view is created.
        viewModel.emailState.observe(viewLifecycleOwner, EmailStateObserver(this, 0))
        // textChanges also emits the field's current text right after subscribing, so the handler
        // runs once before any typing.
        compositeDisposable.add(mInputEmailRoot.editEmail.textChanges()
            .doOnNext(DelegatingCallback(BindEmailEventHandler(this, 2), 18))
            .subscribe()
        )

        // hide() exposes the subject only as an Observable, and observeOn moves emissions to the
        // main thread because the handlers touch views.
        compositeDisposable.add(viewModel.resultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DelegatingCallback(BindEmailEventHandler(this, 3), 19))
            .subscribe())


        compositeDisposable.add(mVerifyCodeRoot.editEmailCode.textChanges()
            .doOnNext(DelegatingCallback(BindEmailEventHandler(this, 4), 20))
            .subscribe())

        compositeDisposable.add(
            viewModel
                .loadingSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(DelegatingCallback(this, 21))
                .subscribe()
        )


        // Both handlers run in the order written for every emission.
        compositeDisposable.add(viewModel.finishedSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DelegatingCallback(BindEmailEventHandler(this, 5), 23))
            .doOnNext(DelegatingCallback(BindEmailEventHandler(this, 6), 24))
            .subscribe())

        //-- set pwd
        compositeDisposable.add(mSetPwdRoot.editPwd.textChanges()
            .doOnNext(DelegatingCallback(BindEmailEventHandler(this, 7), 25))
            .subscribe())

        compositeDisposable.add(viewModel.eventSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DelegatingCallback(BindEmailEventHandler(this, 1), 17))
            .subscribe())
    }
}
