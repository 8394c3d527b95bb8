/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Each method pairs a path with how
 * its arguments are encoded (query string, form fields, multipart parts or a converted body) and
 * the model its response is parsed into. Retrofit builds the implementation at runtime, so the
 * annotations are the whole contract: a path beginning with a slash replaces any path the base URL
 * carries, while the others are appended to it. Most methods return a Call wrapping the parsed
 * model, reports return an RxJava Completable that sends nothing until subscribed, and one suspend
 * method returns its model directly. Several endpoints are declared more than once under different
 * names, parameters or response types, so a change to one path or field should be checked against
 * its twins.
 */
package app.data.remote

import rx.Call
import io.reactivex.Completable

import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.AdRewardModel
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.network.model.AdsRewardModel
import com.elritix.data.network.model.AliPayModel
import com.elritix.data.network.model.AppConfigModel
import com.elritix.data.network.model.AppVersionModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.AuthUuidModel
import com.elritix.data.network.model.AuthorFollowStatusModel
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.BaseDataModel
import com.elritix.data.network.model.BatchSubscribeCountModel
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindDeviceModel
import com.elritix.data.network.model.BindMessageModel
import com.elritix.data.network.model.BookAdFreeTimeModel
import com.elritix.data.network.model.BookClubListModel
import com.elritix.data.network.model.BookDetailTodayBookModel
import com.elritix.data.network.model.BookEndRelationModel
import com.elritix.data.network.model.BookFreeInfoModel
import com.elritix.data.network.model.BookListDetailModel
import com.elritix.data.network.model.BookListIdModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRecommendModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookShelfPullDataModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.BookTopicListModel
import com.elritix.data.network.model.BookTopicModel
import com.elritix.data.network.model.BookUrgeUpdateInfoModel
import com.elritix.data.network.model.ChapterAuthorWordModel
import com.elritix.data.network.model.ChapterConfigModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.ChapterSubscribeInfoModel
import com.elritix.data.network.model.CheckInModel
import com.elritix.data.network.model.CheckNewBookModel
import com.elritix.data.network.model.CheckerModel
import com.elritix.data.network.model.CloudShelfModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.CouponPopupModel
import com.elritix.data.network.model.DLMessageDataModel
import com.elritix.data.network.model.DailyRewardsModel
import com.elritix.data.network.model.DedicatedCouponInfoModel
import com.elritix.data.network.model.DeeplinkEventModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.DiscountDetailInfoModel
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.DiscountProductModel
import com.elritix.data.network.model.DiscountReductionInfoModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DramaRecordListModel
import com.elritix.data.network.model.EmailCheckModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.ExchangeListModel
import com.elritix.data.network.model.ExitReaderRecommendModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.FollowedAuthorsModel
import com.elritix.data.network.model.FreeChapterDownloadModel
import com.elritix.data.network.model.FuelLogItemModel
import com.elritix.data.network.model.FuelPackageCardModel
import com.elritix.data.network.model.FuelPackageModel
import com.elritix.data.network.model.GenreModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.HomeForYouBookModel
import com.elritix.data.network.model.InviteEventModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.LibraryBookListModel
import com.elritix.data.network.model.LimitedFreeBookModel
import com.elritix.data.network.model.MessageDataModel
import com.elritix.data.network.model.MessageListModel
import com.elritix.data.network.model.MonTicketModel
import com.elritix.data.network.model.MonthCardProductModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.PassCodeVerifyModel
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PersonalTagAndClassListModel
import com.elritix.data.network.model.PersonalizedAllTagModel
import com.elritix.data.network.model.PersonalizedBookModel
import com.elritix.data.network.model.PersonalizedExpandBookModel
import com.elritix.data.network.model.PersonalizedFilterModel
import com.elritix.data.network.model.PlaceholderListModel
import com.elritix.data.network.model.PointWallListModel
import com.elritix.data.network.model.PreferenceBookListModel
import com.elritix.data.network.model.PreferenceModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.ProofreadInfoModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.PurchaseWithVipModel
import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankNameModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReaderExchangeListModel
import com.elritix.data.network.model.ReaderNativeAdRewardInfoModel
import com.elritix.data.network.model.ReaderWelfareCenterModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.RechargeSuccessModel
import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.ReminderBookListModel
import com.elritix.data.network.model.ReserveChapterModel
import com.elritix.data.network.model.RetainPaymentModel
import com.elritix.data.network.model.RewardDetailModel
import com.elritix.data.network.model.RewardItemModel
import com.elritix.data.network.model.RewardRecommendModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.SameAuthorBooksModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SearchFilterModel
import com.elritix.data.network.model.SearchHotBookModel
import com.elritix.data.network.model.SearchHotModel
import com.elritix.data.network.model.SelectBookListModel
import com.elritix.data.network.model.SelectedModel
import com.elritix.data.network.model.SelectedRecommendModel
import com.elritix.data.network.model.ShareContentModel
import com.elritix.data.network.model.ShareInfoModel
import com.elritix.data.network.model.ShareTokenInfoModel
import com.elritix.data.network.model.ShelfGradeBookModel
import com.elritix.data.network.model.ShieldListModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SplashModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.PriteRixModel
import com.elritix.data.network.model.ThemeConfigModel
import com.elritix.data.network.model.TipsChapterDownloadModel
import com.elritix.data.network.model.TopRankingModel
import com.elritix.data.network.model.TopicRecommendModel
import com.elritix.data.network.model.TortBookInfoModel
import com.elritix.data.network.model.UpdateBookListModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserProofreadModel
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VIPInfoModel
import com.elritix.data.network.model.VipDailyRewardsModel
import com.elritix.data.network.model.VipPageDataModel
import com.elritix.data.network.model.VipPreemptInfoModel
import com.elritix.data.network.model.VipPrivilegeInfoModel
import com.elritix.data.network.model.VoteMonTicketModel
import com.elritix.data.network.model.WalletDetailsModel
import com.elritix.data.network.model.WebViewAdConfigModel
import com.elritix.data.network.model.WechatPayModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.AudioCollectionSyncModel
import com.elritix.data.network.request.AuthEmailModel
import com.elritix.data.network.request.AuthMobileModel
import com.elritix.data.network.request.BatchMessageModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.CollectDramaOptModel
import com.elritix.data.network.request.DLBatchMessageModel
import com.elritix.data.network.request.DeleteBookListModel
import com.elritix.data.network.request.DeleteDramaRecordModel
import com.elritix.data.network.request.EmailPasswordModel
import com.elritix.data.network.request.ExchangeFreeAdTimeModel
import com.elritix.data.network.request.FreeExchangeModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.HomeForYouExposeRequestModel
import com.elritix.data.network.request.HomeForYouRequestModel
import com.elritix.data.network.request.LikeOrCollectBookListModel
import com.elritix.data.network.request.MobileModel
import com.elritix.data.network.request.OrderModel
import com.elritix.data.network.request.PasswordModel
import com.elritix.data.network.request.PersonalizedBlockBookModel
import com.elritix.data.network.request.PersonalizedBookExposeModel
import com.elritix.data.network.request.PrefersModel
import com.elritix.data.network.request.ProofreadPostModel
import com.elritix.data.network.request.RegisterModel
import com.elritix.data.network.request.ReportBookListModel
import com.elritix.data.network.request.ReportDramaRecordListModel
import com.elritix.data.network.request.RequestBookListModel
import com.elritix.data.network.request.RequestMyBookListModel
import com.elritix.data.network.request.SaveBookListModel
import com.elritix.data.network.request.SavePersonalizedSubClassModel
import com.elritix.data.network.request.SavePersonalizedTagModel
import com.elritix.data.network.request.SavePreferModel
import com.elritix.data.network.request.SearchByBookNameModel
import com.elritix.data.network.request.SearchModel
import com.elritix.data.network.request.ShelfSyncModel
import com.elritix.data.network.request.SnsModel
import com.elritix.data.network.request.TagsSearchModel
import com.elritix.data.network.request.WelfareFinishModel
import com.elritix.data.network.request.WelfareReceiveModel

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit checks a method's annotations and parameter types when that method is first invoked, so
 * a mismatch here, such as a form-encoded method without any field, shows up as an exception at
 * the first call rather than at compile time.
 */
interface ApiService {

    /**
     * The id travels as the book_id query pair. getBook below requests the same path with the same
     * argument, so both declarations must change together if the endpoint does.
     */
    @GET("v1/book.show")
    fun getBookDetail(@Query("book_id") id: Int
    ): Call<BookModel>

    /** The book's detail under the name the catalog loader (ChapterListCallable) calls it. */
    @GET("v1/book.show")
    fun getBook(@Query("book_id") id: Int): Call<BookModel>

    /** The chapter list under the name the catalog loader (ChapterListCallable) calls it. */
    @GET("v1/book/{book_id}/simple_chapters")
    fun getCatalog(
        @Path("book_id") id: Int,
        @Query("sort") sort: Int,
        @Query("spread_shield") spread_shield: Boolean?
    ): Call<SimpleBookCatalogModel>

    /**
     * Same path and parameters as getCatalog. The id fills the {book_id} path segment and sort is
     * sent as an integer. A null spread_shield drops that query pair entirely, while true or false
     * is sent as its text.
     */
    @GET("v1/book/{book_id}/simple_chapters")
    fun getSimpleChapters(
        @Path("book_id") id: Int,
        @Query("sort") sort: Int,
        @Query("spread_shield") spread_shield: Boolean?
    ): Call<SimpleBookCatalogModel>

    /**
     * Form-encoded vote on v1/book.vote. voteForBook posts the same book_id and vote_num fields to
     * book.vote2 and parses a MessageModel instead of an untyped result.
     */
    @FormUrlEncoded
    @POST("v1/book.vote")
    fun voteForBookLegacy(
        @Field("book_id") book_id: Int,
        @Field("vote_num") vote_num: Int
    ): Call<Any>

    /**
     * The map is serialized by the registered body converter, so each key carries an array of
     * strings; the answer is parsed back into the same keyed shape with lists in place of arrays.
     */
    @POST("v1/bookshelf.checkExists")
    fun checkBookshelfExists(@Body books: Map<String, Array<String>>
    ): Call<Map<String, List<String>>>

    /**
     * The code is sent in the query string of a GET, so Retrofit percent-encodes it and it forms
     * part of the request URL.
     */
    @GET("v1/redeem.exchange")
    fun redeemCode(@Query("redeem_code") code: String
    ): Call<Any>

    /**
     * Reads the stored read log for one book. saveReadLog below posts the same model type back, so
     * a field added to ReadLogModel affects both directions.
     */
    @GET("v1/readlog.get")
    fun getReadLog(
        @Query("book_id") bookId: Int
    ): Call<ReadLogModel>

    /**
     * The whole ReadLogModel is serialized as the request body by the body converter; no form or
     * query encoding applies.
     */
    @POST("v1/readlog.save")
    fun saveReadLog(@Body readLog: ReadLogModel
    ): Call<Any>


    /**
     * 获取 屏蔽列表
     */
    @GET("v1/complaint.user_shield_list")
    fun getShieldList(): Call<ShieldListModel>

    /**
     * 屏蔽用户
     */
    @FormUrlEncoded
    @POST("v1/user.block")
    fun blockUser(@Field("block_user_id") blockUserId: String): Call<MessageModel>

    /**
     * Multipart overload of feedback.add. The text is sent as a ready RequestBody part, the two
     * integers and the system string are converted into parts of their own, and each element of
     * parts is appended unchanged, so an empty list sends only the four named parts. Other
     * overloads post to the same path with fewer parts or form-encoded.
     */
    @Multipart
    @POST("v1/feedback.add")
    fun submitFeedback(
        @Part("feed_content") content: RequestBody,
        @Part("parent_id") parentId: Int,
        @Part("feed_class") feedClass: Int,
        @Part("system") system: String,
        @Part
        parts: List<MultipartBody.Part>
    ): Call<MessageModel>

