/*
 * Runs one of several small callback bodies chosen by branchId, each using the two captured values
 * plus the single argument passed to invoke. Every branch casts its captured values and the input
 * to the types it expects, then forwards work to view models, repositories, subjects or emitters
 * it reaches through them. Most branches return Unit. The reward-claim branch returns the reactive
 * chain it builds instead, so a caller can subscribe to it. Nothing is kept between calls, so each
 * invoke depends only on the constructor arguments and that call's input.
 */
package androidx.compose.runtime

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.framework.common.ui.reader_group.PageView
import app.framework.common.ui.reader_group.ReaderGroupFragment
import app.framework.common.ui.reader_group.ReaderView
import billing.PaymentClient
import com.moloco.sdk.publisher.createAdInfo
import com.alvozo.app.BaseFragmentViewModel
import com.alvozo.app.AlvozoApp
import com.alvozo.app.PageParams
import com.alvozo.app.ui.bookdetail.DetailController
import com.alvozo.app.ui.home.HomeController
import com.alvozo.app.ui.home.HomeMapper
import com.alvozo.app.ui.home.HomeViewModel
import com.alvozo.app.ui.home.model_helpers.EpoxyCarouselNoSnapBuilder
import com.alvozo.app.ui.library.LibraryFragment
import com.alvozo.app.ui.library.LibraryMapper
import com.alvozo.app.ui.library.LibraryRecommendItemModel
import com.alvozo.app.ui.login.LoginActivity
import com.alvozo.app.ui.main.MainActivity
import com.alvozo.app.ui.main.MainViewModel
import com.alvozo.app.ui.message.NotificationController
import com.alvozo.app.ui.message.NotificationFragment
import com.alvozo.app.ui.message.NotificationViewModel
import com.alvozo.app.ui.reader.end.EndController
import com.alvozo.app.ui.reader.end.EndViewModel
import com.alvozo.app.ui.rewards.RewardFunctionAdapter
import com.alvozo.app.ui.rewards.RewardTaskAction
import com.alvozo.app.ui.rewards.RewardsViewModel
import com.alvozo.app.ui.rewards.RewardsViewModelAction
import com.alvozo.app.ui.rewards.payment.PaymentViewModel
import com.alvozo.app.ui.rewards.payment.ProductList
import com.alvozo.app.ui.web.ExternalWebFragment
import com.alvozo.app.ui.web.MenuDialog
import com.readergroup.app.model.PageItem.PageStyle
import com.elritix.data.DataFunctionAdapter
import com.elritix.data.ModelMapper2
import com.elritix.data.PurchaseRepository
import com.elritix.data.DispatchFunction
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RecommendModel
import com.xm.analytics.SensorsAnalytics
import dispatchers.HandlerDispatcher
import exchange.ExchangeResult
import functions.Callback2
import functions.TwoArgCallback
import functions.ZeroArgFunction
import androidx.compose.ui.layout.positionInRoot
import group.deny.platform_google.payment.BillingConnection
import group.deny.platform_google.payment.GooglePaymentClient
import kotlin.jvm.internal.Ref
import app.model.Book
import app.model.Pagination
import models.PaymentProduct
import models.ReaderAction
import models.RecommendPage
import models.RewardTask
import models.bonus
import org.json.JSONObject
import pages.TextPage
import app.navigation.UriRouter
import app.locator.ServiceLocator
import state.EmptyState
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import state.SuccessState
import tasks.ResumeTask
import app.comment.model.ActionWrapper
import java.util.concurrent.CancellationException

