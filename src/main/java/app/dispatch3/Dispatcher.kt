package app.dispatch3

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.comment.CommentApi
import app.comment.CommentApiHolder
import com.alvozo.app.ui.bookdetail.BookScoreViewModel
import com.alvozo.app.ui.comment.CommentFragment
import com.alvozo.app.ui.comment.dialog.CommentPostListener
import commentlist.CommentItem
import commentmappers.CommentPageMapper
import commentmappers.commentOf
import app.model.Pagination
import io.reactivex.Single
import com.elritix.data.FunctionAdapter
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.SingleMap
import prefs.PreferenceStore
import app.net.http.MapCallback
import io.reactivex.schedulers.Schedulers
import user.UserInfo
import util.ListUtils

/**
 * Each constructor puts a different kind of object in delegate, and each method casts delegate to
 * the type it expects. Calling a method on an instance built for another role throws
 * ClassCastException, or NullPointerException when delegate is null.
 */
class Dispatcher : CommentPostListener {

    @JvmField
    var delegate: Any? = null

    // The comment store under the name the detail view model reads.
    val remote: Any? get() = delegate
    /** The same, as the reader view model reads the comment client. */
    val client: Any? get() = delegate
    /** The same, as the chapter comment loader reads the comment store. */
    val epochFinish: Any? get() = delegate

    /**
     * Reports the seconds the user ([userLevel], the user's id) read on the day of [time] (server
     * seconds, back on the local clock for the day's start as ReadTimeSaver keys it), as the reading
     * report worker sends it.
     */
    fun reportReading(userLevel: Int, time: Int) = app.locator.ServiceLocator.getBookmarkStore().fetchReadTime(userLevel,
        (util.TimeUtils.startOfDay((time + app.locator.ServiceLocator.getServerTimeOffset()) * 1000L) / 1000L).toInt())

    companion object {
        /**
         * Volatile makes a newly assigned instance visible to other threads at once.
         */
        @Volatile
        @JvmField
        var instance: Dispatcher? = null
    }

    override fun onCommentPosted(targetId: Int, targetType: Int, commentContent: String, commentId: String) {
        val fragment = delegate as CommentFragment
        val viewModel: BookScoreViewModel = fragment.scoreViewModel
        // A bookId that is not a number refreshes with 0. For example, "abc" gives 0.
        viewModel.refreshComments(fragment.bookId.toIntOrNull() ?: 0)
        val adapter = fragment.commentAdapter
        val userId = UserInfo.getId()
        val nickname = UserInfo.getNickname()
        val avatar = UserInfo.getAvatar()
        val isAuthor = fragment.isAuthor()
        // The new comment goes to the top of the list.
        adapter.addData(0, CommentItem(commentId, commentContent, nickname, avatar, isAuthor, userId))
        // The count is raised before updateCommentCount so the shown total includes the new
        // comment.
        fragment.commentCount++
        fragment.updateCommentCount()
        fragment.commentAdded = true
    }

    /**
     * Reports the comment [commentId] as a comment complaint, the report dialog's chosen reason as
     * its [complaintType] (1 where the caller gives only the comment, as CommentsViewModel does), its
     * answer read as a Message.
     */
    fun reportComment(commentId: Int, complaintType: Int = 1): Single<app.model.Message> =
        app.locator.ServiceLocator.store.remote.api.complainComment(commentId, complaintType)
            .map { app.model.Message(it.code, it.desc, it.desc, 0) }

    /** Deletes the user's own comment [commentId], under the name the comment menu's runner calls (kind 3). */
    fun requestComment(commentId: Int): SingleMap<Any, Any?> = fetchItem(commentId)

    fun fetchItem(j: Int): SingleMap<Any, Any?> {
        val source = (delegate as io.ktor.client.plugins.api.c)
            .b
            .let { it as CommentApiHolder }
            .api
            .u(CommentApi::class.java)
            .let { it as CommentApi }
            .deleteComment(j)
            .h(Schedulers.io())
        val checked = e_2(source, FunctionAdapter(MapCallback(16), 7), 1)
        val mapped = SingleMap(checked, FunctionAdapter(androidx.compose.runtime.f1_2(25), 10))
        return mapped
    }

    fun hideHighlight() {
        val highlighting = delegate as group.deny.highlight.b_2
        highlighting.a()
    }

