/*
 * Runs a two-page flow for changing a bound e-mail address inside one fragment binding: first an
 * entry page with current and new address fields, then a verification-code page, shown one at a
 * time. When the view is created, the entry page is shown and click listeners go on the toolbar
 * and the resend button. The fragment observes the view model's state LiveData, and it subscribes
 * to four view-model subjects and to text changes of three input fields, each routed to a
 * ChangeEmailCallback of its own kind. The code kind comes from the arguments in onAttach, and the
 * countdown timer is cancelled in onDestroyView.
 */
package app.emailbind

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.animation.SlideAnimationFragment
import app.email.CallbackConsumer
import app.email.EmailStateObserver
import app.email.VerifyCodeTimer
import app.intents.DownloadIntents
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.binding.EmailBindBinding
import app.ui.binding.VerifyCodeBinding
import app.ui.binding.FragmentChangeEmailBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import io.reactivex.internal.functions.Functions

@SensorsDataIgnoreTrackAppViewScreen
class ChangeEmailFragment : SlideAnimationFragment<FragmentChangeEmailBinding>() {
    lateinit var mInputEmailRoot: EmailBindBinding
    lateinit var mVerifyCodeRoot: VerifyCodeBinding
    /**
     * DispatchingInvoker kind 0 resolves EmailViewModel from the hosting activity's
     * ViewModelStore, so the instance is tied to the activity rather than this fragment; the first
     * read of viewModel, in onViewCreated, creates it.
     */
    val viewModelLazy: Lazy<Any?> = lazy(DispatchingInvoker(this, 0))

    var currentEmail = ""
    var newEmail = ""
    /**
     * Kept when the fragment has no arguments, and overwritten in onAttach when it has some.
     */
    var type = "reset_email"
    var verifyCode = ""
    val countdownTimer = VerifyCodeTimer(this, 1)

    val viewModel: EmailViewModel get() = viewModelLazy.value as EmailViewModel

    /** The two pages under the names the page's callbacks and click listeners use. */
    val inputEmailRoot: EmailBindBinding get() = mInputEmailRoot
    val verifyCodeRoot: VerifyCodeBinding get() = mVerifyCodeRoot

    /** The signed-in user's address, whose domain the page shows as the suffix. */
    var pendingEmail = ""

    /** The code kind sent with the e-mail requests (type), as the click listener reads it. */
    val codeType: String get() = type

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // An arguments bundle without this key gives "", not "reset_email"; only a null bundle
            // keeps the default.
            type = it.getString("type_key_code_type") ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point the pages the timer serves are gone, so it is stopped together with the
        // view.
        countdownTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is only non-null while the view exists, and these lateinit fields must be set
        // before any listener or callback below reads inputEmailRoot or verifyCodeRoot.
        mInputEmailRoot = binding!!.inputMailRoot
        mVerifyCodeRoot = binding!!.verifyCodeRoot

        mInputEmailRoot.root.isVisible = true
        // isGone sets GONE, so the hidden code page takes no layout space until the entry page
        // gives way to it.
        mVerifyCodeRoot.root.isGone = true

        binding!!.toolbar.setNavigationOnClickListener(ChangeEmailClickListener(this, 0))

        mVerifyCodeRoot.btnResend.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下横线
        mVerifyCodeRoot.btnResend.paint.isAntiAlias = true
        mVerifyCodeRoot.btnResend.setOnClickListener(ChangeEmailClickListener(this, 3))

        // viewLifecycleOwner removes this observer when the view is destroyed, so a fragment kept
        // across view recreation does not stack duplicate observers.
        viewModel.stateLiveData.observe(viewLifecycleOwner, EmailStateObserver(this, 1))

        val onError = Functions.emptyConsumer<Any?>()
        val onComplete = Functions.EMPTY_ACTION

        val userSubject = viewModel.userSubject
        // Delivering on the main thread lets the callback touch views directly.
        val userUpdates = androidx.media3.exoplayer.observableFromSubject(userSubject, userSubject, "hide(...)").observeOn(AndroidSchedulers.mainThread())
        disposables.add(ObservableDoOnEach(userUpdates, CallbackConsumer(ChangeEmailCallback(this, 6), 17), onError, onComplete, Functions.EMPTY_ACTION).subscribe())

        // Text changes of each field feed their own callback kind; the numbers 17 to 23 given to
        // CallbackConsumer differ for each stream.
        val currentEmailChanges = DownloadIntents.textChanges(mInputEmailRoot.editCurrentEmail)
        disposables.add(ObservableDoOnEach(currentEmailChanges, CallbackConsumer(ChangeEmailCallback(this, 0), 18), onError, onComplete, Functions.EMPTY_ACTION).subscribe())

        val newEmailChanges = DownloadIntents.textChanges(mInputEmailRoot.editNewEmail)
        disposables.add(ObservableDoOnEach(newEmailChanges, CallbackConsumer(ChangeEmailCallback(this, 1), 19), onError, onComplete, Functions.EMPTY_ACTION).subscribe())

        val resultSubject = viewModel.resultSubject
        val resultUpdates = androidx.media3.exoplayer.observableFromSubject(resultSubject, resultSubject, "hide(...)").observeOn(AndroidSchedulers.mainThread())
        disposables.add(ObservableDoOnEach(resultUpdates, CallbackConsumer(ChangeEmailCallback(this, 2), 20), onError, onComplete, Functions.EMPTY_ACTION).subscribe())

        val emailCodeChanges = DownloadIntents.textChanges(mVerifyCodeRoot.editEmailCode)
        disposables.add(ObservableDoOnEach(emailCodeChanges, CallbackConsumer(ChangeEmailCallback(this, 3), 21), onError, onComplete, Functions.EMPTY_ACTION).subscribe())

        val successSubject = viewModel.successSubject
        val successUpdates = androidx.media3.exoplayer.observableFromSubject(successSubject, successSubject, "hide(...)").observeOn(AndroidSchedulers.mainThread())
        disposables.add(ObservableDoOnEach(successUpdates, CallbackConsumer(ChangeEmailCallback(this, 4), 22), onError, onComplete, Functions.EMPTY_ACTION).subscribe())

        val errorSubject = viewModel.errorSubject
        // Unlike the three subjects above, the error subject is wrapped with
        // observableFromOtherSubject.
        val errorUpdates = androidx.media3.exoplayer.observableFromOtherSubject(errorSubject, errorSubject, "hide(...)").observeOn(AndroidSchedulers.mainThread())
        disposables.add(ObservableDoOnEach(errorUpdates, CallbackConsumer(ChangeEmailCallback(this, 5), 23), onError, onComplete, Functions.EMPTY_ACTION).subscribe())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChangeEmailBinding {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return FragmentChangeEmailBinding.inflate(inflater, container, false)
    }
}
