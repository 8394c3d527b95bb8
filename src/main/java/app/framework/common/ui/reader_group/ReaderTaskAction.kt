/*
 * Dispatches a single-argument callback by taskId across unrelated jobs: reward tracking,
 * mediation and request headers, home exposure reporting, library migration, payment completion,
 * ad cleanup and theming, review counts, and keyed state registration. Three stored values carry
 * each branch's inputs. The secondary constructors fix both the taskId and the slot each argument
 * lands in. Branches 2, 6, 7, 12 and the last return a value, and the others return Unit. Every
 * cast assumes the slots were filled for that taskId, so a mismatched construction fails with
 * ClassCastException.
 */
package app.framework.common.ui.reader_group

import android.content.Context
import android.os.Build

import app.framework.common.ui.reader_group.extra.ExtraView

import reader.ads.ReaderAdBinder
import app.ui.binding.AdDialogBinding
import app.ui.binding.BookDetailHeaderBinding
import app.ui.binding.ReaderLoginLayoutBinding
import app.ui.binding.UnlockPageBinding

import com.hotbuku.hotbuku.R
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Fa
import com.inmobi.media.Pc
import com.inmobi.media.je_2
import com.moloco.sdk.internal.services.r_2
import com.moloco.sdk.internal.services.y_2
import com.moloco.sdk.publisher.MediationInfo
import com.alvozo.app.ui.home.HomeController
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.library.BookInfoDialog
import com.alvozo.app.ui.library.LibraryFragment
import com.elritix.data.PurchaseRepository
import com.xm.analytics.SensorsAnalytics

import functions.Callback2

import group.mix.ad.view.native_.MixNativeAdView

import http.RequestHeaders

import com.alvozo.app.ui.rewards.RewardsActivity

import io.ktor.http.content.h_2

import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.v1_2

import mediation.MediationHeaders

import app.model.ExtendBookShelf
import app.model.StoreRecommend

import render.layout.PageRenderer

import saveable.KeyedRegistryHolder
import saveable.KeyedStateHolder

import app.searchmodel.SearchBook

import state.ReviewCountState
import app.billing.TimerEvent

/**
 * The primary parameter order is secondValue, taskId, firstValue, thirdValue, which differs from
 * the slot names; the secondary constructors below place their arguments accordingly.
 */