    /** The web page's feedback form: the text, what it is about (the page) and an optional screenshot. */
    @Multipart
    @POST("v1/feedback.add")
    fun submitFeedback(
        @Part("feed_content") content: RequestBody,
        @Part("feed_type") type: String?,
        @Part photo: MultipartBody.Part?
    ): Call<MessageModel>

    /**
     * book_ids[] repeats once per array element: ids [4, 9] post book_ids[]=4&book_ids[]=9. The
     * Completable completes on a successful status, errors otherwise, and discards any body.
     */
    @FormUrlEncoded
    @POST("v1/pr1/show")
    fun reportPersonalizedBookShow(
        @Field("section") section: String,
        @Field("book_ids[]") bookIds: IntArray,
        @Field("timestamp") timestamp: Long,
        @Field("auth_token") authToken: String,
    ): Completable

    /**
     * Single-book counterpart of the show report above. It uses the same section, timestamp and
     * auth_token fields, but the id is sent as a string.
     */
    @FormUrlEncoded
    @POST("v1/pr1/click")
    fun reportPersonalizedBookClick(
        @Field("section") section: String,
        @Field("book_id") bookId: String,
        @Field("timestamp") timestamp: Long,
        @Field("auth_token") authToken: String,
    ): Completable

    /**
     * Pages by the last book id already shown rather than by an offset. The timestamp and
     * auth_token are passed as plain query values, matching the two pr1 reports above.
     */
    @GET("v1/pr1/getList")
    fun getPersonalizedBooks(
        @Query("section") section: String,
        @Query("timestamp") timestamp: Long,
        @Query("auth_token") authToken: String,
        @Query("last_book_id") lastBookId: String,
    ): Call<PersonalizedBookModel>

    /**
     * The pr2 exposure report sends a whole model as the body instead of form fields. Being a
     * Completable, it makes no request until something subscribes.
     */
    @POST("v1/pr2/book/show")
    fun reportPersonalizedBookExposure(
        @Body params: PersonalizedBookExposeModel,
    ): Completable

    /**
     * Posts the block choice as a serialized body to the v2 path. Completion only signals a
     * successful status, because the response body is dropped.
     */
    @POST("v1/pr2/v2/book/opt")
    fun blockPersonalizedBook(
        @Body body: PersonalizedBlockBookModel,
    ): Completable

    /**
     * Saves the chosen subclasses as a converted body. Like the other pr2 writes it returns a
     * Completable, so callers learn only success or failure.
     */
    @POST("v1/pr2/class/opt")
    fun savePersonalizedSubClass(
        @Body body: SavePersonalizedSubClassModel,
    ): Completable

    /**
     * 获取任务列表
     * @param nextId : String 根据该任务 ID 获取剩余的任务
     * @param limit : Int 限制任务数量
     */
    @GET("v1/charge.task_list")
    fun getTaskList(
        @Query("next_id") nextId: String,
        @Query("limit") limit: Int
    ): Call<ActAllListModel>

    /**
     * The section is sent as an integer query pair, and the reply parses into the same model type
     * used for other reward recommendations.
     */
    @GET("v1/tj/welfareBookList")
    fun getWelfareBookRecommendations(@Query("section") section: Int): Call<RewardRecommendModel>

    /**
     * 上报阅读时长
     */
    @FormUrlEncoded
    @POST("v1/report.reading")
    fun reportReadingDuration(@Field("during") duration: Int): Call<ReadingReportModel>

    /**
     * The map is serialized as the request body, so the keys the caller puts in it are exactly the
     * keys the server receives.
     */
    @POST("v1/kol/codeVerify")
    fun verifyKolCode(@Body map: Map<String, String>): Call<PassCodeVerifyModel>

    /**
     * 是否有新书上架
     */
    @GET("v1/book.extention")
    fun checkBookExtension(
        @Query("book_id") bookId: Int
    ): Call<CheckNewBookModel>

    /**
     * The leading slash resolves this path from the host root, dropping any path segment the base
     * URL has. The id and the type string are sent as form fields.
     */
    @FormUrlEncoded
    @POST("/v1/chapter.chapterProofreadVote")
    fun voteChapterProofread(
        @Field("id") id: Int,
        @Field("type") type: String,
    ): Call<MessageModel>

    /**
     * Each map entry becomes one query pair, so the caller decides which filters are sent.
     * getBuyChapter returns the same model from charge.chapterItem.
     */
    @GET("v1/charge.info_by_product_id")
    fun getPurchaseProductById(@QueryMap request: Map<String, String>): Call<PurchaseProductModel>

    /**
     * All four identifiers are non-null parameters, so each request carries all four query pairs,
     * and a value containing reserved characters is percent-encoded by Retrofit.
     */
    @GET("v1/report.app_id")
    fun reportAppId(
        @Query("gaid") gaid: String,
        @Query("oaid") oaid: String,
        @Query("distinct_id") distinct_id: String,
        @Query("from_channel") from_channel: String,
    ): Call<MessageModel>

    /**
     * 上报推荐书点击(API)
     */
    @POST("v1/cr/report/bookClick")
    fun reportBookClick(@Body map: Map<String, String>): Completable

    /** The same book-click report, under the name the click worker sends it by. */
    @POST("v1/cr/report/bookClick")
    fun sendEvent(@Body map: Map<String, String>): Completable

    /**
     * 使用中心奖品弹窗相关卡片(API)
     * @param receiveId int 领取ID
     */
    @FormUrlEncoded
    @POST("v1/prize.use_prize")
    fun usePrize(
        @Field("id") receiveId: Int,
    ): Call<CouponPopupModel>

    /**
     * Chapter content from the chapter2 path. Both ids fill path segments, while auto_subscribe
     * and is_preview_content travel as integers rather than booleans. getChapterDetail requests
     * the older chapter path with only auto_subscribe.
     */
    @GET("v1/chapter2/{book_id}/{chapter_id}")
    fun getChapterDetailV2(
        @Path("book_id") bookId: Int,
        @Path("chapter_id") chapterId: Int,
        @Query("auto_subscribe") autoSubscribe: Int,
        @Query("is_preview_content") isPreviewContent: Int,
        @Query("reading_method") readMethod: String,
    ): Call<ChapterDetailNewModel>

    /**
     * 获取版本更新文案(API)
     */
    @GET("v1/version.update_tips")
    fun getVersionUpdateTips(): Call<AppVersionNewModel>

    /**
     * Both values are form fields of a POST, so neither appears in the URL; both are required
     * non-null strings.
     */
    @FormUrlEncoded
    @POST("v1/report.installReferrer")
    fun reportInstallReferrer(
        @Field("referrer") referrer: String,
        @Field("type") type: String
    ): Call<MessageModel>

    /**
     * A state change sent as a GET: the author id and the integer status are query pairs, and no
     * request body is sent.
     */
    @GET("v1/user.follow_author")
    fun followAuthor(
        @Query("author_user_id") authorUserId: Int,
        @Query("status") status: Int,
    ): Call<MessageModel>

    /**
     * 看广告兑换免广告时长(API)
     */
    @POST("v1/free/nad_exchange")
    fun nadExchange(@Body model: ExchangeFreeAdTimeModel): Completable

    /**
     * 免广告列表(API)
     */
    @GET("v1/free/nad_list")
    fun getNadList(): Call<ExchangeListModel>

    /**
     * 广告免费兑换的奖励(API)
     */
    @GET("v1/free/ads_click_info")
    fun adsClickInfo(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("read_long") readLong: Int,
        @Query("section") section: Int,
    ): Call<ReaderNativeAdRewardInfoModel>

    /**
     * 点击广告 领取奖励(API)
     */
    @POST("v1/free/ads_click_reward")
    fun adsClickReward(@Body map: Map<String, Int>): Completable

    /**
     * The consume report sends its map as the serialized body and, as a Completable, ignores
     * whatever the server returns.
     */
    @POST("v1/free/consume")
    fun adsClickConsume(@Body map: Map<String, String>): Completable


    /**
     * Deletes site messages described by the model. batchReadSiteMessages posts the same model
     * type to siteMessage.batchRead.
     */
    @POST("v1/siteMessage.batchDelete")
    fun siteMessageBatchDelete(@Body model: DLBatchMessageModel): Call<MessageModel>


    /**
     * 获取作者关注状态
     */
    @GET("v1/author.home")
    fun getAuthorHomeStatus(@Query("author_user_id") authorUserId: Int): Call<AuthorFollowStatusModel>

    /**
     * 获取关注的作者列表
     */
    @GET("v1/user.follow_author_list")
    fun getFollowAuthorList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Call<FollowedAuthorsModel>

    /**
     * 上报书籍曝光
     */
    @POST("v1/sd/showData")
    fun showData(@Body map: Map<String, String>): Completable

    /**
     * Both section and ads are required integers sent as query pairs; the reply parses into
     * DialogRecommendModel.
     */
    @GET("v1/sign.continued2")
    fun getContinuedSign(
        @Query("section")
        section: Int,
        @Query("ads")
        ads: Int
    ): Call<DialogRecommendModel>

    /**
     * Takes no arguments, so the request carries only what the client adds to every call.
     */
    @GET("v1/myvip.detail")
    fun myVipDetail(): Call<UserVipOwnerModel>

    /**
     * Paired with reportDeeplink below: both send the same map shape as the body, but they use
     * different paths and parse different response models.
     */
    @POST("v1/ousite_deeplink.event_receive")
    fun reportReceiveDeeplink(
        @Body
        request: Map<String, String>,
    ): Call<MessageModel>

    /**
     * Sends the deeplink map as the body and parses the answer into DeeplinkEventModel, unlike the
     * receive report above.
     */
    @POST("v1/ousite_deeplink.event")
    fun reportDeeplink(
        @Body
        request: Map<String, String>,
    ): Call<DeeplinkEventModel>

    /**
     * Offset/limit paging whose page comes back inside PaginationModel with FuelLogItemModel as
     * its item type.
     */
    @GET("v1/fuel.logs")
    fun getFuelLogs(
        @Query("offset")
        offset: Int,
        @Query("limit")
        limit: Int,
    ): Call<PaginationModel<FuelLogItemModel>>

    /**
     * Form-encoded: the event and prize ids are both required integers posted as fields.
     */
    @FormUrlEncoded
    @POST("v1/charge.receive_prize")
    fun receivePrize(
        @Field("event_id")
        eventId: Int,
        @Field("prize_id")
        prizeId: Int,
    ): Call<MessageModel>

    /**
     * Plain GET with no parameters; the path uses slash-separated segments rather than the dotted
     * style of most endpoints.
     */
    @GET("v1/wz/points_tj/list")
    fun getPointWall(): Call<PointWallListModel>

    /**
     * The pr3 exposure report sends a request model as the body and returns a Completable that
     * discards the response.
     */
    @POST("v1/pr3/show")
    fun reportPersonalizedShow(
        @Body request: HomeForYouExposeRequestModel
    ): Completable

    /**
     * The pr3 click report takes a free-form map, so the field names are set by the caller rather
     * than by this declaration.
     */
    @POST("v1/pr3/click")
    fun clickPersonalized(
        @Body request: Map<String, String>
    ): Completable

    /**
     * Uses POST to fetch a list because the request model travels in the body; the result parses
     * into HomeForYouBookModel.
     */
    @POST("v1/pr3/list")
    fun getPersonalizeBooks(
        @Body request: HomeForYouRequestModel
    ): Call<HomeForYouBookModel>

    /**
     * Every map entry becomes a query pair. It returns PurchaseProductModel, the same type as
     * getPurchaseProductById.
     */
    @GET("v1/charge.chapterItem")
    fun getBuyChapter(
        @QueryMap request: Map<String, String>
    ): Call<PurchaseProductModel>

