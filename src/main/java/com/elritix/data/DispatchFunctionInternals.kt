/*
 * Runs one of five callbacks picked by kind. Receiver and payload are fixed when it is built, and
 * the invoked value changes with each call. Each branch casts all three to its own types, so a
 * value of another type throws ClassCastException. Kind 12 returns a Boolean, while the other
 * kinds and any unknown kind return Unit.
 */
package com.elritix.data

import android.content.Context
import android.view.animation.AnimationSet

import androidx.fragment.app.Fragment

import com.airbnb.epoxy.EpoxyRecyclerView
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ca
import com.inmobi.media.Nf
import com.inmobi.media.Pc
import com.inmobi.media.pi_2
import com.inmobi.media.xk_2
import com.alvozo.app.ui.comment.dialog.CommentDialogActions
import com.alvozo.app.ui.genre.GenreTopController
import com.alvozo.app.ui.home.ItemSensorData
import com.alvozo.app.ui.home.epoxy_models.FooterChangeItem
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.UserVipOwnerModel

import group.mix.ad.fragment.RewardAdViewModel
import group.mix.ad.view.native_.MixNativeAdView

import io.ktor.http.Cookie
import io.ktor.http.Url

import ad.pool.AdError2
import functions.Callback2
import app.channel.ChannelViewModel
import app.ui.binding.GenrePageBinding
import app.model.Book
import domain.BookListPage
import domain.ItemList
import app.email.EmailViewModel
import app.genre.GenreFragment
import home.epoxy.LoadMoreEndedItemModel
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import loadstate.SuccessState
import navigation.TagNavigation
import provider.MoshiProvider
import io.reactivex.FlowableEmitter
import reader.ChapterSelectAction
import recommend.BookMoreListItemModel
import app.recommend.RecommendMoreFragment
import app.recommend.UiStateHandler
import app.rxsupport.KeyedFlowCache
import com.squareup.moshi.Types

/**
 * DispatchFunction's kinds that nothing in the app builds: 9 (rewarded ad result), 10 (native ad
 * night mode), 12 and 13 (ktor cookie match and channel close, library internals) and 15 (the
 * recommend-more page items); this file stays out of the build.
 */
class DispatchFunctionInternals(
    val kind: Int,
    val receiver: Any?,
    val payload: Any?,
) : Callback2 {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            9 -> {
                val rewardAdViewModel = receiver as RewardAdViewModel
                val rewardAdType = payload as Int?
                val adError = it as AdError2?
                rewardAdViewModel.rewardSubject.onNext(Pair(rewardAdType, adError))
                Unit
            }

            10 -> {
                val mNativeAdView = receiver as MixNativeAdView
                val t = payload as ChapterSelectAction
                // The invoked value is only cast here, and night mode follows the payload's
                // appearance setting.
                it as ChapterSelectAction
                mNativeAdView.setNightMode(t.config.appearance.isDarkTheme())
                Unit
            }

            12 -> {
                val cookie = receiver as Cookie
                val requestUrl = payload as Url
                val entry = it as io.ktor.client.plugins.cookies.a
                val storedCookie = entry.a
                // True only when the stored cookie's name equals this cookie's name and c.J of the
                // stored cookie and the request URL holds. Because && short-circuits, the name
                // check runs first and c.J is skipped on a name mismatch.
                storedCookie.name == cookie.name && com.bumptech.glide.c.J(storedCookie, requestUrl)
            }

            13 -> {
                val firstChannel = receiver as io.ktor.utils.io.h_2
                val secondChannel = payload as io.ktor.utils.io.h_2
                val cause = it as Throwable?
                if (cause != null) {
                    firstChannel.a(cause)
                    secondChannel.a(cause)
                }
                Unit
            }

            15 -> {
                val moreBookList = receiver as BookListPage
                val f = payload as RecommendMoreFragment
                val pagingListController = it as com.airbnb.epoxy.EpoxyController
                // Row ids come from book ids, so book 42 gets "bookMoreListItem 42". The loop
                // index goes into both position fields of the sensor data.
                moreBookList.books.forEachIndexed { index, book ->
                    val model = BookMoreListItemModel()
                    model.id("bookMoreListItem ${book.id}")
                    val attributes = model.assignedAttributes
                    // Each setter is preceded by notifyMutation, and all of them run before add,
                    // because Epoxy expects a model's changes to be made before the controller
                    // takes it.
                    attributes.set(1)
                    model.notifyMutation()
                    model.book = book
                    val bid = book.id.toString()
                    val sensorData = ItemSensorData(index, index, bid = bid, tjId = f.mID)
                    attributes.set(2)
                    model.notifyMutation()
                    model.sensorData = sensorData
                    val listener = UiStateHandler(f, 1)
                    model.notifyMutation()
                    model.listener = listener
                    // A tag tap goes to DispatchFunction kind 14 with the fragment and this row's
                    // book.
                    val tagClick = DispatchFunction(14, f, book)
                    model.notifyMutation()
                    model.tagClick = tagClick
                    val actions = CommentDialogActions(f, 5)
                    model.notifyMutation()
                    model.actions = actions
                    pagingListController.add(model)
                }
                // The end marker is added once after all rows, even when the page has no books, so
                // an empty page shows only the marker.
                val endedItem = LoadMoreEndedItemModel()
                endedItem.id("loadMoreEndedItem")
                pagingListController.add(endedItem)
                Unit
            }

            else -> Unit
        }
    }
}