// Holds several small lambdas in one class; branchId selects which body runs.
class MultiLambda(
    val branchId: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?,
) : Callback2 {

    /**
     * Each branch casts with as, so a capturedFirst, capturedSecond or input of the wrong type for
     * the chosen branchId throws ClassCastException rather than being ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(branchInput: Any?): Any? {
        val any = branchInput

        // Any branchId not matched below falls through to the else branch, which treats the
        // captured values as a nullable genre model and an emitter.
        return when (branchId) {
            3 -> {
                val that = capturedFirst as ReaderGroupFragment
                val action = capturedSecond as ReaderAction

                val result = any as ExchangeResult
                // A type of 4 claims against the book, using the action's content id and the
                // fragment's bookId. Any other type claims with its payload, and is skipped
                // entirely when data is null.
                if (result.type == 4) {
                    that.exchangeViewModel.claimForBook(action.content.id, that.bookId)
                } else {
                    result.data?.let {
                        that.exchangeViewModel.claim(result.type, it)
                    }
                }
                Unit
            }

            11 -> {
                val tracker = capturedFirst as BaseFragmentViewModel
                val name = capturedSecond as String
                val attributes = any as Map<Any, Any>

                // Wraps the captured name and the incoming attribute map into one PageParams and
                // pushes it to the view model's subject for whoever observes it.
                tracker.subject.onNext(PageParams(name, attributes))
                Unit
            }

            14 -> {
                val that = capturedFirst as HomeViewModel
                val subscriber = that.linkSubject
                val key = capturedSecond as String
                val data = (any as LoadResult<*>).data
                // A null result yields null items, so a missing page and an empty page both take
                // the error path below.
                val items = if (data != null) (data as Pagination).items as Collection<*> else null
                if (items != null && items.isNotEmpty()) {
                    // The cache gets its own copy of the items before the success is emitted, so
                    // later changes to the emitted list do not alter the cached entry for this
                    // key.
                    that.keywordCache[key] = items.toMutableList()
                    val list = items.toMutableList()
                    subscriber.onNext(LoadResult(SuccessState, list))
                } else {
                    // Failure is signalled as an ErrorState with code 0 and no message, paired
                    // with null data instead of an empty list.
                    val error = ErrorState(0, "")
                    subscriber.onNext(LoadResult(error, null))
                }
                Unit
            }

            17 -> {
                val that = capturedFirst as MainActivity
                val capturedApp = capturedSecond as AlvozoApp
                val uri = any as Uri?

                val parseUri = uri

                if (parseUri != null) {
                    val adjustQuery = mutableMapOf<String, String>()
                    // Only parameters whose names begin with ndl_ and whose values are non-blank
                    // are kept. For example, ndl_book_id= with an empty value is dropped, so
                    // book_id is later reported as an empty string.
                    parseUri.queryParameterNames.forEach { key ->
                        if (key.startsWith("ndl_")) {
                            val item = parseUri.getQueryParameter(key)
                            if (item != null && item.isNotBlank()) {
                                adjustQuery[key] = item
                            }
                        }
                    }
                    // media_source is always set, even when ndl_pid is absent, in which case it
                    // holds an empty string.
                    adjustQuery["media_source"] = parseUri.getQueryParameter("ndl_pid") ?: ""
                    val ddl_type = parseUri.getQueryParameter("ddl_type") ?: ""
                    // Tracking and routing happen only for this exact ddl_type. Any other value,
                    // or none at all, skips straight to clearing the stored link.
                    if (ddl_type == "19000") {
                        val campaign = adjustQuery["ndl_campaign_id"] ?: ""
                        val ad = adjustQuery["ndl_ad_id"] ?: ""
                        val adgroup = adjustQuery["ndl_adset_id"] ?: ""
                        val creative = adjustQuery["ndl_act_id"] ?: ""
                        val media_source = adjustQuery["media_source"] ?: ""
                        val book_id = adjustQuery["ndl_book_id"] ?: ""
                        val dp_url = adjustQuery["ndl_dp_url"] ?: ""
                        val properties = JSONObject()
                        properties.put("campaign_id", campaign)
                        properties.put("ad_id", ad)
                        properties.put("book_id", book_id)
                        properties.put("adset_id", adgroup)
                        properties.put("ad_act_id", creative)
                        properties.put("media_source", media_source)
                        properties.put("deeplink_type", "adjust")
                        properties.put("dp_url", dp_url)
                        // The dollar sign is escaped so the key is the literal text $is_first_time
                        // rather than a string template.
                        properties.put("\$is_first_time", true)
                        SensorsAnalytics.sensorsApi?.track("start_defer_deeplink", properties)

                        val sourcePage = "ddl_adjust"
                        // Fall back to the login screen when the link cannot be routed
                        if (!UriRouter().route(that, parseUri.toString(), "ddl_adjust")) {
                            val referParam = parseUri.getQueryParameter("refer") ?: ""
                            val loginSource =
                                if (referParam.isNotBlank()) referParam else sourcePage
                            that.startActivity(
                                Intent(
                                    that,
                                    LoginActivity::class.java
                                ).putExtra("source_page", loginSource)
                            )
                        }
                    }
                    // The pending deep link is cleared for every non-null uri, whether or not it
                    // was tracked or routed, so it is not handled again. A null uri leaves it
                    // unchanged.
                    capturedApp.deepLinkUri.update(null)
                }
                Unit
            }

            22 -> {
                val subscriber = capturedFirst as EndViewModel
                val time = capturedSecond as Int
                val result = any as RecommendPage

                subscriber.recommends.onNext(result)
                // Requests continue until time reaches min(pageCount - 1, 4). With pageCount 3 the
                // limit is 2, so times 0 and 1 ask for pages 1 and 2, and time 2 completes. With
                // pageCount 1 or 0 the limit is 0 or -1, so the first call completes at once. No
                // more than pages 1 to 4 are ever requested.
                if (time < minOf(result.pageCount - 1, 4)) {
                    subscriber.nextPage.onNext(time + 1)
                } else {
                    subscriber.recommends.onComplete()
                }
                Unit
            }

            23 -> {
                val this0 = capturedFirst as RewardTask
                val viewModel = capturedSecond as RewardsViewModel
                val repository = viewModel.repository
                val bonus = this0.bonus
                val taskId = this0.id
                // Bonus tasks go through claimBonus with extra success and error side effects
                // attached. Other tasks go through claim, with an error-to-value fallback.
                if (bonus) {
                    val claimed = repository.claimBonus(taskId)
                    val taskAction = RewardTaskAction(4, this0)
                    val taskFunction = RewardFunctionAdapter(taskAction, 12)
                    // Each step wraps the previous Single, so the order here is the order the
                    // operators run: map the claim result, run the success side effect, run the
                    // error side effect, then apply the final mapping.
                    val checked = io.reactivex.internal.operators.single.SingleMap(claimed, taskFunction)
                    val successAction = RewardsViewModelAction(viewModel, 12)
                    val successFunction = RewardFunctionAdapter(successAction, 14)
                    val onSuccess = io.reactivex.internal.operators.single.SingleDoOnSuccess(checked, successFunction)
                    val failureAction = RewardsViewModelAction(viewModel, 13)
                    val failureFunction = RewardFunctionAdapter(failureAction, 15)
                    val onFailure = io.reactivex.internal.operators.single.SingleDoOnError(onSuccess, failureFunction)
                    val mapper = LibraryMapper(17)
                    val mapFunction = RewardFunctionAdapter(mapper, 16)
                    // The assembled chain is the branch's return value and is not subscribed here.
                    // The caller must subscribe to it for the claim to actually run.
                    io.reactivex.internal.operators.single.e_2(onFailure, mapFunction, 1)
                } else {
                    val claimed = repository.claim(taskId)
                    val taskAction = RewardTaskAction(5, this0)
                    val taskFunction = RewardFunctionAdapter(taskAction, 17)
                    val checked = io.reactivex.internal.operators.single.SingleMap(claimed, taskFunction)
                    val mapper = HomeMapper(19)
                    // When an error occurs, the mapper supplies the value the Single emits instead
                    // of failing. This Single is also returned unsubscribed.
                    io.reactivex.internal.operators.single.SingleOnErrorReturn(checked, mapper, null)
                }
            }

            25 -> {
                val that = capturedFirst as ExternalWebFragment
                val dialog = capturedSecond as MenuDialog
                val result = any as Bundle
                // A bundle without an action string skips the delegate call, but the dialog is
                // still dismissed in either case.
                if (result.getString("action") != null) {
                    // The action is forwarded with an empty JSONObject as its arguments.
                    that.mDelegate.handleAction(result.getString("action"), JSONObject())
                }
                dialog.dismiss()
                Unit
            }

            26 -> {
                val that = capturedFirst as PurchaseRepository
                val orderId = capturedSecond as String

                // Removes the locally stored order with this id, scoped to the googleplay store.
                that.store.local.clearOrder(orderId, "googleplay")
                Unit
            }

            27 -> {
                val it = capturedFirst as RankingTabListModel
                val subscriber = capturedSecond as io.reactivex.FlowableEmitter<*>

                // An empty list ends the emitter with the incoming value cast to Throwable, while
                // a non-empty list completes it. The cast fails if the input is not a Throwable on
                // the empty path.
                it.list.isEmpty().run { if (this) subscriber.onError(any as Throwable) else subscriber.onComplete() }
            }

            28 -> {
                val it = capturedFirst as RecommendModel
                val subscriber = capturedSecond as io.reactivex.FlowableEmitter<*>

                // Null and empty book lists are treated the same and both end the emitter with the
                // incoming Throwable. Only a model with at least one book completes normally.
                it.books.isNullOrEmpty().run { if (!this) subscriber.onComplete() else subscriber.onError(any as Throwable) }
            }

            else -> {
                // Here only a null model counts as failure. A non-null model completes the emitter
                // whatever its contents are.
                val it = capturedFirst as NewGenreListModel?
                val subscriber = capturedSecond as io.reactivex.FlowableEmitter<*>

                (it == null).run { if (this) subscriber.onError(any as Throwable) else subscriber.onComplete() }
            }
        }
    }
}