    /**
     * Query map in, PurchaseWithVipModel out; the caller's map controls which parameters are
     * present.
     */
    @GET("v1/charge.chargeVipList")
    fun getChapterPaySubscribe(
        @QueryMap request: Map<String, String>
    ): Call<PurchaseWithVipModel>

    /**
     * Offset and limit are nullable: passing null for either omits that pair from the query
     * string, while user_status is always sent.
     */
    @GET("v1/prize.use_prize_list")
    fun getPromotionCardList(
        @Query("user_status") userStatus: Int,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
    ): Call<BenefitsCardListModel<BenefitsCardModel>>

    /**
     * No parameters; the reply parses into ActQuickMapModel.
     */
    @GET("v1/index.quickentry")
    fun getActNavList(): Call<ActQuickMapModel>

    /**
     * The leading slash resolves from the host root. All five query pairs are required and always
     * sent.
     */
    @GET("/v1/recommend.posRefresh")
    fun posRefresh(
        @Query("pos_name") posName: String,
        @Query("section") section: Int,
        @Query("show_type") showType: String,
        @Query("show_num") showNum: Int,
        @Query("channel_id") channelId: String,
    ): Call<StoreRecommendModel>


    /**
     * Type, offset and limit are all required integers sent as query pairs.
     */
    @GET("v1/siteMessage.getList")
    fun getSiteMessageList(
        @Query("type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<DLMessageDataModel>

    /**
     * No parameters; the reply parses into UserModel.
     */
    @GET("v1/user.info")
    fun getUserInfo(): Call<UserModel>


    /**
     * No parameters; the reply parses into VIPInfoModel.
     */
    @GET("v1/myvip.simple")
    fun getVipSimpleInfo(): Call<VIPInfoModel>

    /**
     * The version-2 daily pick returns VipDailyRewardsModel, while pickDailyPremium further down
     * returns DailyRewardsModel from the older path.
     */
    @GET("v1/vip.pick_daily_premium2")
    fun pickDailyPremium2(): Call<VipDailyRewardsModel>

    /**
     * Declared as a property: each read of systemMsg invokes the Retrofit proxy again and yields a
     * new request object, so it is not a cached value. Its path starts with a slash.
     */
    @get:GET("/v1/system.warn")
    val systemMsg: Call<ActOperationModel>

    /**
     * No parameters; the reply parses into VipPrivilegeInfoModel.
     */
    @GET("v1/vip.privilege_info")
    fun getVipPrivilegeInfo(): Call<VipPrivilegeInfoModel>

    /**
     * Leading slash, so the base URL's own path is not prepended; the book id is the only query
     * pair.
     */
    @GET("/v1/reward.reward_rank")
    fun getRewardRank(@Query("book_id") bookId: Int): Call<RewardTopThreeModel>

    /**
     * The topic id is sent under the query name id.
     */
    @GET("v1/topic.get_book_list")
    fun getTopicBookList(@Query("id") topicId: Int): Call<BookTopicListModel>

    /**
     * The Kotlin parameter donateResult is posted as the coin field, next to book_id.
     */
    @FormUrlEncoded
    @POST("v1/book.reward")
    fun addBookReward(
        @Field("book_id") bookId: Int,
        @Field("coin") donateResult: Int,
    ): Call<Any>

    /**
     * Leading slash; book_id and limit are both required query pairs.
     */
    @GET("/v1/reward.ranking")
    fun getRewardRankList(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int,
    ): Call<FanRanksListModel>

    /**
     * Returns a bare list rather than a PaginationModel, so the caller gets no paging metadata
     * beyond the items themselves.
     */
    @GET("v1/user.reward")
    fun getGoodsListData(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<List<RewardDetailModel>>

    /**
     * No parameters; the body is parsed as a list of ThemeConfigModel.
     */
    @GET("v1/notification.background_icon")
    fun getBackgroundIcon(): Call<List<ThemeConfigModel>>

    /**
     * The channel code is the only query pair; the latest order comes back as PaymentOrderModel.
     */
    @GET("v1/order.latest_query")
    fun getLatestQuery(@Query("channel_code") channel: String): Call<PaymentOrderModel>

    /**
     * Cancellation is requested with a GET carrying the order id in the query string.
     */
    @GET("v1/order.cancel")
    fun orderCancel(@Query("order_id") orderId: String): Call<MessageModel>

    /**
     * Section is the only query pair; the reply parses into RecentCollectModel.
     */
    @GET("v1/bookshelf.bookShelfNewestRecommend")
    fun getBookShelfNewestRecommend(@Query("section") section: Int): Call<RecentCollectModel>

    /**
     * The result is wrapped in BaseDataModel. getLastPageBookInfo near the end of the interface
     * requests the same path with the same argument.
     */
    @GET("v1/book.getBookInfoByBookLastPage")
    fun getBookInfoByBookLastPage(@Query("book_id") bookId: Int): Call<BaseDataModel<LastPageBookInfoModel>>

    /**
     * Section, offset and limit are required integers, and the reply is a bare list.
     */
    @GET("v1/recommend.featured")
    fun getFeaturedRecommend(
        @Query("section") sectionId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<List<SelectedRecommendModel>>

    /**
     * Marked deprecated, so Kotlin warns at each call site; Retrofit still serves it like any
     * other method.
     */
    @Deprecated("")
    @GET("v1/user.syncFMBookData")
    fun syncFMBookData(): Call<MessageModel>

    /**
     * A property-style endpoint: every read of fuelInfo builds a fresh request for fuel.info
     * rather than returning a stored result.
     */
    @get:GET("v1/fuel.info")
    val fuelInfo: Call<FuelPackageModel>

    /**
     * list_type is a string and is_get_remain_days an integer flag; both are always sent.
     */
    @GET("v1/fuel.month_card")
    fun getFuelMonthCard(
        @Query("list_type") listType: String,
        @Query("is_get_remain_days") isGetRemainDays: Int,
    ): Call<MonthCardProductModel>

    /**
     * A null cardType omits card_type from the query string. The body is parsed as a Boolean.
     */
    @GET("v1/fuel.receive")
    fun receiveFuelCard(@Query("card_type") cardType: Int?): Call<Boolean>

    /**
     * Section is the only query pair; the reply parses into AppConfigModel.
     */
    @GET("v1/cfg/appCommon")
    fun getAppCommon(@Query("section") section: Int): Call<AppConfigModel>

    /**
     * Property-style endpoint; each read of userCenterV3 yields a new request for the version-3
     * badge path.
     */
    @get:GET("v1/notification.usercenterV3")
    val userCenterV3: Call<UserBadgeModel>

    /**
     * The push id travels in the query string of a GET; the response type is left untyped.
     */
    @GET("v1/huawei.upload_id")
    fun getHuaweiUploadId(@Query("push_id") id: String): Call<Any>

    /**
     * Same shape as the Huawei upload: the push id is a query pair and the result is untyped.
     */
    @GET("v1/firebase.upload_id")
    fun getFirebaseUploadId(@Query("push_id") id: String): Call<Any>

    /**
     * Form-encoded Completable: user_length is the single field, and only the success or failure
     * of the status is reported.
     */
    @FormUrlEncoded
    @POST("v1/user.upExtend")
    fun upExtend(@Field("user_length") length: Int): Completable

    /**
     * All five integers are required query pairs; the Kotlin readTime is sent as read_long.
     */
    @GET("v1/cfg/chapter")
    fun getChapterSetting(
        @Query("section") section: Int,
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("chapter_code") chapterCode: Int,
        @Query("read_long") readTime: Int,
    ): Call<ChapterConfigModel>

    /**
     * section is marked encoded, so Retrofit inserts it without percent-encoding: the caller must
     * pass an already encoded value, because a raw & or space would split or corrupt the query. A
     * null section is omitted. The body comes back as a raw ResponseBody, which the caller must
     * read and close.
     */
    @GET("v1/bookshelf.pull")
    fun getBookshelfData(
        @Query("mode") mode: Int,
        @Query(encoded = true, value = "section") section: String?,
    ): Call<ResponseBody>


    /**
     * The RequestBody is sent as it is, with whatever media type the caller gave it.
     * postOtherShelfData2 posts to the same path but returns the raw response.
     */
    @POST("v1/bookshelf.sync")
    fun postOtherShelfData(@Body map: RequestBody): Call<Any>

    /**
     * Same request as postOtherShelfData, but the reply is a raw ResponseBody that the caller has
     * to read and close itself.
     */
    @POST("v1/bookshelf.sync")
    fun postOtherShelfData2(@Body map: RequestBody): Call<ResponseBody>

    /**
     * The model is serialized as the body; the reply parses into MessageModel.
     */
    @POST("v1/bookshelf.batchDel")
    fun bookShelfBatchDel(@Body batchDelBuilder: AudioCollectionSyncModel): Call<MessageModel>

    /**
     * getShelfGradeBooks requests the same path with the same section, so both return the same
     * keyed map of lists.
     */
    @GET("v1/bookshelf.gradeBook")
    fun getGradeBook(@Query("section") section: Int): Call<Map<String, List<ShelfGradeBookModel>>>

    /** The same grade books, under the name the library's view model requests them by. */
    @GET("v1/bookshelf.gradeBook")
    fun getShelfGradeBooks(@Query("section") section: Int): Call<Map<String, List<ShelfGradeBookModel>>>

    /**
     * Form-encoded: book_id and section are both required integer fields.
     */
    @FormUrlEncoded
    @POST("v1/bookshelf.gradeDislike")
    fun gradeDislike(
        @Field("book_id") bookId: Int,
        @Field("section") section: Int,
    ): Call<MessageModel>

    /**
     * Form-encoded order creation. The nullable book_id, opc_id and to_stay_recharge_id are
     * omitted when null, and every other field is always sent. createPaymentOrder posts the same
     * field names as a suspend function that also accepts null channel, payment type and country.
     */
    @FormUrlEncoded
    @POST("v1/order.create")
    fun orderCreate(
        @Field("product_id") sku: String,
        @Field("channel_code") channel: String,
        @Field("order_type") type: Int,
        @Field("book_id") bookId: String?,
        @Field("section") section: Int,
        @Field("payment_type") paymentType: String,
        @Field("country_code") countryCode: String,
        @Field("opc_id") opcId: Int?,
        @Field("to_stay_recharge_id") retainId: Int?,
    ): Call<PaymentOrderModel>

    /**
     * The show report's counterpart to the bookClick report: a map body whose response is
     * discarded by the Completable.
     */
    @POST("v1/cr/report/bookShow")
    fun bookShow(@Body params: Map<String, String>): Completable

    /**
     * Form-encoded with a single lang field; the reply parses into MessageModel.
     */
    @FormUrlEncoded
    @POST("v1/user.setUserLang")
    fun setUserLang(
        @Field("lang") lang: String,
    ): Call<MessageModel>

    /**
     * Multipart error report. content is a ready RequestBody part and page_url a converted string
     * part; Retrofit skips a null page_url or file, so a text-only report sends just the content
     * part.
     */
    @Multipart
    @POST("v1/report.error_submit")
    fun errorSubmit(
        @Part("content") content: RequestBody,
        @Part("page_url") pageUrl: String?,
        @Part file: MultipartBody.Part?,
    ): Call<MessageModel>

    /**
     * No parameters; the reply parses into ReaderExchangeListModel.
     */
    @GET("v1/free/cfg")
    fun getAdsFreeConfig(): Call<ReaderExchangeListModel>

    /**
     * The password model is serialized as the body, and the reply parses into AuthModel like the
     * login and register calls.
     */
    @POST("v1/user.setpass")
    fun setPass(@Body request: PasswordModel): Call<AuthModel>

    /**
     * Section is the only query pair. getBookRank2List requests the bookRank2 path with the same
     * shape.
     */
    @GET("v1/bookRank.list")
    fun getBookRankList(@Query("section") sectionId: Int): Call<RankingTabListModel>

    /**
     * The method named check reads user.surplus and parses the answer into BalanceModel.
     */
    @GET("v1/user.surplus")
    fun check(): Call<BalanceModel>

    /**
     * The finish model is serialized as the request body.
     */
    @POST("v1/task.finish_reuse_by_ids")
    fun finishReuseByIds(@Body map: WelfareFinishModel): Call<MessageModel>

    /**
     * 签到福利
     */
    @GET("v1/sign.continued_list")
    fun getSignList(): Call<WelfareSignModel>


    /** The welfare page's message for [count] (the welfare repository's loadMessage). */
    @GET("v1/welfare.message")
    fun getWelfareMessage(@Query("count") count: Int): Call<MessageModel>

    /**
     * welfareReceiveReuse posts the same model type to the reuse path.
     */
    @POST("v1/welfare.receive")
    fun welfareReceive(@Body model: WelfareReceiveModel): Call<MessageModel>

    /**
     * Property-style endpoint: each read of welfareDailyNew builds a new request.
     * getDailyWelfareReuse reads the reuse variant into the same BenefitsModel.
     */
    @get:GET("v1/welfare.daily_new")
    val welfareDailyNew: Call<BenefitsModel>

    /**
     * Same body type and response as welfareReceive, sent to the reuse path instead.
     */
    @POST("v1/welfare.receive_reuse")
    fun welfareReceiveReuse(
        @Body model: WelfareReceiveModel,
    ): Call<MessageModel>

    /**
     * All three fields are required strings, sent form-encoded. checkEmailCode posts the same
     * three fields to user.check_emailcode.
     */
    @FormUrlEncoded
    @POST("v1/user.check_emailcode_login")
    fun checkEmailCodeLogin(
        @Field("email") email: String,
        @Field("send_type") type: String,
        @Field("email_code") code: String,
    ): Call<MessageModel>

    /**
     * The older chapter path: both ids fill path segments and auto_subscribe is the only query
     * pair. getChapterDetailV2 adds preview and reading-method parameters.
     */
    @GET("v1/chapter/{book_id}/{chapter_id}")
    fun getChapterDetail(
        @Path("book_id") bookId: Int,
        @Path("chapter_id") chapterId: Int,
        @Query("auto_subscribe") autoSubscribe: Int,
    ): Call<ChapterDetailModel>

    /**
     * Section is the only query pair; the reply parses into DiscoverChannelListModel.
     */
    @GET("v1/index.channelList")
    fun getDiscoverChannelList(@Query("section") sectionId: Int): Call<DiscoverChannelListModel>

    /**
     * channel_code and currency are both required query pairs.
     */
    @GET("v1/product.vip")
    fun getVipProduct(
        @Query("channel_code") channel: String,
        @Query("currency") currency: String,
    ): Call<FuelPackageCardModel>

    /**
     * Sends a ChapterBatchModel body. The batch2 subscription calls post the same model type to a
     * different path.
     */
    @POST("v1/chapter.batch_tips")
    fun getBatchSubscribeTips(@Body request: ChapterBatchModel): Call<BatchSubscribeInfoModel>

    /**
     * No parameters; the body is parsed as a bare list of RewardItemModel.
     */
    @GET("v1/reward.List")
    fun getRewardItems(): Call<List<RewardItemModel>>

    /**
     * Book id is the only query pair; the reply parses into VipPreemptInfoModel.
     */
    @GET("v1/vip.preempt")
    fun getVipPreemptInfo(@Query("book_id") bookId: Int): Call<VipPreemptInfoModel>

    /**
     * No parameters; the body is parsed as a bare list of GiftPackItemModel.
     */
    @GET("v1/user.getUserPrizeListByPack")
    fun getUserPrizeListByPack(): Call<List<GiftPackItemModel>>

    /**
     * All three values are required, so the keyword pair is sent even when the caller has nothing
     * to filter by.
     */
    @GET("v1/sd/getAddBookList")
    fun getAddBookList(
        @Query("section") sectionId: Int,
        @Query("list_type") type: Int,
        @Query("keyword") keyword: String,
    ): Call<SelectBookListModel>

    /**
     * The query map supplies every parameter; getPaymentChannelPayList returns the same model from
     * charge.channel_pay_list.
     */
    @GET("v1/charge.channel_pay_vip_list")
    fun getVipPaymentChannels(@QueryMap request: Map<String, String>): Call<PaymentChannelsPayListModel>

    /**
     * A POST whose only data is the type query pair, so no request body is sent.
     */
    @POST("v1/siteMessage.allRead")
    fun readAllSiteMessages(@Query("type") type: Int): Call<MessageModel>

    /**
     * Both share_type and target_id are required integer query pairs.
     */
    @GET("v1/share.info")
    fun getShareInfo(
        @Query("share_type") shareType: Int,
        @Query("target_id") targetId: Int,
    ): Call<ShareInfoModel>

    /**
     * rewardBookPrize posts the same two fields to the same path but leaves its result untyped.
     */
    @FormUrlEncoded
    @POST("v1/book.reward2")
    fun rewardPrize(
        @Field("book_id") id: Int,
        @Field("prize_id") prizeId: Int,
    ): Call<MessageModel>

    /**
     * The Kotlin bookId is posted as score_target, alongside the two separate quality scores.
     */
    @FormUrlEncoded
    @POST("v1/score.post")
    fun postBookScore(
        @Field("score_target") bookId: Int,
        @Field("translation_quality") translationQualityScore: Int,
        @Field("story_development") storyDevelopmentScore: Int,
    ): Call<MessageModel>

    /**
     * Bare-list paging by offset and limit; getIncomeList uses the same item type for income.
     */
    @GET("v1/user.goldlist")
    fun getGoldList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<List<WalletDetailsModel>>

    /**
     * The delete model is serialized as the body. saveCloudReadLogs writes to the companion
     * batchsave path.
     */
    @POST("v1/readlog.delete")
    fun deleteCloudReadLogs(@Body books: HistoryCloudDelete): Call<MessageModel>

    /**
     * Both ids are required query pairs; the reply parses into ChapterAuthorWordModel.
     */
    @GET("v1/chapter.info")
    fun getChapterAuthorWord(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
    ): Call<ChapterAuthorWordModel>

    /**
     * Leading slash; no parameters.
     */
    @GET("/v1/user.snsdetail")
    fun getBindAccounts(): Call<BindAccountModel>

    /**
     * sd_id and section are both required query pairs.
     */
    @GET("v1/sd/getInfo")
    fun getBookListDetail(
        @Query("sd_id") id: Int,
        @Query("section") sectionId: Int,
    ): Call<BookListDetailModel>

    /**
     * Deprecated tag-group search: group_id is a string while the paging values and section are
     * integers.
     */
    @Deprecated("")
    @GET("v1/search.tag_group")
    fun searchByTagGroup(
        @Query("group_id") groupId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("section") sectionId: Int,
    ): Call<PaginationModel<SearchBookModel>>

    /**
     * The email and password model is serialized as the body, and the reply parses into AuthModel.
     */
    @POST("v1/user.email_register")
    fun registerByEmail(@Body request: EmailPasswordModel): Call<AuthModel>

    /**
     * Every entry of the map becomes a query pair, and the reply parses into
     * PurchaseWithBannerModel.
     */
    @GET("v1/charge.list")
    fun getChargeList(@QueryMap request: Map<String, String>): Call<PurchaseWithBannerModel>

    /**
     * Bare-list paging by offset and limit.
     */
    @GET("v1/user.cost_list")
    fun getCostList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<List<CostBookModel>>

    /**
     * Deprecated overload of getStoreRecommend on recommend.index. The other overload, with three
     * integers, reads recommend.get_more, so the argument list decides which path is hit.
     */
    @Deprecated("")
    @GET("v1/recommend.index")
    fun getStoreRecommend(@Query("section") sectionId: Int): Call<List<StoreRecommendModel>>

    /**
     * Same path and parameters as the deprecated getRecommend, parsed into Recommend2Model
     * instead. A null num omits that pair.
     */
    @GET("v1/recommend.get")
    fun getRecommend2(
        @Query("app_page") type: String,
        @Query("section") sectionId: Int,
        @Query("num") num: Int?,
    ): Call<Recommend2Model>

    /**
     * No parameters; the reply parses into DiscountInfoModel.
     */
    @GET("v1/mydiscount.simple")
    fun getDiscountInfo(): Call<DiscountInfoModel>

    /**
     * Returns the same UserBadgeModel type as the user-center badge endpoints.
     */
    @GET("v1/notification.taskRedDot")
    fun getTaskRedDot(): Call<UserBadgeModel>

    /**
     * changeEmail posts to the same path with an extra send_type field; this variant sends only
     * the email and the code.
     */
    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun setEmail(
        @Field("user_email") email: String,
        @Field("email_code") code: String,
    ): Call<MessageModel>

    /**
     * A null shield omits spread_shield; both ids are always sent.
     */
    @GET("v1/chapter.subscribe_tips2")
    fun getChapterSubscribeInfo(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("spread_shield") shield: Boolean?,
    ): Call<ChapterSubscribeInfoModel>

    /**
     * No parameters; the reply parses into MonTicketModel.
     */
    @GET("v1/month_ticket.user_balance")
    fun getMonthTicketBalance(): Call<MonTicketModel>

    /**
     * section and is_new are both required integer query pairs.
     */
    @GET("v1/pr2/v2/tag/getAllList")
    fun getPersonalizedAllTags(
        @Query("section") sectionId: Int,
        @Query("is_new") isNew: Int,
    ): Call<PersonalizedAllTagModel>

    /**
     * The uuid model is serialized as the body; like the other sign-in calls it parses into
     * AuthModel.
     */
    @POST("v1/user.auto_register")
    fun autoRegister(@Body request: AuthUuidModel): Call<AuthModel>

    /**
     * The preference model goes as the body; the reply parses into MessageModel.
     */
    @POST("v1/user.preference_save")
    fun savePreference(@Body request: PrefersModel): Call<MessageModel>

    /**
     * Form-encoded: all four strings are required, and type is sent as send_type.
     */
    @FormUrlEncoded
    @POST("v1/user.email_set_pass")
    fun setEmailPassword(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("email_code") emailCode: String,
        @Field("send_type") type: String,
    ): Call<AuthModel>

    /**
     * Sends the batch model as the body and gets back a bare list of BookModel.
     */
    @POST("v1/book.batch")
    fun getBooksBatch(@Body request: BookBatchModel): Call<List<BookModel>>

    /**
     * Book id is the only query pair; the reply parses into InviteEventModel.
     */
    @GET("v1/event.invite")
    fun getInviteEvent(@Query("book_id") bookId: Int): Call<InviteEventModel>

    /**
     * book_ids[] repeats once per element, for example [3, 7] posts book_ids[]=3&book_ids[]=7.
     */
    @FormUrlEncoded
    @POST("v1/chaseUpdate.delBatchBook")
    fun deleteReminderBooks(@Field("book_ids[]") bookIds: IntArray): Call<MessageModel>

    /**
     * Deprecated search that sends a SearchModel body; getSearchFilters posts the same model type
     * to search.filters.
     */
    @Deprecated("")
    @POST("v1/search.multi")
    fun search(@Body request: SearchModel): Call<PaginationModel<SearchBookModel>>

    /**
     * Section is the only query pair; the body is a bare list of StoreRecommendModel.
     */
    @GET("v1/new_book.index")
    fun getNewBookRecommend(@Query("section") sectionId: Int): Call<List<StoreRecommendModel>>

    /**
     * Leading slash; the SnsModel body is serialized by the converter and the result is left
     * untyped.
     */
    @POST("/v1/user.snscancel")
    fun cancelSnsBinding(@Body request: SnsModel): Call<Any>

    /**
     * A null next omits next_offset, which is what a first page sends. section is inserted without
     * percent-encoding, so the caller must pass it already encoded.
     */
    @GET("v1/readlog.pull")
    fun pullReadLogs(
        @Query("next_offset") next: String?,
        @Query("limit") limit: Int,
        @Query(encoded = true, value = "section") sectionId: String?,
    ): Call<PaginationModel<ReadLogItemModel>>

    /**
     * The book id is posted as a string field here, while deleteReminderBooks sends integer ids.
     */
    @FormUrlEncoded
    @POST("v1/chaseUpdate.addBook")
    fun addReminderBook(@Field("book_id") bookId: String): Call<MessageModel>

    /**
     * No parameters; the reply parses into RetainPaymentModel.
     */
    @GET("v1/charge.toStayPopup")
    fun getRetainPayment(): Call<RetainPaymentModel>

    /**
     * Leading slash; the book id is the only query pair.
     */
    @GET("/v1/user.preference_book")
    fun getPreferenceBook(@Query("book_id") bookId: Int): Call<BookDetailTodayBookModel>

    /**
     * Sends the delete model as the body. deleteDramaReadRecords posts the same model type to
     * read_del but returns a Call.
     */
    @POST("v1/dj/data_del")
    fun deleteDramaCollection(@Body data: DeleteDramaRecordModel): Completable

    /** One page of a recommendation type's "more" list, as the recommend repository asks for it. */
    @GET("v1/recommend.get_more")
    fun getStoreRecommend(
        @Query("tj_id") type: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
    ): Call<StoreRecommendModel>

    /**
     * Hits recommend.get_more with a string tj_id plus section and is_only_current, unlike the
     * getStoreRecommend overload that sends an integer tj_id with limit and page.
     */
    @GET("v1/recommend.get_more")
    fun getMoreRecommend(
        @Query("tj_id") id: String,
        @Query("section") section: Int,
        @Query("is_only_current") onlyCurrent: Int,
    ): Call<StoreRecommendModel>

    /**
     * The section is sent as section_id here, not as section.
     */
    @GET("v1/book.classlist")
    fun getGenres(@Query("section_id") sectionId: Int): Call<List<GenreModel>>

    /**
     * Book id is the only query pair; the reply parses into BookEndRelationModel.
     */
    @GET("v1/book.end_relation")
    fun getBookEndRelation(@Query("book_id") bookId: Int): Call<BookEndRelationModel>

    /**
     * Section is the only query pair; the reply parses into NewGenreListModel.
     */
    @GET("v1/recommend.tag_group_list")
    fun getTagGroupList(@Query("section") sectionId: Int): Call<NewGenreListModel>

    /**
     * The mobile model is serialized as the body; the reply parses into AuthModel.
     */
    @POST("v1/user.login")
    fun loginByMobile(@Body request: AuthMobileModel): Call<AuthModel>

    /**
     * Completable collect toggle whose body model carries the choice.
     */
    @POST("v1/dj/collect_opt")
    fun collectDrama(@Body data: CollectDramaOptModel): Completable

    /**
     * Bare-list paging of the user's feedback entries.
     */
    @GET("v1/feedback.my_feedback_list")
    fun getMyFeedbackList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<List<UserFeedModel>>

    /**
     * Same item type and paging as getGoldList, on the incomeList path.
     */
    @GET("v1/user.incomeList")
    fun getIncomeList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<List<WalletDetailsModel>>

    /**
     * pop_position is the only query pair; the reply parses into ActOperationListModel.
     */
    @GET("v1/popup.adsense")
    fun getPopupAdsense(@Query("pop_position") popPosition: Int): Call<ActOperationListModel>

    /**
     * The single part carries its own name, file name and content type from how the caller built
     * the MultipartBody.Part.
     */
    @Multipart
    @POST("v1/user.upload_avatar")
    fun uploadAvatar(@Part file: MultipartBody.Part): Call<UploadAvatarModel>

    /**
     * A state change sent as a GET. The Float values are sent as their text, so 2f goes as 2.0 and
     * 1.5f as 1.5. folderName travels as parent_tid.
     */
    @GET("v1/bookshelf.save")
    fun saveBookshelfItem(
        @Query("tid") tid: Int,
        @Query("status") status: Int,
        @Query("top") top: Int,
        @Query("order") order: Float,
        @Query("order_file") orderFile: Float,
        @Query("parent_tid") folderName: String,
    ): Call<MessageModel>

    /**
     * position is the single form field.
     */
    @FormUrlEncoded
    @POST("v1/user.sign")
    fun checkIn(@Field("position") position: Int): Call<CheckInModel>

    /**
     * The reuse variant of the daily welfare read, returning the same BenefitsModel as the
     * property welfareDailyNew.
     */
    @GET("v1/welfare.daily_new_reuse")
    fun getDailyWelfareReuse(): Call<BenefitsModel>

    /**
     * The tag model is serialized as the body of a Completable, so only the status outcome reaches
     * the caller.
     */
    @POST("v1/pr2/v2/tag/opt")
    fun savePersonalizedTags(@Body body: SavePersonalizedTagModel): Completable

    /**
     * Both email and send_type are required form fields.
     */
    @FormUrlEncoded
    @POST("v1/user.send_email")
    fun sendEmailCode(
        @Field("email") email: String,
        @Field("send_type") type: String,
    ): Call<MessageModel>

    /**
     * Book id and vote count are both posted as strings.
     */
    @FormUrlEncoded
    @POST("v1/month_ticket.vote")
    fun voteMonthTicket(
        @Field("book_id") bookId: String,
        @Field("vote_number") number: String,
    ): Call<VoteMonTicketModel>

    /**
     * No parameters; the reply parses into BindMessageModel.
     */
    @GET("v1/user.snsinfo")
    fun getSnsInfo(): Call<BindMessageModel>

    /**
     * subscribeChapterBatch near the end posts the same model to the same path under another name.
     */
    @POST("v1/chapter.batch2")
    fun subscribeChaptersBatch(@Body request: ChapterBatchModel): Call<Any>

    /**
     * Same fields as voteForBookLegacy, posted to book.vote2 and parsed into MessageModel.
     */
    @FormUrlEncoded
    @POST("v1/book.vote2")
    fun voteForBook(
        @Field("book_id") bookId: Int,
        @Field("vote_num") voteNumber: Int,
    ): Call<MessageModel>

    /**
     * The map body lets the caller choose the report fields.
     */
    @POST("v1/feedback.add_chapter_error")
    fun reportChapterError(@Body params: Map<String, String>): Call<MessageModel>

    /**
     * The number is posted as the mobile form field.
     */
    @FormUrlEncoded
    @POST("v1/user.checkmobile")
    fun checkMobile(@Field("mobile") mobileNumber: String): Call<CheckerModel>

    /**
     * The path here is relative, while getPriteRix reaches item_recommend.index with a leading
     * slash and an Int id. The two agree only when the base URL has no path segment.
     */
    @GET("v1/item_recommend.index")
    fun getTopicRecommend(
        @Query("id") id: String,
        @Query("section") section: Int,
    ): Call<TopicRecommendModel>

    /**
     * The order model is serialized as the body; the reply parses into WechatPayModel.
     */
    @POST("v1/charge.weixin")
    fun createWechatPayOrder(@Body model: OrderModel): Call<WechatPayModel>

    /**
     * section and book_id are both required; the reply is a bare list.
     */
    @GET("v1/topic.relevant_list")
    fun getRelevantTopics(
        @Query("section") sectionId: Int,
        @Query("book_id") bookId: Int,
    ): Call<List<BookTopicModel>>

    /**
     * The register model is serialized as the body; the reply parses into AuthModel.
     */
    @POST("v1/user.register")
    fun register(@Body request: RegisterModel): Call<AuthModel>

    /**
     * Leading slash. indexOfParagraph is sent as what_paragraph, and paging uses limit and offset.
     */
    @GET("/v1/chapter.chapterProofreadList")
    fun getChapterProofreadList(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("what_paragraph") indexOfParagraph: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): Call<PaginationModel<ProofreadInfoModel>>

    /**
     * The section is sent as section_id.
     */
    @GET("v1/rank.name")
    fun getRankNames(@Query("section_id") sectionId: Int): Call<List<RankNameModel>>

    /**
     * feed_id is the only query pair; the reply is a bare list of FeedDetailModel.
     */
    @GET("v1/feedback.detail")
    fun getFeedbackDetail(@Query("feed_id") feedId: Int): Call<List<FeedDetailModel>>

    /**
     * Sends the purchase data as a map body; the Google and subscription recharges share
     * RechargeSuccessModel as their reply.
     */
    @POST("v1/charge.huawei")
    fun rechargeHuawei(@Body params: Map<String, String>): Call<RechargeSuccessModel>

    /**
     * The overload taking a QueryMap hits the same path; this one sends no parameters.
     */
    @GET("v1/channel.list")
    fun getPaymentChannels(): Call<PaymentChannelsModel>

    /** The payment channels, filtered as the payment screen asks (not_in_channel, source). */
    @GET("v1/channel.list")
    fun getPaymentChannels(@QueryMap params: Map<String, String>): Call<PaymentChannelsModel>

    /**
     * getReaderWelfareCenter requests the same path with the same response type.
     */
    @GET("v1/version.system_switch")
    fun getSystemSwitch(): Call<ReaderWelfareCenterModel>

    /** The same switches, under the name the reader's switch worker fetches them by. */
    @GET("v1/version.system_switch")
    fun getReaderWelfareCenter(): Call<ReaderWelfareCenterModel>

    /**
     * channel_id is a string here, while getBanners sends it as an integer.
     */
    @GET("v1/index.guessyoulike")
    fun getGuessYouLike(
        @Query("section") sectionId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String,
    ): Call<List<BookModel>>

    /**
     * A null limit omits that pair; the book id is always sent.
     */
    @GET("v1/book.hot_list")
    fun getHotList(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int?,
    ): Call<RecommendModel>

    /**
     * No parameters; the reply parses into ReminderBookListModel.
     */
    @GET("v1/chaseUpdate.userBookAllList")
    fun getReminderBooks(): Call<ReminderBookListModel>

    /**
     * A null rankTypeId omits rank_type_id; getRankingBook2List has no such parameter at all.
     */
    @GET("v1/bookRank.book_list")
    fun getRankingBookList(
        @Query("rank_type_id") rankTypeId: Int?,
        @Query("rank_id") rankId: String,
        @Query("section") sectionId: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
    ): Call<RankingBookListModel>

    /**
     * No parameters; compare userCenterV3 and getTaskRedDot, which return the same UserBadgeModel
     * type.
     */
    @GET("v1/notification.usercenter")
    fun getUserCenterBadge(): Call<UserBadgeModel>

    /**
     * Form-encoded: book_id is always posted and a null startChapterId drops begin_chapter_id.
     */
    @FormUrlEncoded
    @POST("v1/chapter.download_batch_list")
    fun getChapterDownloadList(
        @Field("book_id") id: Int,
        @Field("begin_chapter_id") startChapterId: Int?,
    ): Call<ChapterDownloadListModel>

    /**
     * The purchase map is serialized as the body, and the reply parses into RechargeSuccessModel.
     */
    @POST("v1/charge.google")
    fun rechargeGoogle(@Body params: Map<String, String>): Call<RechargeSuccessModel>

    /**
     * Bare-list paging of purchase records.
     */
    @GET("v1/user.charge")
    fun getPurchaseDetails(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<List<PurchaseDetailModel>>

    /**
     * The list model is serialized as the body, and the reply returns the saved list's id model.
     */
    @POST("v1/sd/addData")
    fun saveBookList(@Body params: SaveBookListModel): Call<BookListIdModel>

    /**
     * Deprecated tag search with a TagsSearchModel body.
     */
    @Deprecated("")
    @POST("v1/search.book_tags")
    fun searchByTags(@Body request: TagsSearchModel): Call<PaginationModel<SearchBookModel>>

    /**
     * Like getDramaReadList, the section is sent as section_id.
     */
    @GET("v1/dj/collect_list")
    fun getDramaCollectList(@Query("section_id") sectionId: Int): Call<DramaRecordListModel>

    /**
     * type is a string and section an integer, both required.
     */
    @GET("v1/rank.list")
    fun getRankList(
        @Query("type") type: String,
        @Query("section") sectionId: Int,
    ): Call<List<RankBookModel>>

    /**
     * Query map in, PaymentChannelsPayListModel out; see getVipPaymentChannels for the VIP
     * variant.
     */
    @GET("v1/charge.channel_pay_list")
    fun getPaymentChannelPayList(@QueryMap request: Map<String, String>): Call<PaymentChannelsPayListModel>

    /**
     * Uses POST with a request model as the body to read the user's own lists.
     */
    @POST("v1/sd/getMyList")
    fun getMyBookLists(@Body params: RequestMyBookListModel): Call<BookClubListModel>

    /**
     * Leading slash; the delete model is serialized as the body.
     */
    @POST("/v1/sd/delData")
    fun deleteBookList(@Body params: DeleteBookListModel): Call<MessageModel>

    /**
     * Both section and book_id are required integer query pairs.
     */
    @GET("v1/pr2/book/expandContent")
    fun getPersonalizedExpandBook(
        @Query("section") sectionId: Int,
        @Query("book_id") bookId: Int,
    ): Call<PersonalizedExpandBookModel>

    /**
     * Both the book id and the share type are sent as strings.
     */
    @GET("v1/share.params")
    fun getShareContent(
        @Query("book_id") bookId: String,
        @Query("share_type") shareType: String,
    ): Call<ShareContentModel>

    /**
     * Deprecated twin of getRecommend2, sending the same parameters to the same path but parsing
     * into RecommendModel.
     */
    @Deprecated("")
    @GET("v1/recommend.get")
    fun getRecommend(
        @Query("app_page") type: String,
        @Query("section") sectionId: Int,
        @Query("num") num: Int?,
    ): Call<RecommendModel>

    /**
     * Same fields and path as rewardPrize, but with an untyped result.
     */
    @FormUrlEncoded
    @POST("v1/book.reward2")
    fun rewardBookPrize(
        @Field("book_id") bookId: Int,
        @Field("prize_id") prizeId: Int,
    ): Call<Any>

    /**
     * pushShelf posts the same model to the same path but leaves its result untyped; this variant
     * parses a list of CloudShelfModel.
     */
    @POST("v1/shelf.sync")
    fun syncShelf(@Body books: ShelfSyncModel): Call<List<CloudShelfModel>>

    /**
     * Both the product id and the payment id are posted as form fields.
     */
    @FormUrlEncoded
    @POST("v1/charge.paypal")
    fun rechargePaypal(
        @Field("product_id") sku: String,
        @Field("payment_id") paymentId: String,
    ): Call<Any>

    /**
     * getReserveChapters near the end requests the same path and argument.
     */
    @GET("v1/book/userFreeChapters")
    fun getUserFreeChapters(@Query("book_id") bookId: Int): Call<PaginationModel<ReserveChapterModel>>

    /**
     * All three integers are required form fields.
     */
    @FormUrlEncoded
    @POST("v1/book.rewardPrizeToBookByPack")
    fun rewardPackPrize(
        @Field("book_id") bookId: Int,
        @Field("pack_prize_id") packPrizeId: Int,
        @Field("reward_num") rewardNum: Int,
    ): Call<MessageModel>

    /**
     * No parameters; compare getVersionUpdateTips, which reads another path into
     * AppVersionNewModel.
     */
    @GET("v1/version.tips")
    fun getVersionTips(): Call<AppVersionModel>

    /**
     * fetchUpdateBooks near the end is the same request under another name, so both must stay
     * aligned.
     */
    @GET("v1/index.updateBookList")
    fun getUpdateBookList(
        @Query("section") sectionId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String,
    ): Call<UpdateBookListModel>

    /**
     * Book id is the only query pair; the reply parses into DedicatedCouponInfoModel.
     */
    @GET("v1/event.bookLastPageGetPremiumActivity")
    fun getLastPagePremiumActivity(@Query("book_id") bookId: Int): Call<DedicatedCouponInfoModel>

    /**
     * Deprecated; takes no parameters.
     */
    @Deprecated("")
    @GET("v1/hotsearch.words")
    fun getHotSearchWords(): Call<SearchHotModel>

    /**
     * Leading slash; the map body is sent and the response is discarded by the Completable.
     */
    @POST("/v1/report.ad_convert")
    fun reportAdConvert(@Body params: Map<String, String>): Completable

    /**
     * The save model is serialized as the body; deleteCloudReadLogs is the matching removal on
     * readlog.delete.
     */
    @POST("v1/readlog.batchsave")
    fun saveCloudReadLogs(@Body books: HistoryCloudSave): Call<MessageModel>

    /**
     * A null limit or chaptersLimit omits that query pair; app_page, book_id and offset are always
     * sent.
     */
    @GET("v1/recommend.get_with_content")
    fun getEndPageBooks(
        @Query("app_page") appPage: String,
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?,
        @Query("chapter_limit") chaptersLimit: Int?,
    ): Call<EndPageBookModel>

    /**
     * The String body is passed through the registered body converter, so what reaches the wire
     * depends on that converter rather than on this declaration.
     */
    @POST("v1/report.reportConfigAdvertised")
    fun reportConfigAdvertised(@Body params: String): Completable

    /**
     * The logged-out ad list takes no parameters; getAdsConfigs reads the book-specific list into
     * the same model.
     */
    @GET("v1/ads.unlogin_list_new")
    fun getUnloginAdsConfigs(): Call<AdsConfigsModel>

    /**
     * Book id is the only query pair; the reply parses into BookFreeInfoModel.
     */
    @GET("v1/book.free_info")
    fun getBookFreeInfo(@Query("book_id") bookId: Int): Call<BookFreeInfoModel>

    /**
     * Both integers are required query pairs.
     */
    @GET("v1/chapter.user_preference_books")
    fun getUserPreferenceBooks(
        @Query("book_id") bookId: Int,
        @Query("recommend_book") recommendBook: Int,
    ): Call<BookRecommendModel>

    /**
     * Posts to the same path as setEmail, adding the send_type field.
     */
    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun changeEmail(
        @Field("user_email") email: String,
        @Field("email_code") code: String,
        @Field("send_type") type: String,
    ): Call<MessageModel>

    /**
     * Leading slash; section and select_type are both required.
     */
    @GET("/v1/user.preference_list")
    fun getPreferenceList(
        @Query("section") section: Int,
        @Query("select_type") selectType: Int,
    ): Call<PreferenceModel>

    /**
     * The section is sent as section_id; the reply shares DramaRecordListModel with the collect
     * list.
     */
    @GET("v1/dj/read_list")
    fun getDramaReadList(@Query("section_id") sectionId: Int): Call<DramaRecordListModel>

    /**
     * The field name contains hyphens and is sent as written; the leading slash resolves from the
     * host root.
     */
    @FormUrlEncoded
    @POST("/v1/user.bind_device_number")
    fun bindDevice(@Field("new-device-uuid") newAdid: String): Call<BindDeviceModel>

    /**
     * The same_author_new path returns a model, while getSameAuthorBookList reads same_author into
     * a bare list.
     */
    @GET("v1/search.same_author_new")
    fun getSameAuthorBooks(@Query("book_id") bookId: Int): Call<SameAuthorBooksModel>

    /**
     * Integer-valued map body; a Completable that reports only the status outcome.
     */
    @POST("v1/dp.user_read_chapter")
    fun reportUserReadChapter(@Body params: Map<String, Int>): Completable

    /**
     * Same body type as deleteDramaCollection, sent to read_del and returning a Call instead of a
     * Completable.
     */
    @POST("v1/dj/read_del")
    fun deleteDramaReadRecords(@Body data: DeleteDramaRecordModel): Call<MessageModel>

    /**
     * Leading slash; the reply is parsed as a map from string keys to integers.
     */
    @GET("/v1/chapter.chapterProofreadInfo")
    fun getChapterProofreadInfo(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
    ): Call<Map<String, Int>>

    /**
     * The Kotlin bookId is sent as hidden_book, alongside section and paging.
     */
    @GET("v1/recommend.rand_banner")
    fun getRandomBanners(
        @Query("hidden_book") bookId: Int,
        @Query("section") sectionId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<List<SelectedModel>>

    /**
     * Both ids are required form fields.
     */
    @FormUrlEncoded
    @POST("v1/book.urge_update")
    fun urgeUpdate(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int,
    ): Call<MessageModel>

    /**
     * Leading slash; bookId is sent as comment_target and the reply is a string-to-integer map.
     */
    @GET("/v1/comment.whatParagraph")
    fun getCommentParagraphs(
        @Query("comment_target") bookId: Int,
        @Query("chapter_id") chapterId: Int,
    ): Call<Map<String, Int>>

    /**
     * The version-2 subscription call; googleSubscribe sends the same map shape to the older path.
     */
    @POST("v1/charge.google_subscribe2")
    fun googleSubscribe2(@Body params: Map<String, String>): Call<RechargeSuccessModel>

    /**
     * Both channel_code and privilege_info are required string query pairs.
     */
    @GET("v1/charge.vip_list")
    fun getVipList(
        @Query("channel_code") channel: String,
        @Query("privilege_info") privilegeInfo: String,
    ): Call<UserVIPInfoDetailModel>

    /**
     * The nickname is the single form field, and the result is left untyped.
     */
    @FormUrlEncoded
    @POST("v1/user.nick")
    fun updateNickname(@Field("nickname") name: String): Call<Any>

    /**
     * is_get_current_book is an integer flag; the reply is a bare list of SearchBookModel.
     */
    @GET("v1/search.same_author")
    fun getSameAuthorBookList(
        @Query("book_id") bookId: Int,
        @Query("is_get_current_book") getCurrent: Int,
    ): Call<List<SearchBookModel>>

    /**
     * A null shield omits spread_shield.
     */
    @GET("v1/chapter.ordered")
    fun getBookSubscription(
        @Query("book_id") bookId: Int,
        @Query("spread_shield") shield: Boolean?,
    ): Call<BookSubscriptionModel>

    /**
     * A null chapterId omits begin_chapter_id; book_id is always sent.
     */
    @GET("v1/free/chapter_download_info")
    fun getFreeChapterDownloadInfo(
        @Query("book_id") bookId: Int,
        @Query("begin_chapter_id") chapterId: Int?,
    ): Call<FreeChapterDownloadModel>

    /**
     * Both book_id and tag are required form fields.
     */
    @FormUrlEncoded
    @POST("v1/tag.add")
    fun addBookTag(
        @Field("book_id") bookId: Int,
        @Field("tag") tag: String,
    ): Call<MessageModel>

    /**
     * Form-encoded: book id, chapter id and type string are all required.
     */
    @FormUrlEncoded
    @POST("v1/report.book_content")
    fun reportBookContent(
        @Field("book_id") id: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("type") type: String,
    ): Call<MessageModel>

    /**
     * Deprecated; takes no parameters.
     */
    @Deprecated("")
    @GET("v1/ads.config")
    fun getAdsConfig(): Call<AdsConfigModel>

    /**
     * bindSnsAccount requests the same path with the same map but parses a MessageModel; this
     * variant leaves the result untyped.
     */
    @GET("v1/user.bindsns")
    fun bindSns(@QueryMap request: Map<String, String>): Call<Any>

    /**
     * channel_id is an integer here.
     */
    @GET("v1/banner.indexV2")
    fun getBanners(
        @Query("section") sectionId: Int,
        @Query("channel_id") channelId: Int,
    ): Call<List<BannerModel>>

    /**
     * is_new_user is sent as an integer flag; the reply is a bare list.
     */
    @GET("v1/recommend.newUserIndex")
    fun getNewUserRecommend(
        @Query("section") sectionId: Int,
        @Query("is_new_user") newUser: Int,
    ): Call<List<StoreRecommendModel>>

    /**
     * No parameters; the reply parses into WebViewAdConfigModel.
     */
    @GET("v1/ads.webviewCfg")
    fun getWebViewAdConfig(): Call<WebViewAdConfigModel>

    /**
     * Deprecated; section and num are both required.
     */
    @Deprecated("")
    @GET("v1/search.placeholder_list")
    fun getSearchPlaceholders(
        @Query("section") section: Int,
        @Query("num") num: Int,
    ): Call<PlaceholderListModel>

    /**
     * Leading slash; is_html is an integer flag alongside limit and offset.
     */
    @GET("/v1/reward.history")
    fun getRewardHistory(
        @Query("book_id") bookId: Int,
        @Query("is_html") isHtml: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): Call<List<BookRewardModel>>

    /**
     * tortBookInfo near the end requests the same path and argument.
     */
    @GET("v1/report.tortBookUrl")
    fun getTortBookInfo(@Query("book_id") bookId: Int): Call<List<TortBookInfoModel>>

    /**
     * Section is the only query pair; the reply parses into PersonalTagAndClassListModel.
     */
    @GET("v1/pr2/v2/tag/getList")
    fun getPersonalTagsAndClasses(@Query("section") sectionId: Int): Call<PersonalTagAndClassListModel>

    /**
     * Deprecated; the body is parsed as a plain string array.
     */
    @Deprecated("")
    @GET("v1/search.hot_keyword")
    fun getHotKeywords(@Query("section") section: Int): Call<Array<String>>

    /**
     * Paged by offset and limit into a PaginationModel of LimitedFreeBookModel.
     */
    @GET("v1/recommend.freelist")
    fun getLimitedFreeBooks(
        @Query("section") sectionId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<PaginationModel<LimitedFreeBookModel>>

    /**
     * The mobile number is the only form field; the result is untyped.
     */
    @FormUrlEncoded
    @POST("v1/sms.send")
    fun sendSmsCode(@Field("mobile") mobile: String): Call<Any>

    /**
     * The exchange model is serialized as the body.
     */
    @POST("v1/user.freelimit_exchange")
    fun exchangeFreeLimit(@Body request: FreeExchangeModel): Call<MessageModel>

    /**
     * The preference model is serialized as the body.
     */
    @POST("v1/recommend.saveUserPref")
    fun saveUserPreference(@Body model: SavePreferModel): Call<MessageModel>

    /**
     * Same path and body as syncShelf, with the result left untyped.
     */
    @POST("v1/shelf.sync")
    fun pushShelf(@Body books: ShelfSyncModel): Call<Any>

    /**
     * Book-specific ad list; the logged-out list uses the same AdsConfigsModel.
     */
    @GET("v1/ads.list_new")
    fun getAdsConfigs(@Query("book_id") bookId: Int): Call<AdsConfigsModel>

    /**
     * Same parameter shape as getBookRankList, on the bookRank2 path.
     */
    @GET("v1/bookRank2.list")
    fun getBookRank2List(@Query("section") sectionId: Int): Call<RankingTabListModel>

    /**
     * Book id is the only query pair; the reply parses into BookAdFreeTimeModel.
     */
    @GET("v1/free/nad_book")
    fun getBookAdFreeTime(@Query("book_id") bookId: Int): Call<BookAdFreeTimeModel>

    /**
     * A null sectionId omits section; the other three integers are always sent.
     */
    @GET("v1/topic.topic_book_list")
    fun getTopicBooks(
        @Query("topic_type") topicType: Int,
        @Query("section") sectionId: Int?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<List<BookTopicModel>>

    /**
     * Deprecated; a null sectionId omits the section pair.
     */
    @Deprecated("")
    @GET("v1/hotsearch.book")
    fun getHotSearchBooks(@Query("section") sectionId: Int?): Call<SearchHotBookModel>

    /**
     * The Kotlin style parameter is sent as is_html.
     */
    @GET("v1/messagecenter.list")
    fun getMessageList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("is_html") style: Int,
    ): Call<List<MessageListModel>>

    /**
     * Book id is the only query pair; the reply parses into ScoreModel.
     */
    @GET("v1/book.user_score")
    fun getUserScore(@Query("book_id") bookId: Int): Call<ScoreModel>

    /**
     * Both book_id and limit are required.
     */
    @GET("v1/book.similar_hot_unread")
    fun getSimilarHotUnread(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int,
    ): Call<RecentCollectModel>

    /**
     * fetchReward requests the same path with autoload, cooldown and user parameters and parses a
     * different model; this call sends none.
     */
    @GET("v1/ads.reward")
    fun getAdsReward(): Call<AdsRewardModel>

    /**
     * The email is the only form field; the reply parses into EmailCheckModel.
     */
    @FormUrlEncoded
    @POST("v1/user.check_email")
    fun checkEmail(@Field("email") email: String): Call<EmailCheckModel>

    /**
     * complaintChapter near the end posts the same three fields to the same path.
     */
    @FormUrlEncoded
    @POST("v1/complaint.submit_save")
    fun submitComplaint(
        @Field("book_id") id: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("complaint_type") complaintType: Int,
    ): Call<ComplaintChapterModel>

    /**
     * Bare-list paging of PremiumModel; getMorePremium and getPremiumList page the same item type.
     */
    @GET("v1/user.premium_dedicated")
    fun getDedicatedPremium(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<List<PremiumModel>>

    /**
     * No parameters; the reply parses into BatchSubscribeCountModel.
     */
    @GET("v1/chapter.batch_list")
    fun getBatchSubscribeList(): Call<BatchSubscribeCountModel>

    /**
     * Same parameters and item type as getFeaturedRecommend, on the featured_special path.
     */
    @GET("v1/recommend.featured_special")
    fun getFeaturedSpecial(
        @Query("section") sectionId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<List<SelectedRecommendModel>>

    /**
     * section and channel_code are both required.
     */
    @GET("v1/mydiscount.detail")
    fun getDiscountDetail(
        @Query("section") section: Int,
        @Query("channel_code") channel: String,
    ): Call<DiscountDetailInfoModel>

    /**
     * Pages only by offset; there is no limit parameter.
     */
    @GET("v1/user.batch_detail")
    fun getBatchSubscribeDetail(
        @Query("book_id") bookId: Int,
        @Query("parent_id") parentId: Int,
        @Query("offset") offset: Int,
    ): Call<List<BatchSubscribeDetailModel>>

    /**
     * No parameters; the reply parses into DiscountReductionInfoModel.
     */
    @GET("v1/user.cost_reduction")
    fun getCostReduction(): Call<DiscountReductionInfoModel>

    /**
     * Same model type as siteMessageBatchDelete, sent to batchRead.
     */
    @POST("v1/siteMessage.batchRead")
    fun batchReadSiteMessages(@Body request: DLBatchMessageModel): Call<MessageModel>

    /**
     * opc_id is a non-null integer here, unlike the nullable opc_id of order creation.
     */
    @GET("v1/sub.channel_vip_list")
    fun getVipPageData(
        @Query("channel_code") channel: String,
        @Query("opc_id") opcId: Int,
    ): Call<VipPageDataModel>

    /**
     * Both ids are required query pairs.
     */
    @GET("v1/book.urge_update_info")
    fun getUrgeUpdateInfo(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
    ): Call<BookUrgeUpdateInfoModel>

    /**
     * Leading slash; the proofread model is serialized as the body.
     */
    @POST("/v1/chapter.addChapterProofread")
    fun addChapterProofread(@Body request: ProofreadPostModel): Call<MessageModel>

    /**
     * The key is the only query pair.
     */
    @GET("v1/tokenizer.url")
    fun getShareTokenInfo(@Query("key") key: String): Call<ShareTokenInfoModel>

    /**
     * The task id is the single form field.
     */
    @FormUrlEncoded
    @POST("v1/task.finish")
    fun finishTask(@Field("id") id: Int): Call<MessageModel>

    /**
     * Both ids are required form fields.
     */
    @FormUrlEncoded
    @POST("v1/comment.complaint_save")
    fun complainComment(
        @Field("comment_id") commentId: Int,
        @Field("complaint_type") complaintType: Int,
    ): Call<ComplaintChapterModel>

    /**
     * A POST with no parameters, so only an empty body is sent.
     */
    @POST("v1/sub.payerMaxCancelSub")
    fun cancelPayerMaxSubscription(): Call<MessageModel>

    /**
     * The email and password model is serialized as the body, and the reply parses into AuthModel.
     */
    @POST("v1/user.email_login")
    fun loginByEmail(@Body request: AuthEmailModel): Call<AuthModel>

    /**
     * No parameters; the reply is a bare list.
     */
    @GET("v1/recommend.get_vip_list")
    fun getVipRecommend(): Call<List<StoreRecommendModel>>

    /**
     * Both the email and the code are required form fields.
     */
    @FormUrlEncoded
    @POST("v1/user.emailCodeLogin")
    fun loginByEmailCode(
        @Field("email") email: String,
        @Field("email_code") code: String,
    ): Call<AuthModel>

    /**
     * The batch model is serialized as the body.
     */
    @POST("v1/messagecenter.batchDelete")
    fun batchDeleteMessages(@Body request: BatchMessageModel): Call<MessageModel>

    /**
     * The batch report model is sent as the body, and the Completable discards the reply.
     */
    @POST("v1/dj/read_report_batch")
    fun reportDramaRecords(@Body data: ReportDramaRecordListModel): Completable

    /**
     * All four integers are required; show_limit is separate from the paging limit.
     */
    @GET("v1/rank.toplist")
    fun getTopRankings(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("show_limit") showLimit: Int,
    ): Call<List<TopRankingModel>>

    /** The reward pop-up's ad reward for the user (the ad SDK's reward view model). */
    @GET("v1/ads.reward")
    fun fetchReward(
        @Query("auto_preload") autoPreload: Int,
        @Query("use_biz_cd") useBizCd: Int,
        @Query("user_id") userId: Int?,
    ): Call<AdRewardModel>

    /**
     * Both id and version_id are required; the reply shares AdRewardModel with fetchReward.
     */
    @GET("v1/ads.finish_new")
    fun finishAd(
        @Query("id") id: Int,
        @Query("version_id") versionId: Int,
    ): Call<AdRewardModel>

    /**
     * The mobile model is serialized as the body; the result is untyped.
     */
    @POST("v1/user.bindmobile")
    fun bindMobile(@Body request: MobileModel): Call<Any>

    /**
     * A null ids omits subclass_ids, while every other pair is always sent; paging is by
     * last_book_id plus limit.
     */
    @GET("v1/pr2/v2/book/getList")
    fun getPersonalizedFilterBooks(
        @Query("section") sectionId: Int,
        @Query("last_book_id") lastBookId: Int,
        @Query("subclass_ids") ids: String?,
        @Query("book_status") status: Int,
        @Query("sort_type") sort: String,
        @Query("limit") limit: Int,
        @Query("from_page") page: String,
    ): Call<PersonalizedFilterModel>

    /**
     * Suspend twin of orderCreate: Retrofit returns the parsed model directly and throws instead
     * of returning a failed wrapper when the status is unsuccessful. Null channel, payment type,
     * country code, book id, opc id or retain id each drop their field.
     */
    @FormUrlEncoded
    @POST("v1/order.create")
    suspend fun createPaymentOrder(
        @Field("product_id") sku: String,
        @Field("channel_code") channel: String?,
        @Field("order_type") type: Int,
        @Field("book_id") bookId: String?,
        @Field("section") section: Int,
        @Field("payment_type") paymentType: String?,
        @Field("country_code") countryCode: String?,
        @Field("opc_id") opcId: Int?,
        @Field("to_stay_recharge_id") retainId: Int?,
    ): PaymentOrderModel

    /**
     * new_user is an integer flag; the reply is a bare list.
     */
    @GET("v1/recommend.index2")
    fun getStoreRecommend2(
        @Query("section") sectionId: Int,
        @Query("new_user") newUser: Int,
    ): Call<List<StoreRecommendModel>>

    /**
     * Pages by page number and limit rather than by offset.
     */
    @GET("v1/sd/getCollectList")
    fun getCollectedBookLists(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("section") sectionId: Int,
    ): Call<LibraryBookListModel>

    /**
     * The section is sent as section_id.
     */
    @GET("v1/index.navigation")
    fun getStoreNavigation(@Query("section_id") sectionId: Int): Call<List<StoreNavigationModel>>

    /**
     * Deprecated; sends the name-search model as the body.
     */
    @Deprecated("")
    @POST("v1/search.book_name")
    fun searchByBookName(@Body request: SearchByBookNameModel): Call<PaginationModel<SearchBookModel>>

    /**
     * The Kotlin currentCode is sent as currency.
     */
    @GET("v1/product.discount2")
    fun getDiscountProducts(
        @Query("channel_code") channel: String,
        @Query("currency") currentCode: String,
    ): Call<DiscountProductModel>

    /**
     * Leading slash with an integer id; getChannelIndex reads a different path into the same
     * PriteRixModel.
     */
    @GET("/v1/item_recommend.index")
    fun getPriteRix(
        @Query("id") recommendId: Int,
        @Query("section") sectionId: Int,
    ): Call<PriteRixModel>

    /**
     * The older daily pick, parsed into DailyRewardsModel rather than the version-2 model.
     */
    @GET("v1/vip.pick_daily_premium")
    fun pickDailyPremium(): Call<DailyRewardsModel>

    /**
     * Same OrderModel body as createWechatPayOrder, sent to the alipay path.
     */
    @POST("v1/charge.alipay")
    fun createAlipayOrder(@Body model: OrderModel): Call<AliPayModel>

    /**
     * A null status or order omits that pair; the class, paging and section values are always
     * sent.
     */
    @GET("v1/book.list")
    fun getBookList(
        @Query("class_type") classType: String,
        @Query("target_class_id") targetClassId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("section_id") sectionId: Int,
        @Query("status") status: Int?,
        @Query("order") order: Int?,
    ): Call<PaginationModel<SearchBookModel>>

    /**
     * Both ids are required; the body is parsed as a flat string map.
     */
    @GET("v1/deeplink.info")
    fun getDeeplinkInfo(
        @Query("campaign_id") campaignId: String,
        @Query("advertise_id") advertiseId: String,
    ): Call<Map<String, String>>

    /** The vouchers history's records, as its list shows them. */
    @GET("v1/user.premium")
    fun getPremiumDetails(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<List<app.model.PremiumDetail>>

    /**
     * Same path and paging as getPremiumDetails, parsed into PremiumModel items instead.
     */
    @GET("v1/user.premium")
    fun getPremiumList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<List<PremiumModel>>

    /**
     * Both book_id and section are required.
     */
    @GET("v1/free/quit_book_list")
    fun getExitReaderRecommend(
        @Query("book_id") bookId: Int,
        @Query("section") section: Int,
    ): Call<ExitReaderRecommendModel>

    /**
     * Same PasswordModel body as setPass, but with an untyped result.
     */
    @POST("v1/user.resetpass")
    fun resetPassword(@Body request: PasswordModel): Call<Any>

    /**
     * The report model is serialized as the body.
     */
    @POST("v1/sd/blockData")
    fun reportBookList(@Body params: ReportBookListModel): Call<MessageModel>

    /**
     * Deprecated; sends the same SearchModel type as search, to the filters path.
     */
    @Deprecated("")
    @POST("v1/search.filters")
    fun getSearchFilters(@Body request: SearchModel): Call<SearchFilterModel>

    /**
     * Bare-list paging of PremiumModel on the premium_more path.
     */
    @GET("v1/user.premium_more")
    fun getMorePremium(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<List<PremiumModel>>

    /**
     * Leading slash; paging uses limit plus an integer next_id.
     */
    @GET("/v1/recommend.discoun_book")
    fun getDiscountBooks(
        @Query("id") id: Int,
        @Query("limit") limit: Int,
        @Query("next_id") nextId: Int,
    ): Call<StoreRecommendModel>

    /**
     * Uses POST with a request model body to read a list.
     */
    @POST("v1/sd/getList")
    fun getBookClubList(@Body params: RequestBookListModel): Call<BookClubListModel>

    /**
     * No parameters; the reply is a bare list.
     */
    @GET("v1/user.userCenterMotionMenu")
    fun getMotionMenus(): Call<List<MotionMenuModel>>

    /**
     * The older subscription call; googleSubscribe2 posts the same map shape to the version-2
     * path.
     */
    @POST("v1/charge.google_subscribe")
    fun googleSubscribe(@Body params: Map<String, String>): Call<RechargeSuccessModel>

    /**
     * The Kotlin next is sent as offset, as a string, and is omitted when null. section is
     * inserted without percent-encoding, so it must arrive already encoded.
     */
    @GET("v1/bookshelf.lists")
    fun getBookshelfList(
        @Query("offset") next: String?,
        @Query("limit") limit: Int,
        @Query("mode") mode: Int,
        @Query(encoded = true, value = "section") sectionId: String?,
    ): Call<BookShelfPullDataModel>

    /**
     * The password is posted as a form field rather than placed in the URL.
     */
    @FormUrlEncoded
    @POST("v1/user.password_check")
    fun checkPassword(@Field("password") passWord: String): Call<MessageModel>

    /**
     * book_id plus offset and limit; the reply is a bare list.
     */
    @GET("v1/user.cost_detail")
    fun getCostDetail(
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Call<List<CostDetailModel>>

    /**
     * channel_id is a string here; the reply shares PriteRixModel with getPriteRix.
     */
    @GET("v1/channel.index")
    fun getChannelIndex(
        @Query("channel_id") channelId: String,
        @Query("section") sectionId: Int,
    ): Call<PriteRixModel>

    /**
     * currentClass expands into one current_class[] query pair per element. For example, [2, 5]
     * produces current_class[]=2&current_class[]=5. An empty array sends none, so the request then
     * carries only the three page counters and the section.
     */
    @GET("v1/user.readingPreferenceBookList")
    fun getReadingPreferenceBooks(
        @Query("section_id") sectionId: Int,
        @Query("page") page: Int,
        @Query("like_book_page") likeBookPage: Int,
        @Query("other_book_page") otherBookPage: Int,
        @Query("current_class[]") currentClass: IntArray,
    ): Call<PreferenceBookListModel>

    /**
     * A null code omits that field; email and send_type are always posted.
     */
    @FormUrlEncoded
    @POST("v1/user.send_email_login")
    fun sendEmailLoginCode(
        @Field("email") email: String,
        @Field("send_type") type: String,
        @Field("code") code: String?,
    ): Call<MessageModel>

    /**
     * The map is serialized as the body; deleteShelf sends the same shape to shelf.delete.
     */
    @POST("v1/shelf.save")
    fun saveShelf(@Body book: Map<String, String>): Call<Any>

    /**
     * The book id is the single form field.
     */
    @FormUrlEncoded
    @POST("v1/chapter.download_batch_tips")
    fun getChapterDownloadTips(@Field("book_id") id: Int): Call<TipsChapterDownloadModel>

    /**
     * Same three fields as checkEmailCodeLogin, on the check_emailcode path.
     */
    @FormUrlEncoded
    @POST("v1/user.check_emailcode")
    fun checkEmailCode(
        @Field("email") email: String,
        @Field("send_type") type: String,
        @Field("email_code") code: String,
    ): Call<MessageModel>

    /**
     * style is sent as is_html; the result is a single MessageDataModel rather than a list.
     */
    @GET("v1/messagecenter.listByType")
    fun getMessagesByType(
        @Query("type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("is_html") style: Int,
    ): Call<MessageDataModel>

    /**
     * Each map entry becomes a query pair, so sign-in data sent this way forms part of the URL;
     * the reply parses into AuthModel.
     */
    @GET("v1/user.sns")
    fun loginBySns(@QueryMap request: Map<String, String>): Call<AuthModel>

    /** Links a sign-in provider's account (sns_platform and its token) to the signed-in user. */
    @GET("v1/user.bindsns")
    fun bindSnsAccount(@QueryMap request: Map<String, String>): Call<MessageModel>

    /**
     * Both ids are required query pairs of a GET.
     */
    @GET("v1/event.getBookLastPageGetPremiumPrize")
    fun receiveLastPagePremiumPrize(
        @Query("event_id") eventId: Int,
        @Query("prize_id") prizeId: Int,
    ): Call<MessageModel>

    /**
     * No parameters; the reply parses into SplashModel.
     */
    @GET("v1/recommend.splash")
    fun getSplash(): Call<SplashModel>

    /**
     * Unlike getRankingBookList, there is no rank_type_id parameter.
     */
    @GET("v1/bookRank2.book_list")
    fun getRankingBook2List(
        @Query("rank_id") rankId: String,
        @Query("section") sectionId: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
    ): Call<RankingBookListModel>

    /**
     * The interaction model is sent as the body; only the status outcome reaches the caller.
     */
    @POST("v1/sd/interact")
    fun likeOrCollectBookList(@Body params: LikeOrCollectBookListModel): Completable

    /**
     * A null batch or beginChapterID omits that field, while book_id and chapter_num are always
     * posted.
     */
    @FormUrlEncoded
    @POST("v1/chapter.batch3")
    fun batchSubscribeChapters(
        @Field("book_id") bookId: Int,
        @Field("chapter_num") chapterNum: Int,
        @Field("batch") batch: Int?,
        @Field("begin_chapter_id") beginChapterID: Int?,
    ): Call<Any>

    /**
     * Leading slash; the book id is the only query pair.
     */
    @GET("/v1/book.userProofread")
    fun getUserProofread(@Query("book_id") bookId: Int): Call<UserProofreadModel>

    /**
     * No parameters; the reply parses into MessageModel.
     */
    @GET("v1/user.syncCostData")
    fun syncCostData(): Call<MessageModel>

    /**
     * Same map-body shape as saveShelf, on the delete path.
     */
    @POST("v1/shelf.delete")
    fun deleteShelf(@Body book: Map<String, String>): Call<Any>

    /*
     * The same endpoints under the names other callers give them.
     */

    /** getUpdateBookList, as the home channel's load-more calls it. */
    @GET("v1/index.updateBookList")
    fun fetchUpdateBooks(
        @Query("section") sectionId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String,
    ): Call<UpdateBookListModel>

    /** getBookInfoByBookLastPage, as the reader's end page calls it. */
    @GET("v1/book.getBookInfoByBookLastPage")
    fun getLastPageBookInfo(@Query("book_id") bookId: Int): Call<BaseDataModel<LastPageBookInfoModel>>

    /** getTortBookInfo, as the reader's copyright notice calls it. */
    @GET("v1/report.tortBookUrl")
    fun tortBookInfo(@Query("book_id") bookId: Int): Call<List<TortBookInfoModel>>

    /** getUserFreeChapters (the chapters reserved free for the user), as the reader calls it. */
    @GET("v1/book/userFreeChapters")
    fun getReserveChapters(@Query("book_id") bookId: Int): Call<PaginationModel<ReserveChapterModel>>

    /** submitComplaint, as the reader's chapter report calls it. */
    @FormUrlEncoded
    @POST("v1/complaint.submit_save")
    fun complaintChapter(
        @Field("book_id") id: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("complaint_type") complaintType: Int,
    ): Call<ComplaintChapterModel>

    /** The reader's chapter error report (feedback.add): book, chapter, feedback type and text, the chapter's text. */
    @FormUrlEncoded
    @POST("v1/feedback.add")
    fun submitFeedback(@FieldMap params: Map<String, String>): Call<MessageModel>

    /** subscribeChaptersBatch, as the reader's whole-book purchase calls it. */
    @POST("v1/chapter.batch2")
    fun subscribeChapterBatch(@Body request: ChapterBatchModel): Call<Any>
}
