/*
 * Handles every button click of the email bind screen, with index choosing one of clearing the
 * email, sending a code, toggling password visibility, submitting a password, verifying a code,
 * going back or resending. Each branch reads its input from the fragment's views and writes the
 * email and code back onto the fragment, so later steps reuse values stored by earlier clicks.
 * Network branches show a progress view and make their button unclickable, and EmailBindObserver
 * restores those controls. Subscriptions are kept in the view model's disposables, and every click
 * is reported to the tracking helper at the end.
 */
package app.email

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import app.net.http.MapCallback
import app.rxsupport.ApiErrorMapper
import app.search.DelegatingCallback
import com.hotbuku.hotbuku.R
import com.alvozo.app.view.actiondialog.viewmodel.ModelMapper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.data.AuthModelAction
import com.elritix.data.DispatchFunction
import com.elritix.data.FunctionConsumerAdapter
import java.util.regex.Matcher
import java.util.regex.Pattern
import io.reactivex.internal.functions.Functions

// The index selects which button of the email flow this instance handles.
class EmailBindClickListener(val fragment: BindEmailFragment, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                fragment.inputEmailRoot.emailInput.text?.clear()
            }

            1 -> {
                // Null text becomes an empty string, which fails the pattern and takes the invalid
                // branch.
                val email = fragment.inputEmailRoot.emailInput.text?.toString() ?: ""
                if (Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
                    fragment.email = email.trim()
                    fragment.inputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                    fragment.inputEmailRoot.sendCodeText.text = fragment.getString(R.string.email_sending_code)
                    // Only isClickable is cleared, so the button keeps its enabled look while the
                    // request is pending; observer case 1 or 3 makes it clickable again.
                    fragment.inputEmailRoot.sendCodeButton.isClickable = false
                    fragment.viewModel.sendEmailCode(fragment.email, fragment.type)

                } else {
                    fragment.inputEmailRoot.emailInputLayout.setBackgroundResource(R.drawable.bg_email_edit_error)
                    com.bumptech.glide.c.O(fragment.requireContext(), fragment.getString(R.string.email_bind_email_invalid))
                }
            }

            2 -> {
                // This compares against the shared singleton, so any other transformation method,
                // including none, falls to the else branch and becomes masked.
                if (fragment.setPwdRoot.passwordInput.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    fragment.setPwdRoot.passwordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    // Setting a transformation method moves the cursor, so the selection is put
                    // back at the end of the text.
                    fragment.setPwdRoot.passwordInput.setSelection(fragment.setPwdRoot.passwordInput.text.toString().length)
                    fragment.setPwdRoot.passwordToggle.setImageResource(R.drawable.ic_email_input_show_pwd)

                } else {
                    fragment.setPwdRoot.passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
                    fragment.setPwdRoot.passwordInput.setSelection(fragment.setPwdRoot.passwordInput.text.toString().length)
                    fragment.setPwdRoot.passwordToggle.setImageResource(R.drawable.ic_email_input_hide_pwd)
                }
            }

            3 -> {
                val pwd = fragment.setPwdRoot.passwordInput.text.toString()
                // Accepts 6 to 16 characters with no CJK ideographs or whitespace, rejecting
                // strings made only of letters, only of digits or only of other symbols; "abcdef"
                // fails, "abc12!" passes. The pattern is compiled again on every click.
                val pattern: Pattern =
                    Pattern.compile("(?!.*[\\u4E00-\\u9FA5\\s])(?!^[a-zA-Z]+\$)(?!^[\\d]+\$)(?!^[^a-zA-Z\\d]+\$)^.{6,16}\$")
                val matcher: Matcher = pattern.matcher(pwd)

                if (matcher.matches()) {
                    fragment.setPwdRoot.completeLoadingProgress.visibility = View.VISIBLE
                    fragment.setPwdRoot.completeButton.isClickable = false

                    // Submit the password and keep the subscription with the view model
                    val viewModel = fragment.viewModel
                    val email = fragment.email
                    val code = fragment.code
                    val type = fragment.type
                    val repository = viewModel.repository
                    // The response goes to AuthModelAction with the repository, then through e_2
                    // with an ApiErrorMapper, is mapped by ModelMapper, and then reaches
                    // DispatchFunction with the view model and email; errors reach ViewModelAction
                    // with selector 6.
                    val request = repository.remote.userSource.service.setEmailPassword(email, pwd, code, type)
                    val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                        request, FunctionConsumerAdapter(AuthModelAction(repository, 6), 12)
                    )
                    val checked = io.reactivex.internal.operators.single.e_2(
                        saved, ApiErrorMapper(MapCallback(16), 7), 1
                    )
                    val mapped = io.reactivex.internal.operators.single.SingleMap(
                        checked, FunctionConsumerAdapter(ModelMapper(8), 13)
                    )
                    val withSuccess = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                        mapped, ConsumerAdapter(DispatchFunction(8, viewModel, email), 2)
                    )
                    val withError = io.reactivex.internal.operators.single.SingleDoOnError(
                        withSuccess, ConsumerAdapter(ViewModelAction(viewModel, 6), 3)
                    )
                    // alwaysTrue turns any error into completion, so failures still reach the
                    // doOnError handler but never reach subscribe(), which has no error consumer.
                    val disposable = io.reactivex.internal.operators.completable.CompletableOnErrorComplete(
                        io.reactivex.internal.operators.completable.CompletableFromSingle(withError), Functions.alwaysTrue()
                    ).subscribe()
                    // Adding the subscription to the view model's disposables ties the pending
                    // request to the view model rather than to this listener.
                    viewModel.disposables.add(disposable)
                } else {
                    fragment.setPwdRoot.passwordInputLayout.setBackgroundResource(R.drawable.bg_email_edit_error)
                    com.bumptech.glide.c.O(fragment.requireContext(), fragment.getString(R.string.email_pwd_invalid))

                }
            }

            4 -> {
                // The code is stored before the request so the later password submit sends the
                // same code; there is no length check here because observer case 4 enables
                // continue only at 5 characters.
                fragment.code = fragment.verifyCodeRoot.codeInput.text.toString()
                fragment.verifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
                fragment.verifyCodeRoot.continueButton.isClickable = false

                // Verify the code and keep the subscription with the view model
                val viewModel = fragment.viewModel
                val email = fragment.email
                val type = fragment.type
                val code = fragment.code
                val repository = viewModel.repository
                val request = repository.remote.userSource.service.verifyEmailCode(email, code, type)
                val mapped = io.reactivex.internal.operators.single.SingleMap(
                    request, FunctionConsumerAdapter(ModelMapper(9), 14)
                )
                val errorCallback = androidx.media3.exoplayer.newEmptyCollectionFor(mapped, "it")
                val checked = androidx.media3.exoplayer.singleMapped(
                    mapped, ApiErrorMapper(errorCallback, 7), "compose(...)"
                )
                // Three ViewModelAction handlers with selectors 1, 2 and 3 are attached in this
                // order through doOnError, e_2 and doOnSuccess.
                val withSuccess = io.reactivex.internal.operators.single.SingleDoOnError(
                    checked, DelegatingCallback(ViewModelAction(viewModel, 1), 26)
                )
                val withResult = io.reactivex.internal.operators.single.e_2(
                    withSuccess, DelegatingCallback(ViewModelAction(viewModel, 2), 27), 0
                )
                val withError = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                    withResult, DelegatingCallback(ViewModelAction(viewModel, 3), 28)
                )
                // As in the password branch, errors are completed away before subscribing.
                val disposable = io.reactivex.internal.operators.completable.CompletableOnErrorComplete(
                    io.reactivex.internal.operators.completable.CompletableFromSingle(withError), Functions.alwaysTrue()
                ).subscribe()
                viewModel.disposables.add(disposable)
            }

            5 -> {
                // Going through the dispatcher lets registered back callbacks run before the
                // default back behavior.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                // Any index above 5 resends the code for the stored email and restarts the
                // countdown; observer case 3 then skips starting the timer again because the state
                // is already VERIFY_CODE.
                fragment.viewModel.sendEmailCode(fragment.email, fragment.type)
                fragment.countDownTimer.start()
            }
        }
        // Runs after every branch, including invalid input.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
