/*
 * Dispatches one-argument lambdas by branch id. invoke casts the two captured values and the
 * argument to what the chosen branch expects, runs that branch and returns its result. Most
 * branches return Unit; 4 returns a Boolean, 10 returns a View, and 6, 12, 13 and 21 return
 * whatever the called method returns. The branches share no state of their own, and each one
 * touches only the objects handed to it. An id with no case throws IllegalStateException, and a
 * value of the wrong type throws ClassCastException at its cast.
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
import models.bonus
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

/**
 * Branches of MultiLambda that nothing in the app builds (the app builds ids 3, 11, 14, 17, 22, 23
 * and 25 to 29 only), so this file stays out of the build. Library internals: 0 and 1 (Compose's
 * snapshot write observer and Recomposer shutdown, on the runtime's private state), 2 (a coroutine
 * handler's cancelled timeout) and 5 to 10
 * (Moloco's rewarded listener, VAST renderer, inline install button and display-location state).
 * The app's own lambdas that no screen builds: 4 (reader page marks), 12, 13 and 21 (carousel
 * builders), 15 and 16 (library shelf sync and recommend items), 18 (purchase restore), 19 and 20
 * (notification click and reads) and 24 (payment products).
 */
class MultiLambdaInternals(
    val branchId: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?,
) {

    /**
     * In every branch, capturedFirst and capturedSecond are the lambda's captured values and
     * branchInput is its one argument; no branch keeps anything between calls.
     */
    fun invoke(branchInput: Any?): Any? {
        val any = branchInput
        return when (branchId) {
            // Branch 1 is the shutdown handler. Its argument is the parent's cause, and its
            // captures are the recomposer and the recomposer's own exception.
            1 -> {
                val parentJob = any as Throwable?
                val recomposer = capturedFirst as z1_2
                val recomposerException = capturedSecond as Throwable?
                synchronized(recomposer.b) {
                    // The parent's cause is attached to the exception only when both exist. If
                    // either is null, the value stored below is recomposerException as given,
                    // which may itself be null.
                    if (recomposerException != null && parentJob != null) {
                        // Cancellation is not recorded as a suppressed cause
                        val suppressed = if (parentJob is CancellationException) null else parentJob
                        if (suppressed != null) {
                            recomposerException.addSuppressed(suppressed)
                        }
                    }
                    // Storing the exception and moving the state to ShutDown happen in one
                    // synchronized block on recomposer.b. A thread that also synchronizes on it
                    // therefore sees both changes or neither.
                    recomposer.d = recomposerException
                    recomposer.v.j(Recomposer.State.ShutDown)
                }
                Unit
            }

            // Branch 6 passes the renderer, the options and the view to the static a and returns
            // its result unchanged.
            6 -> {
                val renderer = capturedFirst as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m_2
                val options = capturedSecond as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q_2
                val view = any as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e_2
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.O.b.a(renderer, options, view)
            }

            // Branch 0 records a write of the argument on the composition. It then adds the
            // argument to modifiedValues when that set exists; a null set skips only the add.
            0 -> {
                val composition = capturedFirst as ControlledComposition
                val modifiedValues = capturedSecond as androidx.collection.MutableScatterSet<Any?>?
                composition.recordWriteOf(any as Any)
                modifiedValues?.add(any)
                Unit
            }

            // Branch 4 answers whether a page view's mark disagrees with the anchors. It is true
            // only for a PageView showing a content TextPage of the provider's current chapter
            // whose marked flag differs from the expected one.
            4 -> {
                val that = capturedFirst as ReaderView
                val anchors = capturedSecond as List<Int>
                val view = any as View
                // Any other view, a null page provider, another chapter or a non-text page leaves
                // the answer false.
                var matches = false
                if (view is PageView) {
                    val provider = that.pageProvider
                    if (provider != null) {
                        if (view.currentPageItem.chapterId == provider.chapterId() &&
                            view.currentPageItem.style == PageStyle.CONTENT &&
                            view.currentPageItem.page is TextPage
                        ) {
                            val page = view.currentPageItem.page as TextPage
                            // A page is expected marked when its chapter is in anchors and it has
                            // lines. Example: with anchors [12], a chapter-12 page with lines and
                            // marked false gives true; the same page marked true gives false.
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

            // Branch 5 tells the rewarded listener that the video completed, passing ad info built
            // from ad.b.
            5 -> {
                val listener = capturedFirst as com.moloco.sdk.internal.publisher.f_2
                val ad = capturedSecond as com.moloco.sdk.internal.publisher.e_2
                listener.onRewardedVideoCompleted(createAdInfo(ad.b))
                Unit
            }

            // Branch 7 sends the impression first and then hands the url to the install-button
            // updater. The impression still goes out when the updater is null.
            7 -> {
                val sendImpressionFunction = capturedFirst as ZeroArgFunction
                val updateInstallButtonTextFunction =
                    capturedSecond as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.l_2?
                val url = any as String
                sendImpressionFunction.invoke()
                updateInstallButtonTextFunction?.a(url)
                Unit
            }

            // Branches 12, 13 and 21 pass their three values to a controller's static builder and
            // return its result; only the types and order of the values differ.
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

            // Branch 15 merges the given shelves with the adapter's current selection into an
            // insertion-ordered set, then asks the view model to update them with the sync flag.
            15 -> {
                val this0 = capturedFirst as LibraryFragment
                val shelfs = capturedSecond as Set<*>
                val isSyncData = any as Boolean

                val selection = this0.shelfAdapter.selection
                // When both are empty, nothing is sent. Example: shelves {3} and selection {3, 5}
                // send {3, 5}, with the shared 3 appearing once.
                if (shelfs.isNotEmpty() || selection.isNotEmpty()) {
                    val viewModel = this0.libraryViewModel
                    val set = LinkedHashSet<Any?>()
                    set.addAll(shelfs)
                    set.addAll(selection)
                    viewModel.updateShelves(set, isSyncData)
                }
                Unit
            }

            // Branch 16 adds one LibraryRecommendItemModel per book of the section to the Epoxy
            // controller. Ids come from each book's position: "libraryRecommendItem 0",
            // "libraryRecommendItem 1", and so on.
            16 -> {
                val data = capturedFirst as RecommendSection
                val that = capturedSecond as LibraryFragment
                val models = any as com.airbnb.epoxy.EpoxyController
                (data.books as Iterable<*>).forEachIndexed { index, item ->
                    val book = item as Book?
                    val model = LibraryRecommendItemModel()
                    val assigned = model.assignedAttributes
                    model.id("libraryRecommendItem $index")
                    // A null book throws after its model's id is set but before that model is
                    // added. Models for earlier books stay in the controller, and later books get
                    // none.
                    if (book == null) {
                        throw IllegalArgumentException("book cannot be null")
                    }
                    // The assigned bits 1, 2 and 3 mark book, section and sensor data as given,
                    // and onMutation is called before every property write.
                    assigned.set(1)
                    model.onMutation()
                    model.book = book
                    assigned.set(2)
                    model.onMutation()
                    model.section = data
                    // The sensor data repeats the index in its first two fields, uses the fixed
                    // 6112, and carries the book id, the section's recId and the book's recIndex.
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

            // Branch 18 restores purchases through the Google billing connection on every call.
            // Only for a signed-in user (userId above 0) does it go on to fetch the VIP owner
            // info.
            18 -> {
                val that = capturedFirst as PaymentClient
                val viewModel = capturedSecond as MainViewModel
                ((that as GooglePaymentClient).billingHelper as BillingConnection).restorePurchases(true)
                if (ServiceLocator.userId() > 0) {
                    val repository = viewModel.repository
                    val source = repository.source
                    // The key carries the user's key; for example, a userKey() of 42 gives
                    // "vip_detail_info:user:42".
                    val cacheKey = "vip_detail_info:user:${source.userKey()}"
                    val request = source.remote.api.getVipOwner()
                    val cacheAction = DispatchFunction(3, repository, cacheKey)
                    val cacheConsumer = DataFunctionAdapter(cacheAction, 7)
                    // The chain is built inside out: the remote request, a success step given the
                    // repository and cache key, a map through ModelMapper2, a compose step, and
                    // finally MainConsumer on success.
                    val cached = io.reactivex.internal.operators.single.SingleDoOnSuccess(request, cacheConsumer)
                    val mapper = ModelMapper2(29)
                    val mapFunction = DataFunctionAdapter(mapper, 8)
                    val mapped = io.reactivex.internal.operators.single.SingleMap(cached, mapFunction)
                    val transformer = androidx.media3.exoplayer.newEmptyCollectionFor(mapped, "it")
                    val composed = androidx.media3.exoplayer.singleMapped(mapped, ActionWrapper(transformer, 7), "compose(...)")
                    val action = MainAction(viewModel, 0)
                    val consumer = MainConsumer(action, 15)
                    // subscribe() starts the request. Keeping the disposable in
                    // viewModel.disposables lets the view model dispose of it along with its other
                    // work.
                    val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(composed, consumer).subscribe()
                    viewModel.disposables.add(disposable)
                }
                Unit
            }

            // Branch 19 opens the notification's link first, then marks the notification read only
            // if its readStatus is 0, then reports the click.
            19 -> {
                val this0 = capturedFirst as NotificationFragment
                val controller = capturedSecond as NotificationController
                val result = any as NotificationItem

                // open link
                UriRouter().route(this0.requireContext(), result.link)
                if (result.readStatus == 0) {
                    this0.notificationViewModel.markRead(intArrayOf(result.id))
                }

                // The tracking values are passed by position: the controller's type, the book id
                // (or null when there is no book), whether extra is non-empty, and the source.
                val unreadShelf = controller.getType().toString()
                val adsType = result.book?.let { it.id.toString() }
                val tagIds = result.extra
                val hasBeenBlocked = tagIds.isNotEmpty()
                val tagId = result.source
                SensorsAnalytics.trackMessageItemClick(result.id.toString(), unreadShelf, adsType, hasBeenBlocked, tagId)
                Unit
            }

            // Branch 20 emits only ids[0] and lowers the unread count by exactly one. An empty
            // array throws ArrayIndexOutOfBoundsException before anything is emitted.
            20 -> {
                val that = capturedFirst as NotificationViewModel
                val ids = capturedSecond as IntArray
                that.readEvents.onNext(ids[0])
                that.updateUnreadCount(that.unreadCount - 1)
                Unit
            }

            21 -> EndController.buildCarousel(
                capturedFirst as List<*>,
                capturedSecond as EndController,
                any as EpoxyCarouselNoSnapBuilder
            )

            // Branch 24 checks whether the product's id is already in productIds. For such a
            // product, an empty book list emits an empty LoadResult; otherwise it emits a
            // ProductList of the product and its books.
            24 -> {
                val that = capturedFirst as PaymentViewModel
                val rewardItem = capturedSecond as PaymentProduct
                val rewardBooks = any as List<*>

                if (that.productIds.contains(rewardItem.productId)) {
                    if (rewardBooks.isEmpty()) {
                        that.emptyEvents.onNext(LoadResult(EmptyState, null))
                    } else {
                        that.productEvents.onNext(ProductList(rewardItem, rewardBooks))
                    }
                } else {
                    // Any other product goes to handleProducts with an empty third list, whether
                    // or not books came.
                    that.handleProducts(rewardItem, rewardBooks, emptyList<Any>())
                }
                Unit
            }

            // Branch 8 converts the layout's root position and size from pixels to dp using the
            // system display density. It reports the new location only when that location is
            // usable and new.
            8 -> {
                val that = capturedFirst as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c
                val onDisplayChange = capturedSecond as Callback2
                val layoutCoordinates = any as androidx.compose.ui.layout.LayoutCoordinates

                val buttonType = that.a
                // X and Y are truncated to whole pixels before dividing. Example: x at 301.7 px
                // with density 2.0 gives 150.5.
                val positionX = layoutCoordinates.positionInRoot().x.toInt() /
                    Resources.getSystem().displayMetrics.density
                val positionY = layoutCoordinates.positionInRoot().y.toInt() /
                    Resources.getSystem().displayMetrics.density
                val position = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.f_2(positionX, positionY)
                // Size is packed as width in the high 32 bits and height in the low 32 bits
                val height = layoutCoordinates.size.height /
                    Resources.getSystem().displayMetrics.density
                val width = layoutCoordinates.size.width /
                    Resources.getSystem().displayMetrics.density
                val size = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2(width, height)
                val updated = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c(buttonType, position, size)
                // A layout with zero height or width never reports. Neither does a value equal to
                // the current one held in that.
                if (height > 0f && width > 0f && updated != that) {
                    onDisplayChange.invoke(updated)
                }
                Unit
            }

            // Branch 9 stores the new location in the state before calling onChange, so the
            // callback already sees the updated state.
            9 -> {
                val onChange = capturedFirst as Callback2
                val state = capturedSecond as MutableState<Any?>
                val newLocationData = any as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c
                state.value = newLocationData
                onChange.invoke(newLocationData)
                Unit
            }

            // Branch 10 builds the view from the context and the data through createView. A result
            // that is not a View throws ClassCastException.
            10 -> {
                val createView = capturedFirst as TwoArgCallback
                val data = capturedSecond as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.l_2?
                val context = any as Context
                createView.invoke(context, data) as View
            }

            // Branch 2 removes the task from the dispatcher's handler, so a post that has not yet
            // run never runs. A task that already ran is not affected.
            2 -> {
                val captures = capturedFirst as HandlerDispatcher
                val existingTask = capturedSecond as ResumeTask
                captures.handler.removeCallbacks(existingTask)
                Unit
            }

            else -> throw IllegalStateException("branch $branchId")
        }
    }
}
