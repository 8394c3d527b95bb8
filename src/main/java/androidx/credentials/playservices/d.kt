/*
 * Serves as one callback object for several SDK listener interfaces, and holds four untyped
 * constructor values whose meaning depends on which callback fires. Each override casts those
 * values to the types that callback expects. It then either forwards them to a static handler or
 * runs the logic inline. An instance must be built with values of matching types for the callback
 * it will receive; otherwise the casts throw ClassCastException.
 */
package androidx.credentials.playservices

import android.app.Activity
import android.os.CancellationSignal

import androidx.compose.runtime.RecommendStep
import androidx.compose.runtime.MultiLambda
import androidx.fragment.app.Fragment

import ad.tracking.AdEventTracker
import app.ads.model.AdItem

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.applovin.impl.l2_2
import com.applovin.impl.n_2
import com.applovin.impl.o
import com.applovin.impl.sdk.l_2
import com.applovin.impl.t2_2
import com.applovin.impl.u2_2
import com.applovin.impl.u_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.elritix.data.BookShelfRepository
import com.elritix.data.RankingTabSubscriber
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter

import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.ProductPaymentClient
import group.deny.platform_google.payment.SkuPaymentClient
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.fragment.RewardAdViewModel
import group.mix.ad.manager.AdManager

import holder.LazyHolder
import json.JsonProvider
import com.elritix.data.FunctionAdapter
import payment.PaymentResult
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import util.TimeUtils

import java.util.concurrent.Executor
import io.reactivex.internal.functions.Functions


/**
 * 回调转发器：接收多种 SDK 回调，把构造时传入的四个值转型后交给对应的处理方法。
 */
