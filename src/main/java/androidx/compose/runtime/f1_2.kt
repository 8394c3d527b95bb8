/*
 * Maps one input to one output through a branch number a. Branches wrap values in Resource states,
 * read fields, test reader page views, drive ad-link timers, build a domain tree from ad config,
 * or convert network models. Each branch casts its argument to the type it expects, so an argument
 * of the wrong type throws ClassCastException. A number with no branch of its own falls through to
 * the last one.
 */
package androidx.compose.runtime

import app.book.query.DelegateAdapter
import adconfig.AdConfigGroup
import adconfig.DomainNode
import app.adlink.AdLinkShowScheduler
import android.view.View
import app.framework.common.ui.reader_group.PageView
import com.readergroup.app.model.PageItem
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.ChapterCommentDataModel
import mapper.PageMapper
import app.model.Bookmark
import app.model.ChapterPurchase
import app.model.Message
import app.model.Pagination
import resource.Empty
import resource.NoMore
import resource.Resource
import resource.Success
import app.searchmodel.SearchFilter

// Several lambda bodies in one class; [a] selects the one that runs.
class f1_2(val a: Int) : (Any?) -> Any? {

    /**
     * The first argument is ignored; only i chooses the branch.
     */
    constructor(o: Any?, i: Int) : this(i)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(arg: Any?): Any? {
        return when (a) {
            3 -> Resource(Success, arg as Message)
            4 -> (arg as Pair<*, *>).first
            // Branch 5 never returns. A null argument throws NullPointerException, and any other
            // value throws ClassCastException.
            5 -> {
                if (arg == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            // Branches 6 and 7 only check the argument's type, then return true.
            6 -> {
                arg as Pagination
                true
            }
            7 -> {
                arg as ChapterPurchase
                true
            }
            // True only when the status object is a Success.
            8 -> (arg as Resource<*>).status is Success
            // A null data list becomes a new empty ArrayList. The cast does not check element
            // types.
            9 -> ((arg as Resource<*>).data as List<Any?>?) ?: ArrayList<Any?>()
            10 -> {
                val list = arg as List<Bookmark>
                // Positions keep their first-seen order with repeats dropped; for example, 3, 1, 3
                // gives "3", "1".
                list.map { it.chapterPosition.toString() }.distinct()
            }
            // Branches 11, 12 and 15 return false for any view that is not a PageView.
            11 -> {
                val view = arg as View
                view is PageView && view.currentPageItem.style == PageItem.PageStyle.CONTENT
            }
            12 -> {
                val view = arg as View
                view is PageView && view.currentPageItem.style == PageItem.PageStyle.COVER
            }
            15 -> {
                val view = arg as View
                // True on a chapter-end page, or when getShowChapterEndAd returns true.
                view is PageView && (view.currentPageItem.isChapterEnd || view.getShowChapterEndAd())
            }
            // Branches 17 and 18 ignore the Long value. Each calls linkConfig, if set, with false
            // or true, then restarts the interval or the show timer.
            17 -> {
                arg as Long?
                val callback = AdLinkShowScheduler.linkConfig
                if (callback != null) callback.invoke(false)
                AdLinkShowScheduler.restartIntervalTimer()
                Unit
            }
            18 -> {
                arg as Long?
                val callback = AdLinkShowScheduler.linkConfig
                if (callback != null) callback.invoke(true)
                AdLinkShowScheduler.restartShowTimer()
                Unit
            }
            19 -> {
                val group = arg as AdConfigGroup
                AdLinkShowScheduler.group = group
                val domains = group.kv.domains
                // Domain tree keyed by the labels of each domain, last label first
                val tree = DelegateAdapter(null)
                tree.delegate = DomainNode()
                // Each domain is lowercased, split on dots and inserted last label first. For
                // example, "a.example.com" becomes the path com, example, a, and its final node is
                // marked terminal. Domains sharing a suffix share nodes, and a duplicate domain
                // only re-marks the same node.
                for (rule in domains) {
                    val parts = rule.lowercase().split(".").reversed()
                    var current = tree.delegate as DomainNode
                    for (part in parts) {
                        current = current.children.getOrPut(part) { DomainNode() }
                    }
                    current.terminal = true
                }
                // The finished tree replaces the scheduler's previous one. The group itself is
                // stored before building starts.
                AdLinkShowScheduler.preferenceStore = tree
                Unit
            }
            20 -> {
                androidx.media3.exoplayer.checkConcatNotNull("ad config load fail.. error = ", (arg as Throwable).message, "msg")
                Unit
            }
            21 -> Resource(Success, arg as SearchFilter)
            22 -> {
                val page = arg as Pagination
                val next = page.next
                // A negative next marks the last page, so next -1 gives NoMore with no data. A
                // null or non-negative next keeps the page as Success.
                if (next != null && next < 0) {
                    Resource(NoMore, null)
                } else {
                    Resource(Success, page)
                }
            }
            23 -> {
                val page = arg as Pagination
                // A total of 0 gives Empty even when next is negative. Otherwise the rule matches
                // branch 22.
                if (page.total == 0) {
                    Resource(Empty, null)
                } else {
                    val next = page.next
                    if (next != null && next < 0) {
                        Resource(NoMore, null)
                    } else {
                        Resource(Success, page)
                    }
                }
            }
            // True only when the Int equals 3. A null or non-Int argument throws.
            24 -> (arg as Int) == 3
            25 -> com.bumptech.glide.c.V(arg as MessageModel)
            26 -> {
                val comment = arg as PaginationModel<*>
                com.bumptech.glide.c.W(comment, PageMapper(comment, 2))
            }
            27 -> (arg as Pagination).data
            // Same call as branch 25. Numbers without their own branch, such as 13, 14 or 16,
            // reach the last branch, which casts to ChapterCommentDataModel.
            28 -> com.bumptech.glide.c.V(arg as MessageModel)
            else -> com.google.firebase.b_2.K(arg as ChapterCommentDataModel)
        }
    }
}
