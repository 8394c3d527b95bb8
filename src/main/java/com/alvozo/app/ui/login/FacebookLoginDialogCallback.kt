/*
 * Drives the Facebook sign-in prompt, and caseIndex chooses what invoke handles. Case 0 shows or
 * hides rewardText for a reward total. Case 1 creates a LoadingDialog, assigns it to
 * dialog.presenter and starts the Facebook auth flow. Any other value consumes the LoadResult
 * updates of the sign-in and updates or dismisses that same presenter. On success it records
 * analytics, stores the "facebook_signed" flag, queues a reward-claim worker and closes the
 * dialog. On error it shows a hint and logs a failed login.
 */
package com.alvozo.app.ui.login

import android.view.View
import androidx.credentials.t_2
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.ui.binding.LoginPromptBinding
import com.hotbuku.hotbuku.R
import com.xm.analytics.SensorsAnalytics
import functions.Callback2
import group.deny.app.data.worker.ClaimTaskRewardWorker
import group.deny.snsauth.AuthType
import app.loading.LoadingDialog
import app.locator.ServiceLocator
import app.common.util.AppUtils
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import result.Loading
import result.Success
import app.util.helpers.workManager

class FacebookLoginDialogCallback(
    private val caseIndex: Int,
    private val dialog: FacebookLoginDialog
) : Callback2 {

    override fun invoke(arg1: Any?): Any {
        when (caseIndex) {
            0 -> {
                val total = arg1 as Int
                // Zero or negative totals hide the label. A total of 5 shows it, with the text
                // formatted through sign_in_dialog_reward using 5.
                if (total > 0) {
                    with((dialog.binding as LoginPromptBinding).rewardText) {
                        visibility = View.VISIBLE
                        (dialog.binding as LoginPromptBinding).rewardText.text =
                            dialog.getString(R.string.sign_in_dialog_reward, total)
                    }
                } else {
                    (dialog.binding as LoginPromptBinding).rewardText.visibility = View.GONE
                }
            }

            1 -> {
                dialog.presenter = LoadingDialog(dialog.requireContext()).apply {
                    setMessage(dialog.getString(R.string.sign_in_signing))
                    show()
                }
                // The loading dialog is shown before startLogin, so it is visible for the whole
                // auth flow. FacebookAuthCallback dismisses this presenter if the flow fails.
                dialog.snsAuthHelper.startLogin(AuthType.AUTH_TYPE_FACEBOOK)
            }

            else -> {
                // Destructures the LoadResult into its state and an optional pair. The pair's
                // Boolean chooses between register and login tracking, and its String is the
                // method name used in analytics.
                val (state, loginInfo) = arg1 as LoadResult<Pair<Boolean, String>?>
                when (state) {
                    Loading -> {
                        dialog.presenter.setMessage(dialog.getString(R.string.sign_in_signing))
                    }

                    Success -> {
                        dialog.presenter.dismiss()
                        com.bumptech.glide.c.O(
                            dialog.requireContext(),
                            dialog.getString(R.string.sign_in_successful)
                        )
                        // Makes sure the login view model has been created.
                        dialog.loginViewModelLazy.value
                        val userProfile = ServiceLocator.getUserProfile()
                        // If no user profile is stored, the loginAnonymous call is skipped.
                        userProfile?.apply {
                            SensorsAnalytics.loginAnonymous(id)
                        }
                        // A null loginInfo sends no register or login event. If first is true, a
                        // registration is tracked with second. If it is false, a successful login
                        // is tracked with second as the method.
                        if (loginInfo != null) {
                            if (loginInfo.first) {
                                SensorsAnalytics.trackRegister(loginInfo.second)
                            } else {
                                SensorsAnalytics.trackLogin(
                                    method = loginInfo.second, source = dialog.source, success = true
                                )
                            }
                        }
                        // The "facebook_signed" flag is written with apply, which does not block
                        // the dismissal below.
                        t_2.c_3.edit().putBoolean("facebook_signed", true).apply()

                        val taskId: Int = 47
                        // Queues one ClaimTaskRewardWorker tagged "ClaimTaskReward" with task_id
                        // 47 as input data. The code only enqueues the work and does not wait for
                        // it, so the dialog closes whatever the claim's outcome.
                        workManager.beginWith(
                            OneTimeWorkRequestBuilder<ClaimTaskRewardWorker>().addTag("ClaimTaskReward")
                                .setInputData(workDataOf("task_id" to taskId))
                                .build()
                        ).enqueue()
                        dialog.dismiss()
                    }

                    is ErrorState -> {
                        dialog.presenter.dismiss()
                        val message =
                            AppUtils.getErrorHint(dialog.requireContext(), state.code, state.message)
                        com.bumptech.glide.c.O(dialog.requireContext(), message)
                        // Codes -1 and -2 get the "n~" prefix and every other code gets "s~". For
                        // example, -1 gives "n~-1" and 401 gives "s~401".
                        val errorType = when (state.code) {
                            -2, -1 -> "n~" + state.code
                            else -> "s~" + state.code
                        }
                        // The failure is tracked only when loginInfo is present, because its
                        // second value supplies the method name.
                        loginInfo?.apply {
                            SensorsAnalytics.trackLogin(
                                method = loginInfo.second,
                                source = dialog.source,
                                success = false,
                                errorType = errorType
                            )
                        }
                    }
                }
            }
        }
        return Unit
    }
}
