/*
 * Adapts a Function1 target to RxJava's Consumer and Function interfaces, choosing the cast by
 * kind. accept serves consumer roles such as doOnSuccess and doOnError, and apply serves mapping
 * roles such as the flatMapSingle mapper in EndViewModel. The kind must match the target's real
 * type, or the cast throws ClassCastException.
 */
package com.alvozo.app.ui.reader.end

import androidx.compose.runtime.MultiLambda
import com.alvozo.app.ui.library.LibraryStateMapper
import com.alvozo.app.ui.rewards.payment.PaymentFlowHandler
import com.alvozo.app.ui.rewards.payment.PaymentResultMapper
import com.alvozo.app.ui.search.hint.SearchHintConsumer
import com.alvozo.app.ui.search.hint.SearchHintListUpdater
import com.alvozo.app.ui.settings.SettingsActionHandler
import com.alvozo.app.ui.settings.UpdateCheckHandler
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class EndForwarder(
    val target: Function1<*, *>,
    val kind: Int,
) : Consumer<Any>, Function<Any, Any> {
    /**
     * The target's return value is discarded. Kinds 0, 1, 3 and 5 make the same call, so the
     * handler's own kind decides the work. Kinds not listed here, such as 4 or 10, fall to
     * UpdateCheckHandler.
     */
    override fun accept(p0: Any) {
        when (kind) {
            0 -> (target as EndEventHandler2).invoke(p0)
            1 -> (target as EndEventHandler2).invoke(p0)
            2 -> (target as MultiLambda).invoke(p0)
            3 -> (target as EndEventHandler2).invoke(p0)
            5 -> (target as EndEventHandler2).invoke(p0)
            6 -> (target as MessageCollector).invoke(p0)
            7 -> (target as PaymentFlowHandler).invoke(p0)
            8 -> (target as PaymentFlowHandler).invoke(p0)
            9 -> (target as PaymentFlowHandler).invoke(p0)
            11 -> (target as PaymentFlowHandler).invoke(p0)
            13 -> (target as PaymentFlowHandler).invoke(p0)
            14 -> (target as MultiLambda).invoke(p0)
            15 -> (target as PaymentFlowHandler).invoke(p0)
            17 -> (target as SearchHintListUpdater).invoke(p0)
            18 -> (target as SearchHintListUpdater).invoke(p0)
            19 -> (target as SearchHintListUpdater).invoke(p0)
            20 -> (target as SearchHintConsumer).invoke(p0)
            21 -> (target as SearchHintConsumer).invoke(p0)
            22 -> (target as SearchHintConsumer).invoke(p0)
            24 -> (target as SettingsActionHandler).invoke(p0)
            26 -> (target as SettingsActionHandler).invoke(p0)
            27 -> (target as SettingsActionHandler).invoke(p0)
            28 -> (target as UpdateCheckHandler).invoke(p0)
            else -> (target as UpdateCheckHandler).invoke(p0)
        }
    }

    /**
     * The !! turns a null result from the target into a NullPointerException. Unlisted kinds, such
     * as 25, go to LibraryStateMapper.
     */
    override fun apply(p0: Any): Any {
        return when (kind) {
            // The handler's kind 4 branch returns the page Single here.
            4 -> (target as EndEventHandler2).invoke(p0)
            10 -> (target as PaymentResultMapper).invoke(p0 as app.model.PaymentResult)
            12 -> (target as PaymentResultMapper).invoke(p0 as app.model.PaymentResult)
            16 -> (target as PaymentFlowHandler).invoke(p0)
            23 -> (target as LibraryStateMapper).invoke(p0)
            else -> (target as LibraryStateMapper).invoke(p0)
        }!!
    }
}
