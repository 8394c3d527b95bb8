package app.comment

import io.reactivex.Single
import com.elritix.common.network.model.CommentPaginationModel
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.ChapterCommentDataModel
import com.elritix.data.comment.network.model.CommentListModel
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import ss.a
import ss.c
import ss.e_2
import ss.f_2
import ss.o
import ss.t_2

/**
 * Names sent on the wire come from the annotation strings, not the Kotlin names; for example, id
 * is sent as comment_target.
 */
interface CommentApi {
    /**
     * comment_type, limit, offset
     */
    @f_2("v1/v2/comment.list")
    fun getCommentListV2(
        @t_2("comment_target") id: Int,
        @t_2("comment_type") commentType: Int?,
        @t_2("list_type") type: Int,
        @t_2("offset") offset: Int,
        @t_2("limit") limit: Int,
        @t_2("order") order: Int?,
        @t_2("isTotal") isTotal: Int,
    ): Single<PaginationModel<CommentModel>>

    /**
     * comment_type, limit, offset
     */
    @f_2("v1/comment.list")
    fun getCommentListByParagraph(
        @t_2("comment_target") id: Int,
        @t_2("comment_type") commentType: Int?,
        @t_2("list_type") type: Int,
        @t_2("offset") offset: Int,
        @t_2("limit") limit: Int,
        @t_2("chapter_id") chapterId: Int?,
        @t_2("what_paragraph") whatParagraph: Int?,
        @t_2("isTotal") isTotal: Int,
        @t_2("order") order: Int,
        @t_2("limit_vote") limitVote: Int?,
    ): Single<PaginationModel<CommentModel>>

    /**
     * This uses the same path as getCommentListByParagraph but has no chapter_id, what_paragraph
     * or limit_vote, and order may be null here.
     */
    @f_2("v1/comment.list")
    fun getCommentListByOrder(
        @t_2("comment_target") id: Int,
        @t_2("comment_type") commentType: Int?,
        @t_2("list_type") type: Int,
        @t_2("offset") offset: Int,
        @t_2("limit") limit: Int,
        @t_2("order") order: Int?,
        @t_2("isTotal") isTotal: Int,
    ): Single<PaginationModel<CommentModel>>

    /**
     * This takes the same arguments as getCommentListByParagraph but uses the v1/v2 path.
     * getCommentListV2 puts order before isTotal; both are Int, so swapped positional arguments
     * still compile.
     */
    @f_2("v1/v2/comment.list")
    fun getCommentListFull(
        @t_2("comment_target") id: Int,
        @t_2("comment_type") commentType: Int?,
        @t_2("list_type") type: Int,
        @t_2("offset") offset: Int,
        @t_2("limit") limit: Int,
        @t_2("chapter_id") chapterId: Int?,
        @t_2("what_paragraph") whatParagraph: Int?,
        @t_2("isTotal") isTotal: Int,
        @t_2("order") order: Int,
        @t_2("limit_vote") limitVote: Int?,
    ): Single<PaginationModel<CommentModel>>

    /**
     * bookId is sent as comment_target, the key the list calls use for id.
     */
    @f_2("v1/comment.book_detail_list")
    fun getBookCommentList(
        @t_2("comment_target") bookId: Int,
    ): Single<CommentListModel>

    @f_2("/v1/comment.whatParagraph")
    fun getWhatParagraph(
        @t_2("comment_target") bookId: Int,
        @t_2("chapter_id") chapterId: Int,
    ): Single<Map<String, Int>>

    /**
     * order
     */
    @f_2("v1/v2/comment.subList")
    fun getSubList(
        @t_2("comment_id") commentId: Int?,
        @t_2("offset") offset: Int,
        @t_2("limit") limit: Int,
        @t_2("order") order: Int?,
    ): Single<CommentPaginationModel<CommentModel>>

    @o("v1/comment.post")
    fun postComment(@a request: CommentPostModel): Single<PostCommentResultModel>

    @e_2
    @o("v1/comment.vote")
    fun voteComment(@c("comment_id") commentId: Int): Single<MessageModel>

    @e_2
    @o("/v1/comment.vote2")
    fun voteCommentWithType(
        @c("comment_id") commentId: Int,
        @c("type") type: String,
    ): Single<MessageModel>

    /**
     * This call sends the book as book_id rather than comment_target.
     */
    @f_2("v1/v2/comment.chapterCommentData")
    fun getChapterCommentData(
        @t_2("book_id") bookId: Int,
        @t_2("chapter_id") chapterId: Int,
    ): Single<ChapterCommentDataModel>

    /**
     * Returns a bare list rather than a pagination model.
     */
    @f_2("v1/comment.my_comment_list")
    fun getMyCommentList(
        @t_2("offset") offset: Int,
        @t_2("limit") limit: Int,
    ): Single<List<CommentModel>>

    @e_2
    @o("v1/comment.del")
    fun deleteComment(@c("comment_id") commentId: Int): Single<MessageModel>
}
