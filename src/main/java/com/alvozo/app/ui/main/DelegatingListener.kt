package com.alvozo.app.ui.main

import androidx.compose.runtime.MultiLambda
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.alvozo.app.ui.library.LibraryStateMapper
import functions.ValueConsumer
import functions.ValueFunction
import app.reward.CompleteOrder
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import app.net.mime.LoadResult

/**
 * One adapter serves as consumer, function and consent listener. The kind picks which cast and
 * call run, so each kind must be paired with a target of the matching type, or the cast throws
 * ClassCastException.
 */
class DelegatingListener(
    val target: Any,
    val kind: Int
) : ValueConsumer, ConsentInformation.OnConsentInfoUpdateSuccessListener, ValueFunction {

    override fun accept(obj: Any) {
        when (kind) {
            0 -> (target as FragmentCallback).invoke(obj)
            2, 3, 4 -> (target as BadgeUpdater).invoke(obj)
            6, 8, 9, 10, 11, 12, 13 -> (target as MainViewModelCallback).invoke(obj)
            // Kind 14 and the unlisted kinds (a SearchResultFragment target with invoke) are in
            // DelegatingListenerInternals, out of the build: the app builds only kinds 7 to 13.
            14 -> throw ClassCastException("DelegatingListener kind $kind: see DelegatingListenerInternals")
            15, 19 -> (target as PaymentPipeline).invoke(obj)
            16 -> (target as MultiLambda).invoke(obj)
            else -> throw ClassCastException("DelegatingListener kind $kind: see DelegatingListenerInternals")
        }
    }

    /**
     * The result is cast to the type the caller expects. Kinds not listed fall through to
     * PaymentPipeline, whose result must be a SingleSource.
     */
    override fun apply(obj: Any): Any =
        when (kind) {
            5 -> (target as LibraryStateMapper).invoke(obj) as LoadResult<*>
            7 -> (target as MainViewModelCallback).invoke(obj) as CompletableSource
            17 -> (target as PaymentPipeline).invoke(obj) as CompleteOrder
            else -> (target as PaymentPipeline).invoke(obj) as SingleSource<*>
        }

    /**
     * Works only when target is a MainActivity.
     */
    override fun onConsentInfoUpdateSuccess() {
        (target as MainActivity).run {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, ConsentDismissListener(0))
        }
    }
}
