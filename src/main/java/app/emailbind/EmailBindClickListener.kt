/*
 * Handles taps in the email-change screen, with actionId choosing the branch: going back,
 * validating input and sending a code, submitting the code for verification, or resending. The
 * fragment's fields pendingEmail, currentEmail and verifyCode are shared with EmailBindCallback.
 * currentEmail is set only after validation in the send branch, and the verify and resend branches
 * reuse it. Progress indicators and disabled buttons set here stay that way until a callback
 * restores them.
 */
package app.emailbind

import android.util.Patterns
import android.view.View
import app.consumer.ConsumerAdapter
import app.rxsupport.RxDefaults
import app.transform.TransformerAdapter
import com.hotbuku.hotbuku.R
import com.alvozo.app.view.actiondialog.viewmodel.ModelMapper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.data.FunctionConsumerAdapter
import io.reactivex.internal.functions.Functions

class EmailBindClickListener(
    private val fragment: ChangeEmailFragment,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            1 -> {
                fragment.run {
                    // The code is kept on the fragment so that the request below reads the same
                    // value that was shown when the tap happened.
                    verifyCode = verifyCodeRoot.editEmailCode.text.toString()
                    verifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
                    verifyCodeRoot.btnContinue.isClickable = false
                    val model = viewModel
                    val email = currentEmail
                    val code = verifyCode
                    // Request to change the email with the entered code; the outcome is passed to the view model.
                    val request = model.repository.dataSource.remote.api.changeEmail(email, code)
                    val mapped = io.reactivex.internal.operators.single.SingleMap(
                        request,
                        FunctionConsumerAdapter(ModelMapper(7), 11),
                    )
                    // Reads the shared Rx holder before composing.
                    RxDefaults.instance
                    val transformer = androidx.media3.exoplayer.newEmptyCollectionFor(mapped, "it")
                    val composed = androidx.media3.exoplayer.singleMapped(
                        mapped,
                        TransformerAdapter(transformer, 7),
                        "compose(...)"
                    )
                    // Success goes to view-model action 4 and failure to action 5, matching the
                    // callback ids that finish the activity or show the error.
                    val observed = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                        composed,
                        ConsumerAdapter(EmailViewModelAction(model, 4), 28),
                    )
                    val handled = io.reactivex.internal.operators.single.SingleDoOnError(
                        observed,
                        ConsumerAdapter(EmailViewModelAction(model, 5), 29),
                    )
                    val result = io.reactivex.internal.operators.single.e_2(
                        handled,
                        ConsumerAdapter(EmailViewModelAction(model, 1), 24),
                        0
                    )
                    val completable = io.reactivex.internal.operators.completable.CompletableFromSingle(result)
                    // Because the alwaysTrue predicate turns every error into completion, the
                    // argument-less subscribe never receives an error; failures reach only the
                    // doOnError step. The disposable is kept in model.disposables.
                    val disposable = io.reactivex.internal.operators.completable.CompletableOnErrorComplete(completable, Functions.alwaysTrue()).subscribe()
                    model.disposables.add(disposable)
                }
            }
            2 -> {
                fragment.run {
                    if (inputEmailRoot.editCurrentEmail.text.toString().trim() != pendingEmail.substring(
                            0,
                            pendingEmail.indexOf("@")
                        )
                    ) {
                        com.bumptech.glide.c.O(
                            requireContext(),
                            getString(R.string.email_enter_email_incorrect)
                        )
                        inputEmailRoot.editCurrentEmailContainer
                            .setBackgroundResource(R.drawable.bg_email_edit_error)
                        // return@run leaves only the run block, so the tracking call at the end
                        // still runs.
                        return@run
                    }
                    val newEmail = inputEmailRoot.editNewEmail.text.toString().trim()
                    if (!Patterns.EMAIL_ADDRESS.matcher(newEmail.trim()).matches()) {
                        inputEmailRoot.editNewEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                        com.bumptech.glide.c.O(requireContext(), getString(R.string.email_bind_email_invalid))
                        return@run
                    }
                    // A new address equal to the bound one is rejected before any request is made.
                    if (newEmail == pendingEmail) {
                        com.bumptech.glide.c.O(requireContext(), getString(R.string.email_enter_same_new))
                        return@run
                    }
                    currentEmail = newEmail.trim()

                    // The button stays unclickable until callback action 2 or 5 restores it.
                    inputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
                    inputEmailRoot.btnSendCode.isClickable = false
                    inputEmailRoot.sendStatus.text = getString(R.string.email_sending_code)
                    viewModel.sendEmailCode(currentEmail, codeType)
                }
            }
            0 -> {
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            else -> {
                // Resend reuses currentEmail from the last validated send and starts the timer
                // directly, without the state check that callback action 2 applies.
                fragment.run {
                    viewModel.sendEmailCode(currentEmail, codeType)
                    countdownTimer.start()
                }
            }
        }
        // Every branch reaches this line, including the early returns, so each tap is recorded.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
