/*
 * Routes home screen item clicks by an integer type code to navigation, analytics and view model
 * updates on the owning fragment. Each branch checks or casts data to the payload it expects, then
 * opens a link, a reader, a tag list or a section, and some branches also send a SensorsAnalytics
 * event. Several link branches open LoginActivity with source_page set to home when the router
 * returns false. Type codes without a branch do nothing, as do payloads of the wrong class in
 * branches that use an is check.
 */
package com.alvozo.app.ui.home

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import com.alvozo.app.ui.bookdetail.WeakReferenceRegistry
import com.alvozo.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.alvozo.app.ui.home.tag.TagBookListActivity
import com.alvozo.app.ui.login.LoginActivity
import com.elritix.domain.model.ActOperation
import com.elritix.domain.model.State
import com.xm.analytics.SensorsAnalytics
import kotlinx.coroutines.launch
import app.locator.ServiceLocator
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.RankTitle
import app.model.StoreCategoryNew
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.model.Topic
import navigation.BookNavigator
import app.navigation.UriRouter
import app.util.helpers.createWorkRequest

class HomeItemClickListener(private val fragment: HomeFragment) : EpoxyOnItemClickListener {
    /**
     * traceId is not read here; the trace id used for reporting comes from sensorData.
     */
    override fun onClick(type: Int, data: Any?, traceId: String?, sensorData: ItemSensorData?) {
        when (type) {
            0 -> {
                if (data !is String) return
                // When openUrlWithSource returns false, the branch falls back to opening
                // LoginActivity with source_page set to home.
                val isConsumed = UriRouter().openUrlWithSource(fragment.requireContext(), data, "home")
                if (!isConsumed) {
                    fragment.startActivity(LoginActivity.intent(fragment.requireContext()).apply {
                        putExtra("source_page", "home")
                    })
                }
            }
            // Expects Pair(bookId, group), where group is either a StoreRecommend carrying its
            // books or a plain group id String.
            1 -> if (data is Pair<*, *>) {
                val actId = data.first as String
                val ids = ArrayList<Book>()
                // If the second value is neither type, the registry key stays "0" and the book
                // list stays empty.
                var groupValues = "0"
                // Example: Pair("123", a StoreRecommend with id 7 and two books) gives key "7" and
                // two entries; Pair("123", "9") gives key "9" and no entries.
                when (data.second) {
                    is StoreRecommend -> {
                        var recommend = (data.second) as StoreRecommend
                        recommend.books.let { books ->
                            groupValues = recommend.id.toString()
                            ids.addAll(books)
                        }
                    }
                    is String -> {
                        groupValues = data.second as String
                    }
                }

                // Each book is reduced to its vertical cover, id and total views, and a missing
                // cover becomes an empty string.
                val shortBook = ArrayList<BookDetailTopBook>()
                ids.forEach { book ->
                    shortBook.add(
                        BookDetailTopBook(
                            vert = book.cover?.vert ?: "",
                            id = book.id,
                            totalPv = book.totalPv))
                }
                // The registration must happen before the reader is opened so the pager info can
                // be looked up under groupValues.
                WeakReferenceRegistry.register(groupValues, BookDetailViewPagerInfo(actId, shortBook))

                // actId.toInt() throws NumberFormatException when the book id is not numeric, so
                // analytics and the worker are then skipped.
                BookNavigator.openReader(
                    fragment.requireContext(),
                    actId.toInt(), source = "home"
                )
                //添加神策埋点
                SensorsAnalytics.trackItemClick(sensorData?.indexInGroup ?: 0,
                    sensorData?.indexInPage ?: 0,
                    sensorData?.recommendId,
                    "home",
                    null,
                    actId,
                    sensorData?.rankId,
                    sensorData?.rankingScope,
                    sensorData?.dataId,
                    sensorData?.section ?: "",
                    sensorData?.traceId
                )

                // 有 traceId 时交给 BookClickWorker 上报点击
                if (sensorData != null && sensorData.traceId.isNotBlank()) {
                    // The map is spread into workDataOf as key and value pairs, and a null
                    // recommendId is sent as an empty string.
                    val inputData = workDataOf(
                        *mapOf(
                            "book_id" to actId,
                            "page" to "home",
                            "section" to sensorData.section,
                            "trace_id" to sensorData.traceId,
                            "recommend_id" to (sensorData.recommendId ?: "")
                        ).toList().toTypedArray()
                    )
                    val workManager = app.util.helpers.workManager
                    // beginUniqueWork needs a OneTimeWorkRequest, hence the cast.
                    // APPEND_OR_REPLACE chains each click after pending BookClickWorker work and
                    // starts a new chain if the earlier one failed or was cancelled.
                    val request = createWorkRequest("BookClickWorker", inputData) as OneTimeWorkRequest
                    workManager.beginUniqueWork("BookClickWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
                        .enqueue()
                }
            }

            // Same link-or-login flow as type 0, but the link is the url of an ActOperation.
            5 -> {
                if (data !is ActOperation) return
                val isConsumed = UriRouter().openUrlWithSource(
                    fragment.requireContext(),
                    data.url,
                    "home"
                )
                if (!isConsumed) {
                    fragment.startActivity(LoginActivity.intent(fragment.requireContext()).apply {
                        putExtra("source_page", "home")
                    })
                    return
                }
            }
            // A Topic and a StoreRecommendBanner are handled separately. Only the banner sends
            // event and group ids with its click.
            6 -> {
                //banner 点击
                if (data is Topic) {
                    val isConsumed = UriRouter().openUrlWithSource(fragment.requireContext(), data.link, "home")
                    SensorsAnalytics.trackBannerClick(data.id, data.popPosition, "", "", ServiceLocator.getStoreUserId())
                    if (!isConsumed) {
                        fragment.startActivity(LoginActivity.intent(fragment.requireContext()).apply {
                            putExtra("source_page", "home")
                        })
                    }
                }
                if (data is StoreRecommendBanner) {
                    val isConsumed = UriRouter().openUrlWithSource(fragment.requireContext(), data.appLink, "home")
                    SensorsAnalytics.trackBannerClick(
                        data.id,
                        data.popPosition,
                        data.eventId,
                        data.groupId,
                        ServiceLocator.getStoreUserId()
                    )
                    if (!isConsumed) {
                        fragment.startActivity(LoginActivity.intent(fragment.requireContext()).apply {
                            putExtra("source_page", "home")
                        })
                        return
                    }
                }
            }
            // Same as the StoreRecommendBanner case of type 6, but Topic payloads are ignored.
            7 -> {
                if (data is StoreRecommendBanner) {
                    val isConsumed = UriRouter().openUrlWithSource(fragment.requireContext(), data.appLink, "home")
                    SensorsAnalytics.trackBannerClick(
                        data.id,
                        data.popPosition,
                        data.eventId,
                        data.groupId,
                        ServiceLocator.getStoreUserId()
                    )
                    if (!isConsumed) {
                        fragment.startActivity(LoginActivity.intent(fragment.requireContext()).apply {
                            putExtra("source_page", "home")
                        })
                        return
                    }
                }
            }
            // Both halves of the pair are cast to String and passed in order, and a non-String
            // value throws ClassCastException.
            8 -> {
                if (data !is Pair<*, *>) return
                TagBookListActivity.start(fragment.requireContext(), data.first as String, data.second as String)
            }
            // Unlike type 0, the router result is ignored and there is no login fallback.
            9 -> {
                //打开链接
                if (data !is String) return
                UriRouter().openUrlWithSource(fragment.requireContext(), data, "home")
            }
            10 -> {
                // Only the first value is used as the link, and the second is ignored.
                if (data !is Pair<*, *>) return
                val link = data.first
                if (link !is String) return
                UriRouter().openUrlWithSource(fragment.requireContext(), link, "home")
            }
            // Expects Pair(groupIndex, StoreRecommend) and refreshes only that group.
            11 -> {
                if (data is Pair<*, *>) {
                    val (index, group) = data
                    if (index is Int && group is StoreRecommend) {
                        val changeIndex = index
                        val changeItem = group
                        val viewModel = fragment.viewModel

                        // 被点击的分组先切到加载状态，再重新请求该分组
                        val groups = viewModel.groups.mapIndexed { position, item ->
                            if (position == changeIndex) {
                                item.updateState(State.LOADING)
                            }
                            item
                        }
                        // Submitting before the request starts lets the loading state show while
                        // the refresh runs.
                        viewModel.submitGroups(groups)
                        // A success result goes to onGroupRefreshed and an error to
                        // onGroupRefreshFailed, both with the same index. The empty error consumer
                        // in subscribe stops the error from reaching RxJava's global handler.
                        viewModel.disposables.add(
                            org.spongycastle.i18n.a.v(
                                viewModel.repository,
                                changeItem.refreshType,
                                changeItem.refreshPage,
                                changeItem.refreshSize
                            )
                                .doOnSuccess { viewModel.onGroupRefreshed(changeIndex, it) }
                                .doOnError { viewModel.onGroupRefreshFailed(changeIndex, it) }
                                .subscribe({ }, { })
                        )
                        //事件动态数据埋点上报
                        SensorsAnalytics.trackRecommendChangeClick("home", "${changeItem.id}")
                    }
                }
            }
            // The category's groupId is converted to a String both for the call and for the genre
            // view event.
            12 -> {
                if (data is StoreCategoryNew) {
                    org.spongycastle.i18n.a.x(fragment.requireContext(), data.name, data.groupId.toString())
                    SensorsAnalytics.trackViewGenres(data.groupId.toString())
                }
            }
            // Either half may be null and is then skipped. When both are present, page is assigned
            // before the link is opened, e.g. Pair("link", 2) sets page to 2 and then opens
            // "link".
            13 -> {
                if (data is Pair<*, *>) {
                    if (data.second != null) {
                        fragment.viewModel.page = data.second as Int
                    }
                    if (data.first != null) {
                        fragment.viewModel.openAppLink(data.first as String)
                    }
                }
            }
            // The link is trimmed before parsing so leading or trailing spaces do not hide the
            // query. For example, " ...?keyword=romance " gives keyword "romance", and a missing
            // keyword is reported as an empty string.
            14 -> {
                if (data !is Pair<*, *>) return
                val tagId = data.first as String
                val link = data.second as String
                val uri = Uri.parse(link.trim())
                val keyword = uri.getQueryParameter("keyword") ?: ""
                // tagId must be numeric for toInt(). The reader is opened with source tag_books,
                // while the analytics event still reports page home.
                BookNavigator.openReader(fragment.requireContext(),
                    tagId.toInt(), source = "tag_books")
                SensorsAnalytics.trackTagBookClick("home", tagId, keyword)
            }
            // The first value selects the action by number, and the second value is an Int for
            // both actions.
            15 -> {
                if (data is Pair<*, *>) {
                    val first = data.first
                    if (first != null) {
                        // The order here is the reverse of type 13: the current link is opened
                        // first and page is assigned afterwards.
                        if (first == 141) {
                            fragment.viewModel.openAppLink(fragment.viewModel.currentLink)
                            if (data.second != null) {
                                fragment.viewModel.page = data.second as Int
                            }
                        } else if (first == 140) {
                            // data.second must be a non-null Int here, or the cast throws.
                            fragment.viewModel.selectSection(data.second as Int, fragment.viewModel.selectedId)
                        }
                    }
                }
            }
            17 -> {
                if (data !is RankTitle) return
                // Called without a source argument, and the router result is ignored.
                UriRouter().openUrlWithSource(fragment.requireContext(), data.link)
            }
            18 -> {
                // Expects Pair(index, RankTitle) and selects the section by the rank's id.
                if (data is Pair<*, *>) {
                    val (index, rank) = data
                    if (index is Int && rank is RankTitle) {
                        fragment.viewModel.selectSection(index, rank.id)
                    }
                }
            }
            26 -> {
                // The payload is ignored, and the suspend call runs in the fragment's lifecycle
                // scope, so it is cancelled when that lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.onEpoxyItemClick15()
                }
            }
        }
    }
}