class d(
    val a_4: Any?,
    val b: Any?,
    val c_3: Any?,
    val d_3: Any?,
) :
    com.applovin.impl.d.b_2,
    u2_2.a,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    com.applovin.impl.sdk.d.c,
    SkuDetailsResponseListener,
    ProductDetailsResponseListener,
    OnUserEarnedRewardListener,
    FlowableOnSubscribe<Any> {

    /**
     * Forwards the held values, cast to AppLovin types, together with entry and row to the static
     * com.applovin.impl.l_2.a.
     */
    override fun a(entry: l2_2, row: t2_2) {
        com.applovin.impl.l_2.a(
            a_4 as com.applovin.impl.l_2?,
            b as l_2?,
            c_3 as n_2?,
            d_3 as o?,
            entry,
            row
        )
    }

    override fun a(ad: com.applovin.impl.sdk.ad.b_2, s: String) {
        com.applovin.impl.sdk.e_2.a(
            a_4 as com.applovin.impl.sdk.e_2?,
            b as com.applovin.impl.sdk.e_2.a?,
            c_3 as com.applovin.impl.sdk.d.a?,
            d_3 as u_2?,
            ad,
            s
        )
    }

    /**
     * The held values are cast in a different order than in a(entry, row), and activity must be a
     * MaxDebuggerAdUnitDetailActivity or null, or the cast throws.
     */
    override fun a(activity: Activity) {
        com.applovin.impl.l_2.b(
            a_4 as t2_2?,
            b as n_2?,
            c_3 as o?,
            d_3 as l_2?,
            activity as MaxDebuggerAdUnitDetailActivity?,
        )
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        com.applovin.impl.privacy.cmp.a.e(
            a_4 as com.applovin.impl.privacy.cmp.a?,
            b as com.applovin.impl.privacy.cmp.a.a_2?,
            c_3 as FormError?,
            d_3 as com.applovin.impl.m0_2?,
            form
        )
    }

    override fun onSkuDetailsResponse(result: BillingResult, list: List<SkuDetails>?) {
        // Unlike the nullable casts above, these casts are non-null, so a null account id, client,
        // fragment or SKU id throws before the response is examined.
        val ob = a_4 as String
        val billingClientWrapper = b as SkuPaymentClient
        val fragment = c_3 as Fragment
        val skuId = d_3 as String
        // Code 0 is BillingResponseCode.OK. Any other code, and an OK response with a null or
        // empty list, both report UNKNOWN_ERROR with message gp_no_SKU for skuId.
        if (result.responseCode == 0) {
            val skuDetails = list?.firstOrNull()
            if (skuDetails != null) {
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .setObfuscatedAccountId(ob)
                    .build()
                // requireActivity throws IllegalStateException if the fragment is detached by the
                // time the response arrives.
                billingClientWrapper.billingClient.launchBillingFlow(fragment.requireActivity(), flowParams)
            } else {
                // listener is nullable, so with no listener set the failure goes unreported.
                billingClientWrapper.listener?.onPaymentResult(
                    PaymentResult(
                        ActionStatus.UNKNOWN_ERROR,
                        skuId,
                        message = "gp_no_SKU"
                    )
                )
            }
        } else {
            billingClientWrapper.listener?.onPaymentResult(
                PaymentResult(
                    ActionStatus.UNKNOWN_ERROR,
                    skuId,
                    message = "gp_no_SKU"
                )
            )
        }
    }

    /**
     * Mirrors onSkuDetailsResponse with the same casts and failure reports, but the list is
     * non-null and the flow wraps the first product in a one-item ProductDetailsParams list.
     */
    override fun onProductDetailsResponse(
        result: BillingResult,
        list: List<ProductDetails>
    ) {
        val ob = a_4 as String
        val billingClientWrapper = b as ProductPaymentClient
        val fragment = c_3 as Fragment
        val skuId = d_3 as String
        if (result.responseCode == 0) {
            val productDetails = list.firstOrNull()
            if (productDetails != null) {
                val productDetailsParams =
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(
                        productDetails
                    ).build()
                val productDetailsParamsList = listOf(productDetailsParams)
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setObfuscatedAccountId(ob)
                    .build()
                billingClientWrapper.billingClient.launchBillingFlow(fragment.requireActivity(), flowParams)
            } else {
                billingClientWrapper.listener?.onPaymentResult(
                    PaymentResult(
                        ActionStatus.UNKNOWN_ERROR,
                        skuId,
                        message = "gp_no_SKU"
                    )
                )
            }
        } else {
            billingClientWrapper.listener?.onPaymentResult(
                PaymentResult(
                    ActionStatus.UNKNOWN_ERROR,
                    skuId,
                    message = "gp_no_SKU"
                )
            )
        }

    }

    /**
     * Tracks the reward under the ad's event with page replaced by adType, notifies AdManager,
     * then has the fragment's view model handle the reward using the page's counts.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        val su: AdItem = a_4 as AdItem
        val adType = b as String
        val morph: AdDelegateFragment = c_3 as AdDelegateFragment
        val mallId = d_3 as Int?
        val cur = su.event
        // If su.event is null, copy is skipped and the tracker receives null.
        AdEventTracker.trackAdReward(cur?.copy(page = adType))
        AdManager.onRewarded(adType)

        // Tracking and onRewarded still run for an empty adType; only the view-model update is
        // skipped.
        if (adType.isEmpty()) return

        val morph0: RewardAdViewModel = morph.viewModel.value
        val cn = AdManager.store().pageStates[adType]
        // A page with no stored state yields counts 0 and 0, and mallId is passed on even when
        // null.
        morph0.handleReward(cn?.currentCount ?: 0, AdManager.store().pageStates[adType]?.maxCount ?: 0, mallId)
    }

    override fun subscribe(emitter: FlowableEmitter<Any>) {
        val requestedSection = a_4 as Int?
        val repository = b as BookShelfRepository
        val appPage = c_3 as String
        val limit = d_3 as Int?
        val section = requestedSection ?: repository.coreStore.cacheStore.defaultSection()
        val core = repository.coreStore
        val store = core.cacheStore
        val userId = core.userId().toString()
        val keyPrefix = store.keyPrefix()
        // For example, prefix p, page shelf, section 3 and user 42 give p:shelf:recommend:3_42,
        // and the timestamp is read from p:shelf:recommend_time:3_42.
        val json = store.readString("$keyPrefix:$appPage:recommend:${section}_$userId", "")
        // A blank entry yields time 0 and an empty model. An entry that parses to null keeps its
        // stored time but still uses an empty model.
        val (cachedTime, model) = if (json.isBlank()) {
            Pair(0L, RecommendModel())
        } else {
            val time = store.readLong("$keyPrefix:$appPage:recommend_time:${section}_$userId")
            val parsed = RecommendModelJsonAdapter((store.provider as JsonProvider).moshi()).fromJson(json)
            Pair(time, parsed ?: RecommendModel())
        }
        // A cached model without books is not emitted here.
        if (!model.books.isNullOrEmpty()) {
            emitter.onNext(model)
        }
        // 缓存在 30 分钟内且有内容时不再请求网络
        if (TimeUtils.isToday(cachedTime) && cachedTime + 1800000L >= System.currentTimeMillis()) {
            if (!model.books.isNullOrEmpty()) {
                emitter.onComplete()
                return
            }
        }
        // The Single chain maps the response, runs RecommendStep on success to store it, and on
        // error runs MultiLambda with the cached model and the emitter.
        val request = core.remote.api.getRecommend(appPage, section, limit)
        val lazyInstance = LazyHolder.instance
        val mapCallback = androidx.media3.exoplayer.newEmptyCollection(request, request, "it")
        val mapper = FunctionAdapter(mapCallback, 7)
        val mapped = io.reactivex.internal.operators.single.e_2(request, mapper, 1)
        val storeAction = RecommendStep(repository, section, appPage, emitter)
        val storeSubscriber = RankingTabSubscriber(storeAction, 8)
        val stored = io.reactivex.internal.operators.single.SingleDoOnSuccess(mapped, storeSubscriber)
        val emitAction = MultiLambda(28, model, emitter)
        val emitSubscriber = RankingTabSubscriber(emitAction, 9)
        val handled = io.reactivex.internal.operators.single.SingleDoOnError(stored, emitSubscriber)
        val completable = io.reactivex.internal.operators.completable.CompletableFromSingle(handled)
        // CompletableOnErrorComplete with alwaysTrue turns any error into completion after the
        // doOnError step has seen it. Setting the disposable lets cancelling the Flowable dispose
        // the request.
        emitter.setDisposable(io.reactivex.internal.operators.completable.CompletableOnErrorComplete(completable, Functions.alwaysTrue()).subscribe())
    }
}
