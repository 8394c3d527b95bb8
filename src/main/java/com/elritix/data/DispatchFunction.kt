/*
 * Dispatches a single-argument callback to one of many unrelated handlers chosen by kind. Each
 * handler treats receiver and payload as captured values and the invoke argument as the incoming
 * result. Branches 0 and 1 finish the cache-then-network Flowables built in
 * DispatchConsumer.subscribe, 2 and 3 store VIP owner data, 4 to 7 forward to static helpers, and
 * the rest update view models, views or navigation. Each branch casts its three values to fixed
 * types, so a kind whose values do not match throws ClassCastException when invoked.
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
import recommend.BookMoreListItemModel
import app.recommend.RecommendMoreFragment
import app.recommend.UiStateHandler
import app.rxsupport.KeyedFlowCache
import com.squareup.moshi.Types

class DispatchFunction(
    val kind: Int,
    val receiver: Any?,
    val payload: Any?,
) : Callback2 {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> {
                val model = receiver as DiscoverChannelListModel?
                val emitter = payload as FlowableEmitter<Any>
                val throwable = it as Throwable?
                if (model != null && !model.list.isEmpty()) {
                    emitter.onNext(model)
                    emitter.onComplete()
                } else {
                    emitter.onError(throwable!!)
                }
                Unit
            }

            1 -> {
                val userRepository = receiver as UserRepository
                val emitter = payload as FlowableEmitter<Any>
                val list = it as List<MotionMenuModel>?
                val cache = userRepository.coreStore.cache
                // The timestamp is taken first and saved before the JSON, under the key that
                // DispatchConsumer compares against cacheDuration.
                val now = System.currentTimeMillis()
                val coreStore = userRepository.coreStore
                val userId = coreStore.currentUserId().toString()
                val language = coreStore.cache.language()
                // A null list throws NullPointerException here, before anything is written.
                list!!
                cache.saveTime(now, "motion_menu_time_$userId$language")
                val moshi = (cache.app as MoshiProvider).moshi()
                val type = Types.newParameterizedType(List::class.java, MotionMenuModel::class.java)
                val json = moshi.adapter<List<MotionMenuModel>>(type).toJson(list)
                val key = "motion_menu_$userId$language"
                cache.putString(key, json!!)
                emitter.onNext(list)
                emitter.onComplete()
                Unit
            }

            2 -> {
                val userRepository = receiver as UserRepository
                val userId = payload as String
                val model = it as UserVipOwnerModel?
                userRepository.coreStore.apply {
                    database.updateVipInfo(model!!)
                    cache.saveUserVipOwner(userId, model)
                }
                KeyedFlowCache.emitKey("user_detail_vip_info")
                Unit
            }

            // Same steps as kind 2, with the store reached through a BookmarkDataSource.
            3 -> {
                val userRepository = receiver as BookmarkDataSource
                val userId = payload as String
                val model = it as UserVipOwnerModel?
                userRepository.coreStore.apply {
                    database.updateVipInfo(model!!)
                    cache.saveUserVipOwner(userId, model)
                }
                KeyedFlowCache.emitKey("user_detail_vip_info")
                Unit
            }

            // Kinds 4 to 7 return whatever the static helper returns instead of Unit.
            4 -> Ca.a(receiver as Ca?, payload as Nf?, it as pi_2<*>?)

            5 -> Pc.a(receiver as Pc?, payload as AdMetaInfo?, it as InMobiNative?)

            6 -> Pc.a(receiver as Pc?, payload as InMobiAdRequestStatus?, it as InMobiNative?)

            7 -> Pc.a(receiver as Pc?, payload as xk_2<*>?, it as InMobiNative?)

            // The Boolean result is ignored; only the email string is pushed to statusSubject.
            8 -> {
                val emailViewModel = receiver as EmailViewModel
                val email = payload as String
                val aBoolean = it as Boolean?
                emailViewModel.statusSubject.onNext(email)
                Unit
            }

            // The incoming Unit is ignored; only the captured item and animation set are used.
            11 -> {
                val footerChangeItem = receiver as FooterChangeItem
                val animationSet = payload as AnimationSet
                val unitMVI = it as Unit?
                FooterChangeItem.playAnimation(footerChangeItem, animationSet)
                Unit
            }

            // Opens the tag's book list in the fragment's context, passing the book's section id
            // as text; a null tag id throws.
            14 -> {
                val f: Fragment = receiver as RecommendMoreFragment
                val bookId = payload as Book
                val tagId = it as String?
                val context: Context = f.requireContext()
                TagNavigation.openTagBooks(context, tagId!!, bookId.sectionId.toString())
                Unit
            }

            16 -> {
                val channelViewModel = receiver as ChannelViewModel
                val searchSubject = channelViewModel.searchSubject
                val keyword = payload as String
                val appData = (it as LoadResult<*>).data
                // Success needs non-null data with at least one item. For example, three items for
                // keyword x are stored in keywordCache under x and emitted as a SuccessState list
                // of three. Null data or zero items instead emit ErrorState(0, "") with null data
                // and leave the cache untouched.
                if (appData != null) {
                    val items = (appData as ItemList).items as Collection<*>
                    if (!items.isEmpty()) {
                        channelViewModel.keywordCache[keyword] = items.toMutableList() as List<app.model.RankTitle>
                        val branches = items.toMutableList()
                        searchSubject.onNext(LoadResult(SuccessState, branches))
                        // Returning early skips the error emission below.
                        return Unit
                    }
                }
                searchSubject.onNext(LoadResult(ErrorState(0, ""), null))
                Unit
            }

            else -> {
                // Every kind not matched above lands here, expecting a GenreTopController and a
                // GenreFragment.
                val c = receiver as GenreTopController
                val genreFragment = payload as GenreFragment
                val selectIndex = it as Int
                c.setSelect(selectIndex)
                // topSyncEnabled is turned off before scrolling, and a selected index missing from
                // topMap scrolls to position 0.
                genreFragment.topSyncEnabled = false
                val binding = genreFragment.binding
                val pageList: EpoxyRecyclerView = (binding as GenrePageBinding).pageList
                val position = genreFragment.topController().topMap[selectIndex]
                genreFragment.scrollToPosition(pageList, position ?: 0)
                Unit
            }
        }
    }
}
