/*
 * Declares the comment HTTP endpoints as a Retrofit interface whose methods each return an RxJava
 * Single that emits one parsed response body or an error. The list reads come in near-identical
 * variants that differ in path (v1 or v1/v2) and in filter set: either target, type, paging and
 * order only, or also chapter, paragraph and vote limit. Writes, votes and deletes go to their own
 * paths, with votes and deletes sent as form fields and posts sent as a request body.
 */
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
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommentApi {
    /**
     * comment_type, limit, offset
     */
    @GET("v1/v2/comment.list")
    fun getCommentListV2(
        @Query("comment_target") id: Int,
        @Query("comment_type") commentType: Int?,
        @Query("list_type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("order") order: Int?,
        @Query("isTotal") isTotal: Int,
    ): Single<PaginationModel<CommentModel>>

    /**
     * comment_type, limit, offset
     */
    @GET("v1/comment.list")
    fun getCommentListByParagraph(
        @Query("comment_target") id: Int,
        @Query("comment_type") commentType: Int?,
        @Query("list_type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("chapter_id") chapterId: Int?,
        @Query("what_paragraph") whatParagraph: Int?,
        @Query("isTotal") isTotal: Int,
        @Query("order") order: Int,
        @Query("limit_vote") limitVote: Int?,
    ): Single<PaginationModel<CommentModel>>

    /**
     * Takes the same parameters as getCommentListV2 but goes to the v1 path instead of v1/v2.
     */
    @GET("v1/comment.list")
    fun getCommentListByOrder(
        @Query("comment_target") id: Int,
        @Query("comment_type") commentType: Int?,
        @Query("list_type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("order") order: Int?,
        @Query("isTotal") isTotal: Int,
    ): Single<PaginationModel<CommentModel>>

    /**
     * Takes the same parameters as getCommentListByParagraph but goes to the v1/v2 path;
     * chapterId, whatParagraph and limitVote are sent only when non-null.
     */
    @GET("v1/v2/comment.list")
    fun getCommentListFull(
        @Query("comment_target") id: Int,
        @Query("comment_type") commentType: Int?,
        @Query("list_type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("chapter_id") chapterId: Int?,
        @Query("what_paragraph") whatParagraph: Int?,
        @Query("isTotal") isTotal: Int,
        @Query("order") order: Int,
        @Query("limit_vote") limitVote: Int?,
    ): Single<PaginationModel<CommentModel>>

    /** The full list (as getCommentListFull) under the name the reader's book comments load it by. */
    @GET("v1/v2/comment.list")
    fun getComments(
        @Query("comment_target") id: Int,
        @Query("comment_type") commentType: Int?,
        @Query("list_type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("chapter_id") chapterId: Int?,
        @Query("what_paragraph") whatParagraph: Int?,
        @Query("isTotal") isTotal: Int,
        @Query("order") order: Int,
        @Query("limit_vote") limitVote: Int?,
    ): Single<PaginationModel<CommentModel>>

    /**
     * Sends only the book id as comment_target, with no offset or limit, and decodes a
     * CommentListModel rather than a pagination wrapper.
     */
    @GET("v1/comment.book_detail_list")
    fun getBookCommentList(
        @Query("comment_target") bookId: Int,
    ): Single<CommentListModel>

    /**
     * Because of the leading slash, Retrofit resolves this path from the host root and drops any
     * path in the base URL, unlike the relative paths elsewhere. The reply is decoded as a map
     * from String keys to Int values.
     */
    @GET("/v1/comment.whatParagraph")
    fun getWhatParagraph(
        @Query("comment_target") bookId: Int,
        @Query("chapter_id") chapterId: Int,
    ): Single<Map<String, Int>>

    /**
     * order
     */
    @GET("v1/v2/comment.subList")
    fun getSubList(
        @Query("comment_id") commentId: Int?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("order") order: Int?,
    ): Single<CommentPaginationModel<CommentModel>>

    /**
     * Sends the CommentPostModel as the request body through the configured converter, not as
     * query or form fields.
     */
    @POST("v1/comment.post")
    fun postComment(@Body request: CommentPostModel): Single<PostCommentResultModel>

    @FormUrlEncoded
    @POST("v1/comment.vote")
    fun voteComment(@Field("comment_id") commentId: Int): Single<MessageModel>

    /**
     * This path is also rooted at the host by its leading slash. The type is sent as a free String
     * in the form body next to comment_id.
     */
    @FormUrlEncoded
    @POST("/v1/comment.vote2")
    fun voteCommentWithType(
        @Field("comment_id") commentId: Int,
        @Field("type") type: String,
    ): Single<MessageModel>

    /**
     * Keyed by book_id rather than comment_target, unlike the comment list endpoints.
     */
    @GET("v1/v2/comment.chapterCommentData")
    fun getChapterCommentData(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
    ): Single<ChapterCommentDataModel>

    /** The same request, under the name the chapter comment loader sends it by. */
    @GET("v1/v2/comment.chapterCommentData")
    fun getChapterComments(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
    ): Single<ChapterCommentDataModel>

    /**
     * Takes no target, only paging, and decodes a bare List rather than a PaginationModel.
     */
    @GET("v1/comment.my_comment_list")
    fun getMyCommentList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Single<List<CommentModel>>

    /**
     * Form-encoded like voteComment; the outcome arrives as a MessageModel, or as an error in the
     * Single.
     */
    @FormUrlEncoded
    @POST("v1/comment.del")
    fun deleteComment(@Field("comment_id") commentId: Int): Single<MessageModel>
}
