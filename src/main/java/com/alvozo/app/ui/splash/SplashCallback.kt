/*
 * Implements Callback2 in three ways chosen by type. With 0 it navigates to main inside the
 * fragment's view lifecycle scope. With 1 it shows the app-open ad and runs a new type-0 callback
 * when that finishes. Any other value treats param as WorkInfo and, once the work ends, closes
 * both splash dialogs and starts the countdown.
 */
package com.alvozo.app.ui.splash

import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import app.loading.LoadingDialog
import functions.Callback2
import group.mix.ad.manager.AdDispatcher
import kotlinx.coroutines.launch
import kotlin.math.max

// type chooses which of the three callbacks this instance runs
class SplashCallback(private val fragment: SplashFragment,private val type:Int) : Callback2 {


    override fun invoke(param: Any?): Any? {
        when (type) {
            0 -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.navigateToMain()
                }
            }
            1 -> {
                val activity = fragment.requireActivity()
                AdDispatcher.showAppOpenAd("openscreen", activity, true) { SplashCallback(fragment, 0).invoke(it) }
            }
            else -> {
                val workInfo = param as WorkInfo?
                if (workInfo != null) {
                    val state = workInfo.state
                    // CANCELLED, ENQUEUED, RUNNING and BLOCKED are ignored, so nothing happens
                    // until the work succeeds or fails.
                    if (state == WorkInfo.State.SUCCEEDED || state == WorkInfo.State.FAILED) {
                        (fragment.childFragmentManager.findFragmentByTag("PrivacyAgreementDialog") as? PrivacyAgreementDialog)?.dismiss()
                        // The splash lasts at least 5000 ms: a start 1200 ms ago leaves 3800 ms,
                        // while 7000 ms ago is clamped by max to 0.
                        fragment.countDownMillis =
                            max(0L, 5000L - (System.currentTimeMillis() - fragment.startTime))
                        (fragment.contextHelper.value as LoadingDialog).dismiss()

                        fragment.startCountDown()
                    }
                }
            }
        }
        return Unit
    }

}
