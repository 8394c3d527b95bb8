package app.bookset.api

import io.reactivex.Single

import com.elritix.common.network.model.MessageModel
import com.elritix.data.bookset.network.model.BookSetEndRecommendListModel
import com.elritix.data.bookset.network.model.BookSetEndRecommendModel
import com.elritix.data.bookset.network.model.BookSetPurchaseInfoModel
import com.elritix.data.bookset.network.model.BookSetRecommendModel
import com.elritix.data.bookset.network.model.request.BookSetPurchaseRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every GET takes the book_id as a query parameter. batchPurchaseBooks sends a
 * BookSetPurchaseRequest body instead. All responses are wrapped in Single.
 */
interface BookSetApi {
    // 完结推荐
    @GET("v1/book_set.read_end_recommend")
    fun getEndRecommend(
        @Query("book_id") bookId: Int
    ): Single<BookSetEndRecommendModel>

    //看了还看
    @GET("v1/book.similar_hot_book_list")
    fun getSimilarHotBooks(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int,
    ): Single<BookSetEndRecommendListModel>

    // 加入书单信息
    @GET("v1/book_set.purchase_book_list")
    fun getPurchaseInfo(
        @Query("book_id") bookId: Int,
    ): Single<BookSetPurchaseInfoModel>

    // 解锁
    @POST("v1/book_set.batch_purchase_book")
    fun batchPurchaseBooks(
        @Body books: BookSetPurchaseRequest
    ): Single<MessageModel>

    //推荐书单推荐列表
    @GET("v1/book_set.other_list")
    fun getRecommendList(
        @Query("book_id") bookId: Int,
    ): Single<BookSetRecommendModel>
}
