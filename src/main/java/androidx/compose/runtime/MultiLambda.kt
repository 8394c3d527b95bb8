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
import com.alvozo.app.ui.home.SensorData
import com.alvozo.app.ui.home.HomeViewModel
import com.alvozo.app.ui.home.model_helpers.EpoxyCarouselNoSnapBuilder
import com.alvozo.app.ui.library.LibraryFragment
import com.alvozo.app.ui.library.LibraryMapper
import com.alvozo.app.ui.library.LibraryRecommendItemModel
import com.alvozo.app.ui.library.RecommendLongClickAction
import com.alvozo.app.ui.library.RecommendShowAction
import com.alvozo.app.ui.login.LoginActivity
import com.alvozo.app.ui.main.MainAction
import com.alvozo.app.ui.main.MainActivity
import com.alvozo.app.ui.main.MainConsumer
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
import models.HomeTab
import models.NotificationItem
import app.model.Pagination
import models.PaymentProduct
import models.ReaderAction
import models.RecommendPage
import models.RecommendSection
import models.RewardTask
import org.json.JSONObject
import pages.TextPage
import io.reactivex.CompletableEmitter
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
     * Each branch casts the two captured values and the input to the types it expects, so a
     * branchId paired with the wrong captures fails with ClassCastException. Branches that only
     * act return Unit; branch 4 returns a Boolean and the others return the value of their last
     * call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(branchInput: Any?): Any? {
        val any = branchInput

        // Any id not listed, including negatives and values above 28, falls to the else branch,
        // which expects a nullable NewGenreListModel.
        return when (branchId) {
            0 -> {
                val composition = capturedFirst as ControlledComposition
                val modifiedValues = capturedSecond as androidx.collection.MutableScatterSet<Any?>?
                composition.recordWriteOf(any as Any)
                // A null modifiedValues skips only this call; the call on composition above has
                // already run.
                modifiedValues?.add(any)
                Unit
            }

            2 -> {
                val captures = capturedFirst as HandlerDispatcher
                val existingTask = capturedSecond as ResumeTask
                // Removes only pending posts of this exact task; a run already in progress is not
                // stopped.
                captures.handler.removeCallbacks(existingTask)
                Unit
            }

            3 -> {
                val that = capturedFirst as ReaderGroupFragment
                val action = capturedSecond as ReaderAction

                val result = any as ExchangeResult
                // Type 4 claims against the current book and ignores result.data. For any other
                // type, a null data makes no claim.
                if (result.type == 4) {
                    that.exchangeViewModel.claimForBook(action.content.id, that.bookId)
                } else {
                    result.data?.let {
                        that.exchangeViewModel.claim(result.type, it)
                    }
                }
                Unit
            }

            4 -> {
                val that = capturedFirst as ReaderView
                val anchors = capturedSecond as List<Int>
                val view = any as View
                // True only for a text page of the provider's current chapter whose marked flag
                // differs from the expected mark. Non-page views, a null provider and other
                // chapters or styles give false.
                var matches = false
                if (view is PageView) {
                    val provider = that.pageProvider
                    if (provider != null) {
                        if (view.currentPageItem.chapterId == provider.chapterId() &&
                            view.currentPageItem.style == PageStyle.CONTENT &&
                            view.currentPageItem.page is TextPage
                        ) {
                            val page = view.currentPageItem.page as TextPage
                            // Expected mark is true when the chapter is in anchors and the page
                            // has at least one line. Example: anchors [12] and an empty page in
                            // chapter 12 give false, so a page marked true returns true.
                            if (view.currentPageItem.marked !=
                                (anchors.contains(page.chapterId) && (page.lines as Collection<*>).isNotEmpty())
                            ) {
                                matches = true
                            }
                        }
                    }
                }
                matches
            }

            5 -> {
                val listener = capturedFirst as com.moloco.sdk.internal.publisher.f_2
                val ad = capturedSecond as com.moloco.sdk.internal.publisher.e_2
                listener.onRewardedVideoCompleted(createAdInfo(ad.b))
                Unit
            }

            7 -> {
                val sendImpressionFunction = capturedFirst as ZeroArgFunction
                val updateInstallButtonTextFunction =
                    capturedSecond as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.l_2?
                val url = any as String
                // The impression is sent before the button text is updated; a null updater skips
                // only the update.
                sendImpressionFunction.invoke()
                updateInstallButtonTextFunction?.a(url)
                Unit
            }

            8 -> {
                val that = capturedFirst as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c
                val onDisplayChange = capturedSecond as Callback2
                val layoutCoordinates = any as androidx.compose.ui.layout.LayoutCoordinates

                val buttonType = that.a
                // Pixel offsets are truncated to Int and then divided by the system density to
                // give dp. Example: x of 300.7 px at density 2.0 becomes 300, then 150.
                val positionX = layoutCoordinates.positionInRoot().x.toInt() /
                    Resources.getSystem().displayMetrics.density
                val positionY = layoutCoordinates.positionInRoot().y.toInt() /
                    Resources.getSystem().displayMetrics.density
                val position = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.f_2(positionX, positionY)
                // Size is packed as width in the high 32 bits and height in the low 32 bits
                val height = layoutCoordinates.size.height /
                    Resources.getSystem().displayMetrics.density
                // Example: packed size 0x00000190000000C8 gives width 400 px and height 200 px,
                // which is 200 by 100 at density 2.0.
                val width = layoutCoordinates.size.width /
                    Resources.getSystem().displayMetrics.density
                val size = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(width, height)
                val updated = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c(buttonType, position, size)
                // A layout with zero width or height is not reported, and neither is one that
                // equals that, so the callback fires only on a real change.
                if (height > 0f && width > 0f && updated != that) {
                    onDisplayChange.invoke(updated)
                }
                Unit
            }

            9 -> {
                val onChange = capturedFirst as Callback2
                val state = capturedSecond as MutableState<Any?>
                val newLocationData = any as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c
                // The state is written before the callback runs, so the callback already sees the
                // new value through state.
                state.value = newLocationData
                onChange.invoke(newLocationData)
                Unit
            }

            10 -> {
                val createView = capturedFirst as TwoArgCallback
                val data = capturedSecond as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.l_2?
                val context = any as Context
                // The factory's result is cast to View, so returning anything else fails here.
                createView.invoke(context, data) as View
            }

            11 -> {
                val tracker = capturedFirst as BaseFragmentViewModel
                val name = capturedSecond as String
                val attributes = any as Map<Any, Any>

                tracker.subject.onNext(PageParams(name, attributes))
                Unit
            }

            12 -> DetailController.buildCarousel(
                capturedFirst as Ref.ObjectRef<*>,
                capturedSecond as DetailController,
                any as EpoxyCarouselNoSnapBuilder
            )

            13 -> HomeController.onTabLoaded(
                capturedFirst as HomeController,
                capturedSecond as HomeTab,
                any as Pair<*, *>
            )

            14 -> {
                val that = capturedFirst as HomeViewModel
                val subscriber = that.linkSubject
                val key = capturedSecond as String
                // A null result and an empty page both become an error with code 0 and an empty
                // message, so subscribers cannot tell them apart.
                val data = (any as LoadResult<*>).data
                val items = if (data != null) (data as Pagination).items as Collection<*> else null
                if (items != null && items.isNotEmpty()) {
                    // Only non-empty results are cached. The cache and the emitted list are
                    // separate copies, so changing one does not change the other.
                    that.keywordCache[key] = items.toMutableList()
                    val list = items.toMutableList()
                    subscriber.onNext(LoadResult(SuccessState, list))
                } else {
                    val error = ErrorState(0, "")
                    subscriber.onNext(LoadResult(error, null))
                }
                Unit
            }

            15 -> {
                val this0 = capturedFirst as LibraryFragment
                val shelfs = capturedSecond as Set<*>
                val isSyncData = any as Boolean

                val selection = this0.shelfAdapter.selection
                // Nothing is sent when both sets are empty. Otherwise the union is sent, captured
                // shelves first; LinkedHashSet drops duplicates and keeps first insertion.
                // Example: {1, 2} and {2, 3} give {1, 2, 3}.
                if (shelfs.isNotEmpty() || selection.isNotEmpty()) {
                    val viewModel = this0.libraryViewModel
                    val set = LinkedHashSet<Any?>()
                    set.addAll(shelfs)
                    set.addAll(selection)
                    viewModel.updateShelves(set, isSyncData)
                }
                Unit
            }

            16 -> {
                val data = capturedFirst as RecommendSection
                val that = capturedSecond as LibraryFragment
                val models = any as com.airbnb.epoxy.EpoxyController
                (data.books as Iterable<*>).forEachIndexed { index, item ->
                    val book = item as Book?
                    val model = LibraryRecommendItemModel()
                    val assigned = model.assignedAttributes
                    // Ids depend only on the position in data.books.
                    model.id("libraryRecommendItem $index")
                    // A null book throws after the id is set, which ends the loop; models added
                    // for earlier books stay in models.
                    if (book == null) {
                        throw IllegalArgumentException("book cannot be null")
                    }
                    // Before each field write, its bit is set in assignedAttributes and onMutation
                    // is called: bit 1 for book, 2 for section, 3 for sensorData.
                    assigned.set(1)
                    model.onMutation()
                    model.book = book
                    assigned.set(2)
                    model.onMutation()
                    model.section = data
                    val sensorData = SensorData(
                        index,
                        index,
                        6112,
                        0,
                        book.id.toString(),
                        data.recId.toString(),
                        null,
                        null,
                        null,
                        null,
                        book.recIndex
                    )
                    assigned.set(3)
                    model.onMutation()
                    model.sensorData = sensorData
                    val clickAction = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a0_2(that, index, 1)
                    model.onMutation()
                    model.clickAction = clickAction
                    val showAction = RecommendShowAction(that)
                    model.onMutation()
                    model.showAction = showAction
                    val longClickAction = RecommendLongClickAction(that)
                    model.onMutation()
                    model.longClickAction = longClickAction
                    models.add(model)
                }
                Unit
            }

            17 -> {
                val that = capturedFirst as MainActivity
                val capturedApp = capturedSecond as AlvozoApp
                val uri = any as Uri?

                val parseUri = uri

                if (parseUri != null) {
                    // Only ndl_ parameters with a non-blank value are copied. media_source is
                    // always set and is empty when ndl_pid is absent.
                    val adjustQuery = mutableMapOf<String, String>()
                    parseUri.queryParameterNames.forEach { key ->
                        if (key.startsWith("ndl_")) {
                            val item = parseUri.getQueryParameter(key)
                            if (item != null && item.isNotBlank()) {
                                adjustQuery[key] = item
                            }
                        }
                    }
                    adjustQuery["media_source"] = parseUri.getQueryParameter("ndl_pid") ?: ""
                    val ddl_type = parseUri.getQueryParameter("ddl_type") ?: ""
                    // Only ddl_type 19000 is tracked and routed; any other value skips straight to
                    // clearing the stored link.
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
                        // The dollar sign is escaped, so the key is the literal text
                        // $is_first_time.
                        properties.put("\$is_first_time", true)
                        SensorsAnalytics.sensorsApi?.track("start_defer_deeplink", properties)

                        val sourcePage = "ddl_adjust"
                        // Fall back to the login screen when the link cannot be routed
                        if (!UriRouter().route(that, parseUri.toString(), "ddl_adjust")) {
                            val referParam = parseUri.getQueryParameter("refer") ?: ""
                            // A blank or missing refer falls back to ddl_adjust as the login
                            // source.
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
                    // Runs for every non-null uri, whether or not it was tracked or routed. A null
                    // uri leaves deepLinkUri unchanged.
                    capturedApp.deepLinkUri.update(null)
                }
                Unit
            }

            18 -> {
                val that = capturedFirst as PaymentClient
                val viewModel = capturedSecond as MainViewModel
                ((that as GooglePaymentClient).billingHelper as BillingConnection).restorePurchases(true)
                if (ServiceLocator.userId() > 0) {
                    val repository = viewModel.repository
                    val source = repository.source
                    val cacheKey = "vip_detail_info:user:${source.userKey()}"
                    val request = source.remote.api.getVipOwner()
                    val cacheAction = DispatchFunction(3, repository, cacheKey)
                    val cacheConsumer = DataFunctionAdapter(cacheAction, 7)
                    val cached = io.reactivex.internal.operators.single.d(request, cacheConsumer, 1)
                    val mapper = ModelMapper2(29)
                    val mapFunction = DataFunctionAdapter(mapper, 8)
                    val mapped = io.reactivex.internal.operators.single.e_2(cached, mapFunction, 2)
                    val transformer = androidx.media3.exoplayer.newEmptyCollectionFor(mapped, "it")
                    val composed = androidx.media3.exoplayer.singleMapped(mapped, ActionWrapper(transformer, 7), "compose(...)")
                    val action = MainAction(viewModel, 0)
                    val consumer = MainConsumer(action, 15)
                    // The subscription is kept in the view model's disposables rather than
                    // dropped.
                    val disposable = io.reactivex.internal.operators.single.d(composed, consumer, 1).subscribe()
                    viewModel.disposables.add(disposable)
                }
                Unit
            }

            19 -> {
                val this0 = capturedFirst as NotificationFragment
                val controller = capturedSecond as NotificationController
                val result = any as NotificationItem

                // open link
                UriRouter().route(this0.requireContext(), result.link)
                // The link opens regardless of read state; only items with readStatus 0 are marked
                // read.
                if (result.readStatus == 0) {
                    this0.notificationViewModel.markRead(intArrayOf(result.id))
                }

                val unreadShelf = controller.getType().toString()
                val adsType = result.book?.let { it.id.toString() }
                val tagIds = result.extra
                val hasBeenBlocked = tagIds.isNotEmpty()
                val tagId = result.source
                SensorsAnalytics.trackMessageItemClick(result.id.toString(), unreadShelf, adsType, hasBeenBlocked, tagId)
                Unit
            }

            20 -> {
                val that = capturedFirst as NotificationViewModel
                val ids = capturedSecond as IntArray
                // Only the first id is emitted, and an empty array throws here. The unread count
                // drops by exactly one whatever the array length.
                that.readEvents.onNext(ids[0])
                that.updateUnreadCount(that.unreadCount - 1)
                Unit
            }

            21 -> EndController.buildCarousel(
                capturedFirst as List<*>,
                capturedSecond as EndController,
                any as EpoxyCarouselNoSnapBuilder
            )

            22 -> {
                val subscriber = capturedFirst as EndViewModel
                val time = capturedSecond as Int
                val result = any as RecommendPage

                subscriber.recommends.onNext(result)
                // Asks for the next page only up to index 4, which is five pages, and never past
                // the last page. Example: pageCount 3 requests after time 0 and 1 and completes at
                // time 2. A pageCount of 0 or 1 completes after the first page.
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
                // Bonus and regular tasks use different repository calls and different chains; the
                // branch returns whichever chain it builds.
                if (bonus) {
                    val claimed = repository.claimBonus(taskId)
                    val taskAction = RewardTaskAction(4, this0)
                    val taskFunction = RewardFunctionAdapter(taskAction, 12)
                    val checked = io.reactivex.internal.operators.single.e_2(claimed, taskFunction, 2)
                    val successAction = RewardsViewModelAction(viewModel, 12)
                    val successFunction = RewardFunctionAdapter(successAction, 14)
                    val onSuccess = io.reactivex.internal.operators.single.d(checked, successFunction, 1)
                    val failureAction = RewardsViewModelAction(viewModel, 13)
                    val failureFunction = RewardFunctionAdapter(failureAction, 15)
                    val onFailure = io.reactivex.internal.operators.single.d(onSuccess, failureFunction, 0)
                    val mapper = LibraryMapper(17)
                    val mapFunction = RewardFunctionAdapter(mapper, 16)
                    io.reactivex.internal.operators.single.e_2(onFailure, mapFunction, 1)
                } else {
                    val claimed = repository.claim(taskId)
                    val taskAction = RewardTaskAction(5, this0)
                    val taskFunction = RewardFunctionAdapter(taskAction, 17)
                    val checked = io.reactivex.internal.operators.single.e_2(claimed, taskFunction, 2)
                    val mapper = HomeMapper(19)
                    io.reactivex.internal.operators.single.SingleOnErrorReturn(checked, mapper, null)
                }
            }

            24 -> {
                val that = capturedFirst as PaymentViewModel
                val rewardItem = capturedSecond as PaymentProduct
                val rewardBooks = any as List<*>

                // A known product with no books emits EmptyState. An unknown product goes to
                // handleProducts with an empty third list.
                if (that.productIds.contains(rewardItem.productId)) {
                    if (rewardBooks.isEmpty()) {
                        that.emptyEvents.onNext(LoadResult(EmptyState, null))
                    } else {
                        that.productEvents.onNext(ProductList(rewardItem, rewardBooks))
                    }
                } else {
                    that.handleProducts(rewardItem, rewardBooks, emptyList<Any>())
                }
                Unit
            }

            25 -> {
                val that = capturedFirst as ExternalWebFragment
                val dialog = capturedSecond as MenuDialog
                val result = any as Bundle
                // The dialog is dismissed whether or not an action was present.
                if (result.getString("action") != null) {
                    that.mDelegate.handleAction(result.getString("action"), JSONObject())
                }
                dialog.dismiss()
                Unit
            }

            26 -> {
                val that = capturedFirst as PurchaseRepository
                val orderId = capturedSecond as String

                that.store.local.clearOrder(orderId, "googleplay")
                Unit
            }

            27 -> {
                val it = capturedFirst as RankingTabListModel
                val subscriber = capturedSecond as CompletableEmitter

                // Empty tabs fail with the input, which must then be a Throwable or the cast
                // throws; any non-empty list completes.
                it.list.isEmpty().run { if (this) subscriber.onError(any as Throwable) else subscriber.onComplete() }
            }

            28 -> {
                val it = capturedFirst as RecommendModel
                val subscriber = capturedSecond as CompletableEmitter

                // Null and empty books both count as failure.
                it.books.isNullOrEmpty().run { if (!this) subscriber.onComplete() else subscriber.onError(any as Throwable) }
            }

            else -> {
                // Only a null model fails; any non-null model completes, even one with no content.
                val it = capturedFirst as NewGenreListModel?
                val subscriber = capturedSecond as CompletableEmitter

                (it == null).run { if (this) subscriber.onError(any as Throwable) else subscriber.onComplete() }
            }
        }
    }
}