class ReaderTaskAction(
    @JvmField val secondValue: Any?,
    @JvmField val taskId: Int,
    @JvmField val firstValue: Any?,
    @JvmField val thirdValue: Any?
) : Callback2 {

    /**
     * Builds taskId 6 with adId in secondValue, fa in firstValue and continuation in thirdValue.
     */
    constructor(fa: Fa, adId: String, continuation: v1_2) : this(adId, 6, fa, continuation)

    /**
     * Builds taskId 1 with appInfo in secondValue, mediationInfo in firstValue and deviceInfo in
     * thirdValue.
     */
    constructor(
        initializer: com.moloco.sdk.internal.services.init.d,
        appInfo: y_2,
        mediationInfo: MediationInfo,
        deviceInfo: r_2
    ) : this(appInfo, 1, mediationInfo, deviceInfo)

    /**
     * Builds taskId 5 with productId in secondValue, platform in firstValue and repository in
     * thirdValue.
     */
    constructor(repository: PurchaseRepository, productId: String, platform: String?) :
        this(productId, 5, platform, repository)

    /**
     * Builds taskId 12; both providers must be FunctionReferenceImpl instances or the casts here
     * throw.
     */
    constructor(content: h_2, userAgentProvider: Callback2, headerProvider: Callback2) :
        this(content, 12, userAgentProvider as FunctionReferenceImpl, headerProvider as FunctionReferenceImpl)

    /**
     * Builds taskId 0 with newStatus in secondValue, sourceStatus in firstValue and the fragment
     * in thirdValue.
     */
    constructor(newStatus: String, fragment: ReaderGroupFragment, sourceStatus: String) :
        this(newStatus, 0, sourceStatus, fragment)

    override fun invoke(p1: Any?): Any? {
        when (taskId) {
            // 0 → Track the reward entry and open the rewards screen
            0 -> {
                val newStatus = secondValue as String
                val event = thirdValue as ReaderGroupFragment
                val sourceStatus = firstValue as String
                // Both book ids are sent as strings, and a chapter without detail reports
                // chapterCode 0.
                SensorsAnalytics.trackOpenReward(
                    newStatus,
                    event.bookId.toString(),
                    event.readerViewModel.mCurrentChapter.chapterDetail?.chapterCode ?: 0,
                    event.readerViewModel.mCurrentChapter.bookId.toString(),
                    sourceStatus
                )
                val ctx = event.requireContext()
                // Tracking happens before the rewards screen opens; requireContext throws if the
                // fragment is not attached.
                event.startActivity(RewardsActivity.newIntent(ctx, event.bookId.toString()))
                return Unit
            }
            // 1 → Fill the request headers with mediation info and the app bundle
            1 -> {
                val appInfo = secondValue as y_2
                val context = firstValue as MediationInfo
                val deviceInfo = thirdValue as r_2
                // p1 is the RequestHeaders being filled; the branch writes into it and returns
                // Unit.
                val request = p1 as RequestHeaders
                val androidVersion = Build.VERSION.RELEASE
                MediationHeaders.appendMediationInfo(request, context)
                val bundleId = deviceInfo.a
                // The demo bundle is reported under a substitute bundle id
                request.append(
                    "X-Moloco-App-Bundle",
                    if (bundleId == "com.example.demo2") "com.example.sampleapp" else bundleId
                )
                return Unit
            }
            // 2 → Forward a visibility change of a home book to the controller
            2 -> {
                val keywordState = secondValue as StoreRecommend
                val fragment = firstValue as HomeController
                val viewModel = thirdValue as SearchBook
                val flag = p1 as Boolean
                // p1 must be a Boolean; the controller's result is returned as is.
                return HomeController.onBookVisibilityChanged(keywordState, fragment, viewModel, flag)
            }
            // 3 → Report a book exposure on the home page and update exposure bookkeeping
            3 -> {
                val topic = secondValue as String
                val categoryId = firstValue as String?
                val renderTag = thirdValue as HomeExposureViewModel
                val contentTag = topic
                // topic is used both as book_id and as the key in the exposure bookkeeping below.
                val propertiesMap = androidx.media3.exoplayer.emptyJsonObject(contentTag, "bookId", "", "traceId")
                // Optional selected tag keyword
                if (categoryId != null) {
                    propertiesMap.put("tag", categoryId)
                }
                val traceIdVal = ""
                if (!traceIdVal.isBlank()) {
                    propertiesMap.put("trace_id", traceIdVal)
                }
                // page is always "home" for this event.
                propertiesMap.put("page", "home")
                val contentIdKey = "book_id"
                propertiesMap.put(contentIdKey, contentTag)
                // Emit telemetry event if SDK API is available
                SensorsAnalytics.sensorsApi?.track("tag_book_show", propertiesMap)
                // The bookkeeping runs even when sensorsApi is null, so the item counts as exposed
                // and its timer entry is dropped whether or not the event was sent.
                renderTag.exposedItemIds.add(contentTag)
                renderTag.itemTimers.remove(contentTag)
                return Unit
            }
            // 4 → Show a notice when the library is full, otherwise move the book after login
            4 -> {
                val context = secondValue as LibraryFragment
                val fragment = firstValue as BookInfoDialog
                val currentState = thirdValue as ExtendBookShelf
                // p1 is a second ExtendBookShelf, and both it and the stored one are passed on for
                // the move.
                val timestamp = p1 as ExtendBookShelf
                // When touchGuideShown is set, only the notice is shown and no login or move is
                // attempted.
                if (context.touchGuideShown) {
                    com.bumptech.glide.c.O(
                        fragment.requireContext(),
                        fragment.getString(R.string.library_book_migration_full)
                    )
                } else {
                    // Ensure user is authenticated before the action runs
                    context.openLoginOrRun(
                        null, "library",
                        androidx.compose.runtime.m_2(context, 2, currentState, timestamp)
                    )
                }
                return Unit
            }
            // 5 → Store the result of a finished payment
            5 -> {
                val orderId = thirdValue as PurchaseRepository
                val productId = secondValue as String
                val platform = firstValue as String?
                val db = orderId
                val orderProductId = productId
                // coreStore.cancel() runs before the order is completed.
                db.coreStore.cancel()
                // A null platform is completed as "huawei", so productId "p1" with a null platform
                // calls completeOrder("p1", "huawei").
                val revised =
                    (platform ?: "huawei")
                val dbf = db.coreStore
                val coreStore = dbf
                coreStore.purchases.completeOrder(orderProductId, revised)
                return Unit
            }
            6 -> {
                val it = secondValue as String
                val storeDao = thirdValue as v1_2
                val statement = p1 as Throwable
                // p1 must be a Throwable, and the result of Fa.a is returned as is.
                return Fa.a(
                    firstValue as Fa,
                    it,
                    storeDao,
                    statement,
                )
            }
            7 -> {
                val ad = secondValue as Pc
                val config = firstValue as je_2
                val request = thirdValue as AdMetaInfo
                val meta = p1 as InMobiNative
                // p1 is the InMobiNative instance, and the result of Pc.a is returned as is.
                return Pc.a(ad, config, request, meta)
            }
            // 8 → Remove the native ad once its timer reports kind 4
            8 -> {
                val adView = secondValue as MixNativeAdView
                val container = firstValue as ExtraView
                val adDatabase = thirdValue as AdDialogBinding

                // Any other argument, including a TimerEvent of another kind, leaves the ad in
                // place. The renderer is destroyed before the binding root is removed from the
                // container.
                if (p1 is TimerEvent && p1.kind == 4) {
                    adView.destroyRenderer()
                    container.removeView(adDatabase.root)
                }
                return Unit
            }
            9 -> {
                val adContainer = secondValue as ReaderLoginLayoutBinding
                val rc = firstValue as PageRenderer
                val packageName = thirdValue as Context

                // Styles the login layout from the renderer's settings and the given context.
                ReaderAdBinder.applyThemeBackground(adContainer, rc.settings, packageName)
                return Unit
            }
            // 10 → Update the review count text or the stored flag when they change
            10 -> {
                val ad = firstValue as BookDetailHeaderBinding
                val context = thirdValue as Context
                // If secondValue is not a ReviewCountState nothing changes; otherwise the type of
                // p1 selects what is updated.
                if (secondValue is ReviewCountState) {
                    when {
                        p1 is Int -> {
                            val topicId = (secondValue as ReviewCountState).count
                            val rawId = (p1 as Number).toInt()
                            // The text is rewritten only when the count is unset or differs. With
                            // 12 stored, p1 of 12 does nothing, while p1 of 13 stores 13 and
                            // refreshes the label through formatCount.
                            if (topicId == null || topicId != rawId) {
                                (secondValue as ReviewCountState).count = p1 as Int

                                ad.reviewsText.text = context.getString(
                                    R.string.reader_page_home_reviews,
                                    ReaderAdBinder.formatCount((p1 as Number).toInt())
                                )
                            }
                        }

                        p1 is Boolean -> {
                            val packageName = secondValue as ReviewCountState
                            // The flag is written only when it changes; any p1 other than an Int
                            // or a Boolean is ignored.
                            if (packageName.flag != p1) {
                                packageName.flag = p1 as Boolean
                            }
                        }

                        else -> {}
                    }
                }
                return Unit
            }
            11 -> {
                val context = secondValue as Context
                val rc = firstValue as PageRenderer
                val adContainer = thirdValue as UnlockPageBinding

                // Passes the context, renderer and unlock page binding to applyBackground.
                ReaderAdBinder.applyBackground(context, rc, adContainer)
                return Unit
            }
            // 12 → Resolve a header value for the outgoing request
            12 -> {
                val originalRequest = secondValue as h_2
                val userAgentProvider = firstValue as FunctionReferenceImpl
                val headerProvider = thirdValue as FunctionReferenceImpl
                val key = p1 as String

                return when (key) {
                    "Content-Length" -> originalRequest.a()?.toString() ?: ""
                    "Content-Type" -> originalRequest.b()?.toString() ?: ""
                    "User-Agent" -> originalRequest.c().get("User-Agent")
                        ?: (userAgentProvider as Callback2).invoke("User-Agent") as String?
                        ?: "ktor-client"
                    else -> (originalRequest.c().d(key)
                        ?: (headerProvider as Callback2).invoke(key) as List<*>?
                        ?: emptyList<Any?>())
                        .joinToString(";")
                }
            }
            // Register the holder for the key and return its disposal action
            else -> {
                val holder = secondValue as KeyedStateHolder
                val registryHolder = thirdValue as KeyedRegistryHolder
                val key = firstValue
                val registries = holder.registries
                // When registries.a(key) returns true the call throws IllegalArgumentException
                // naming the key, before any state is touched.
                if (registries.a(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                // Any saved state for the key is removed before registryHolder is stored under it
                // with registries.l.
                holder.savedStates.remove(key)
                registries.l(key, registryHolder)
                return androidx.compose.animation.c(holder, 2, key, registryHolder)
            }
        }
    }
}