    fun disableHighlight() {
        val highlighting = delegate as group.deny.highlight.b_2
        highlighting.e.`setEnableHighlight$highlight_release`(false)
    }

    fun getSection(): Int {
        return PreferenceStore.getInstance().getInt(1, "section")
    }

    fun enableBackInterception() {
        val highlighting = delegate as group.deny.highlight.b_2
        highlighting.e.`setInterceptBackPressed$highlight_release`(true)
    }

    fun fetchComments(i: Int, offset: Int?, j: Int, orderBy: Int?, pageSize: Int?, pagination: Int): SingleMap<Any, Any?> {
        val source = (delegate as io.ktor.client.plugins.api.c)
            .b
            .let { it as CommentApiHolder }
            .api
            .u(CommentApi::class.java)
            .let { it as CommentApi }
            .getCommentListFull(i, offset, 2, j, 20, orderBy, pageSize, 1, pagination, 0)
        val checked = e_2(source, FunctionAdapter(MapCallback(16), 7), 1)
        val mapped = SingleMap(checked, FunctionAdapter(CommentPageMapper(1), 18))
        return mapped
    }

    fun addHighlightBlock(block: () -> Any?) {
        val highlighting = delegate as group.deny.highlight.b_2
        // When f is set, block is not invoked and nothing is added.
        if (highlighting.f) return
        highlighting.c.add(ListUtils.wrap(block()))
    }

    fun showHighlight() {
        val highlighting = delegate as group.deny.highlight.b_2
        highlighting.b()
    }

    fun likeComment(commentId: Int, liked: Boolean): SingleMap<Any, Any?> {
        val source = (delegate as io.ktor.client.plugins.api.c)
            .b
            .let { it as CommentApiHolder }
            .api
            .u(CommentApi::class.java)
            .let { it as CommentApi }
            .voteCommentWithType(commentId, if (liked) "give" else "cancel")
            .h(Schedulers.io())
        val checked = e_2(source, FunctionAdapter(MapCallback(16), 7), 1)
        val mapped = SingleMap(checked, FunctionAdapter(androidx.compose.runtime.f1_2(28), 13))
        return mapped
    }

    /**
     * One page of the comments on a book, or on a chapter or one of its paragraphs (0 for none),
     * from [offset], in [sort] order (1 newest first), as a Pagination of Comments.
     */
    fun getComments(bookId: Int, type: Int, offset: Int, chapterId: Int, indexOfParagraph: Int, sort: Int): Single<Pagination> =
        commentApi()
            .getCommentListByParagraph(bookId, type, 2, offset, 20, chapterId, indexOfParagraph, 1, sort, null)
            .subscribeOn(Schedulers.io())
            .map { CommentPageMapper(1).invoke(it) as Pagination }

    /** One page of a comment's replies from [offset], in [sort] order, as a Pagination of Comments. */
    fun getReplies(commentId: Int, offset: Int, sort: Int): Single<Pagination> =
        commentApi()
            .getSubList(commentId, offset, 20, sort)
            .subscribeOn(Schedulers.io())
            .map { page -> Pagination(page.data.map { commentOf(it) }, page.total, page.next, null, null) }

    private fun commentApi(): CommentApi =
        ((delegate as io.ktor.client.plugins.api.c).b as CommentApiHolder).api.u(CommentApi::class.java)

    /** Votes for ([liked]) or takes back the vote on a comment, as the comment list calls it. */
    fun updateVote(commentId: Int, liked: Boolean): SingleMap<Any, Any?> = likeComment(commentId, liked)

    constructor(activity: FragmentActivity) {
        delegate = group.deny.highlight.b_2(activity)
    }

    constructor(fragment: Fragment) {
        delegate = group.deny.highlight.b_2(fragment)
    }

    constructor(view: ViewGroup) {
        delegate = group.deny.highlight.b_2(view)
    }

    /**
     * delegate stays null. Only getBackground accepts that; every other method throws.
     */
    constructor()

    constructor(init: Any?) {
        delegate = init
    }
}

// The comment API client's createService and Single's subscribeOn under the names this file calls.
private fun <T> app.book.query.ReaderGroupDispatcher.u(serviceClass: Class<T>): T = createService(serviceClass)

private fun <T> io.reactivex.Single<T>.h(scheduler: io.reactivex.Scheduler): io.reactivex.Single<T> = subscribeOn(scheduler)
