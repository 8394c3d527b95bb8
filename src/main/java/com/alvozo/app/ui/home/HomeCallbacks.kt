/*
 * Adapts one object to several callback interfaces: Epoxy span sizing, mapping an Rx error to a
 * LoadResult, zipping three reward results into a MissionPage, an error predicate and consumer,
 * and a consent-failure listener. The mode given at construction is read by every method, so one
 * instance answers each interface in a way that matches that mode.
 */
package com.alvozo.app.ui.home

import androidx.media3.exoplayer.errorCodeChecked
import androidx.media3.exoplayer.getErrorDescription
import functions.Callback2
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.alvozo.app.ui.main.MainActivity
import com.alvozo.app.ui.rewards.MissionPage
import io.reactivex.functions.Function3
import functions.ValueConsumer
import io.reactivex.functions.Predicate
import app.profile.ApiError
import app.model.Benefits
import app.model.ExchangeMallList
import app.model.WelfareSign
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.reward.MissionHeaderData
import app.book.query.ErrorMapper

class HomeCallbacks(@JvmField val mode: Int) : com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback,
    Predicate<Any>, ValueConsumer, ConsentInformation.OnConsentInfoUpdateFailureListener,
    Function3<Any, Any, Any, Any>, functions.ValueFunction {

    constructor(callback: Callback2, mode: Int) : this(mode)

    /**
     * Mode 0 uses HomeController.spanSizeThree and every other mode uses spanSizeOne. Both receive
     * the three Int arguments unchanged.
     */
    override fun getSpanSize(first: Int, second: Int, third: Int): Int = when(mode) {
        0 -> HomeController.spanSizeThree(first, second, third)
        else -> HomeController.spanSizeOne(first, second, third)
    }

    /**
     * Turns a failure into a LoadResult that carries an ErrorState and null data, so an error
     * reaches the UI as an ordinary emission. The input must be a Throwable, or the cast throws
     * ClassCastException.
     */
    override fun apply(o: Any): Any {
        val error = o as Throwable
        return when(mode) {
            // Mode 2 ignores the throwable and always reports code 0.
            2 -> LoadResult(ErrorState(0, ""), null)
            // Modes 26 and 27 take code and desc from ErrorMapper.resolve. Every other mode except
            // 2 uses errorCodeChecked and getErrorDescription.
            26, 27 -> ErrorMapper.resolve(error).run { LoadResult(ErrorState(code, desc), null) }
            else -> {
                val code = errorCodeChecked(error, "it", error)
                val desc = getErrorDescription("desc", error)
                LoadResult(ErrorState(code, desc), null)
            }
        }
    }

    /**
     * The arguments must arrive in this fixed order: exchange list, check-in sign, benefits.
     * Otherwise the casts fail. The header keeps only the two balances from the exchange list.
     */
    override fun apply(p1: Any, p2: Any, p3: Any): Any {
        val exchangeList = p1 as ExchangeMallList
        val checkIn = p2 as WelfareSign
        val mission = p3 as Benefits
        return MissionPage(
            MissionHeaderData(exchangeList.balance, exchangeList.voucherBalance), checkIn, mission
        )
    }

    override fun onConsentInfoUpdateFailure(er: FormError) {
        MainActivity.consentState
    }

    /** The predicate form of [accept]: passes what that mode takes (an ApiError for mode 4, else a Throwable). */
    override fun test(t: Any): Boolean = if (mode == 4) t is ApiError else t is Throwable

    override fun accept(it: Any?) {
        when(mode) {
            4 -> it as ApiError?
            else -> it as Throwable?
        }
    }
}
