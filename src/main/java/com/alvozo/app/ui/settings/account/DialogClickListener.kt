/*
 * Handles the dialog's buttons according to the action code it was built with: 0 dismisses, and
 * any other value confirms. Confirming may first send an unbind request, reporting loading,
 * success or failure on the account view model's eventSubject. It then calls confirmListener and
 * dismisses. Every path ends by passing the view to the click tracker.
 */
package com.alvozo.app.ui.settings.account

import android.view.View
import app.net.mime.LoadResult
import app.net.mime.ErrorState
import androidx.media3.exoplayer.errorCodeOf
import androidx.media3.exoplayer.getErrorDescription
import app.net.mime.LoadingState
import app.net.mime.SuccessState
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.data.network.request.SnsModel
import io.reactivex.Completable

class DialogClickListener(
    private val dialog: UnbindConfirmDialog,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                val accountParams = dialog.snsData
                // The request here is sent only when the cancel button is shown and snsData was
                // set; with hideCancelButton true, only confirmListener runs.
                if(!dialog.hideCancelButton) {
                    if (accountParams != null) {
                        // These casts fail unless primary is an AccountSettingFragment and
                        // secondary is a String.
                        val viewModel = (accountParams.primary as AccountSettingFragment).viewModel
                        val type = accountParams.secondary
                        viewModel.eventSubject.onNext(LoadResult(LoadingState, null))
                        // The request is added to the view model's disposables, so clearing the
                        // model disposes it. Failures reach eventSubject only through doOnError,
                        // because the final subscribe ignores them.
                        viewModel.disposables.add(
                            viewModel.repository.dataSource.remote.api.cancelSnsBinding(SnsModel(type as String))
                                .ignoreElement()
                                .compose { upstream -> upstream.onErrorResumeNext { error -> Completable.error(error) } }
                                .doOnError { viewModel.eventSubject.onNext(LoadResult(ErrorState(errorCodeOf(it, it), getErrorDescription("desc", it)), null)) }
                                .doOnComplete { viewModel.eventSubject.onNext(LoadResult(SuccessState, null)) }
                                .subscribe({ }, { }),
                        )
                    }
                }
                // Confirming always runs the screen's own unbind, when it set one.
                dialog.confirmListener?.invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
