/*
 * Runs a deferred zero-argument action chosen by taskId. Depending on the branch, index is read as
 * a list position, a report target, a cache slot, a book id or a distance in dp. Branch 0 deletes
 * a bookmark on the io scheduler, and branches 1 to 4 open a ReportDialogFragment over four kinds
 * of owner. Branch 5 reads cached act operations and may start a background refresh, branch 6
 * lists chapter cache keys, and the last branch re-enables an ad view and scrolls it. Only
 * branches 5 and 6 return data; the rest return Unit.
 */
package app.framework.common.ui.reader_group

import android.content.res.Resources

import com.alvozo.app.ui.bookdetail.BookDetailFragment
import com.alvozo.app.ui.comment.CommentFragment
import com.alvozo.app.ui.comment.dialog.CommentDetailDialog
import com.alvozo.app.ui.comment.dialog.CommentListDialog
import com.alvozo.app.ui.comment.dialog.ReportDialogFragment
import com.elritix.data.FunctionConsumerAdapter
import com.elritix.data.UserBookRepository
import com.elritix.data.WelfareRepository
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.xm.sdk.widget.XmAdView

import functions.ZeroArgFunction
import app.model.Bookmark
import io.reactivex.schedulers.Schedulers
import app.book.storage.BookCacheStore

class ReaderDeferredAction(
    @JvmField val owner: Any?,
    @JvmField val index: Int,
    @JvmField val taskId: Int
) : ZeroArgFunction {
    override operator fun invoke(): Any? {
        return when (taskId) {
            // 0 → Delete the selected bookmark in the background
            0 -> {
                val actionFragment = owner as ReaderGroupFragment
                val viewModel = actionFragment.readerViewModel
                val fastAdapter = actionFragment.mBookmarkAdapter

                // index is a position in the bookmark adapter's data; an out-of-range index
                // throws, and a null bookmarkId fails at the !! below.
                val deleteBookmark = fastAdapter.data[index] as Bookmark

                val bookmarkId = deleteBookmark.bookmarkId!!

                val action = ReaderViewModelAction(viewModel, bookmarkId, 1)
                // The deletion runs on Schedulers.io(), so invoke returns before it finishes.
                val disposable = io.reactivex.internal.operators.completable.CompletableFromAction(action)
                    .subscribeOn(Schedulers.io()).subscribe()
                viewModel.disposables.b(disposable)
                Unit
            }
            // 1..4 → Open the report dialog for the given position
            1 -> {
                val fragment = owner as BookDetailFragment
                val dialog = ReportDialogFragment()
                // Each report branch passes its own taskId (1 to 4) as the third argument,
                // matching the owner type cast above it.
                dialog.onReportSelected = androidx.compose.runtime.snapshots.t_2(fragment, index, 1)::invoke
                dialog.show(fragment.childFragmentManager, null)
                Unit
            }
            2 -> {
                val fragment = owner as CommentFragment
                val dialog = ReportDialogFragment()
                dialog.onReportSelected = androidx.compose.runtime.snapshots.t_2(fragment, index, 2)::invoke
                dialog.show(fragment.childFragmentManager, null)
                Unit
            }
            3 -> {
                val fragment = owner as CommentDetailDialog
                val dialog = ReportDialogFragment()
                dialog.onReportSelected = androidx.compose.runtime.snapshots.t_2(fragment, index, 3)::invoke
                dialog.show(fragment.childFragmentManager, null)
                Unit
            }
            4 -> {
                val fragment = owner as CommentListDialog
                val dialog = ReportDialogFragment()
                dialog.onReportSelected = androidx.compose.runtime.snapshots.t_2(fragment, index, 4)::invoke
                dialog.show(fragment.childFragmentManager, null)
                Unit
            }
            // 5 → Return the cached act operations that are currently running, refreshing the cache every 30 minutes
            5 -> {
                val store = owner as WelfareRepository
                val coreStore = store.coreStore
                val cache = coreStore.cache
                val userId = coreStore.getUserId()
                val system = cache.getSystemLanguage()

                // The key combines language, user and index: language "en", user 42 and index 3
                // give "en:42-3:act_operation", and the time key appends "_time".
                val welfareCache = cache.getString("$system:$userId-$index:act_operation", "")

                // A blank cache yields time 0 and an empty model, so the refresh check below
                // always fires. JSON that parses to null keeps the stored time but uses an empty
                // model.
                val (time, backupInfo) = if (welfareCache.isBlank()) {
                    Pair(0L, ActOperationListModel())
                } else {
                    val time = cache.getLong("$system:$userId-$index:act_operation_time")
                    val adJsonAdapter = ActOperationListModelJsonAdapter(
                        (cache.delegate as BookCacheStore).getMoshi()
                    )
                    val backup = adJsonAdapter.fromJson(welfareCache)
                    val welfare = backup ?: ActOperationListModel()
                    Pair(time, welfare)
                }

                // The refresh is fire-and-forget: this call still returns the old cached items,
                // and new data only shows on a later call.
                if (time + 1800000L < System.currentTimeMillis()) {
                    val apiRequest = coreStore.repository.api.getPopupAdsense(index)

                    val saveAction = FunctionConsumerAdapter(
                        androidx.compose.runtime.snapshots.t_2(store, index, 6), 28
                    )

                    val cachingRequest = io.reactivex.internal.operators.single.SingleDoOnSuccess(apiRequest, saveAction)
                    cachingRequest.subscribe()
                }
                val filteredItems = backupInfo.items.filter {
                    // startTime and endTime are in seconds and are scaled to milliseconds. An item
                    // with start 100 and end 200 is kept only while the clock is strictly between
                    // 100000 and 200000 ms.
                    val start = it.startTime * 1000L
                    val end = it.endTime * 1000L
                    start < System.currentTimeMillis() && end > System.currentTimeMillis()
                }
                // total is carried over unchanged, so it can exceed the filtered item count.
                com.facebook.appevents.i_2.J(backupInfo.copy(items = filteredItems, total = backupInfo.total))
            }
            // 6 → Sorted ids cached for the given book
            6 -> {
                // Keys are sorted as strings, so "10" comes before "9"; a null key array gives an
                // empty set.
                val userBookRepository = owner as UserBookRepository
                val cacheDelegate = userBookRepository.coreStore.cache.delegate
                (BookCacheStore.chapterCache(index).allKeys() ?: emptyArray<String>()).toSortedSet()
            }
            // Freeze timer expired: restore clicks and scroll by the given distance in dp
            else -> {
                val ad = owner as XmAdView
                ad.adReady = true
                val sp = index
                // index is in dp and is converted to pixels with truncation, so 10 dp at density
                // 2.75 gives 27 px. A result of 0 skips the scroll, and so does a null adWebView.
                val scrollPos = (sp * Resources.getSystem().displayMetrics.density).toInt()
                if (scrollPos != 0) {
                    ad.adWebView?.scrollBy(0, scrollPos)
                }
                Unit
            }
        }
    }
}
