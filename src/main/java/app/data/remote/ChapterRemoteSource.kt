package app.data.remote

import app.framework.common.ui.reader_group.CaseDispatchFunction
import io.reactivex.internal.operators.single.e_2
import com.elritix.data.MapperFunction
import app.network.provider.HeaderInterceptor
import app.book.query.ReaderGroupDispatcher

class ChapterRemoteSource(val client: ReaderGroupDispatcher) {
    @JvmField
    val api: ApiService = client.createService(ApiService::class.java)

    fun fetchChapterDetail(
        type: String,
        id: Int,
        index: Int,
        isLast: Boolean,
        isFirst: Boolean
    ): e_2 {
        // The two booleans are sent as 1 or 0 flags.
        val single = api.getChapterDetailV2(
            id,
            index,
            if (isLast) 1 else 0,
            if (isFirst) 1 else 0,
            type
        )
        val mapper = MapperFunction(CaseDispatchFunction(id, 15), 5)
        return e_2(single, mapper, 2)
    }

    /** [fetchChapterDetail] under the name the chapter loaders call. */
    fun fetchChapter(type: String, id: Int, index: Int, isLast: Boolean, isFirst: Boolean): e_2 =
        fetchChapterDetail(type, id, index, isLast, isFirst)

    /** The remote source itself, as the user repository reaches its requests. */
    val primary: ChapterRemoteSource get() = this

    /** The remote source itself, as the splash worker reaches its requests. */
    fun getAuthRepository(): ChapterRemoteSource = this

    /** The anonymous login (the server's auto_register), as UuidLoginWorker sends it. */
    fun uuidLogin(request: com.elritix.data.network.model.AuthUuidModel) = api.autoRegister(request)

    /** The operations the server places at [position] (17: the splash). */
    fun getActOperationList(position: Int) = api.getPopupAdsense(position)

    /** The API under the name the exchange repository reads it by. */
    val service: ApiService get() = api

    /*
     * The user's requests under the user repository's names.
     */
    fun fetchUserInfo() = api.getUserInfo()

    fun fetchBindAccount() = api.getBindAccounts()

    fun fetchMessages(offset: Int, size: Int, style: Int) = api.getMessageList(offset, size, style)

    fun fetchVipOwner() = api.myVipDetail()

    fun setAuthToken(token: String) {
        val codec = (client.codec as Lazy<*>).value as HeaderInterceptor
        // Stored with the Bearer prefix, so this interceptor sends it as Authorization on later
        // requests.
        codec.authToken = "Bearer $token"
    }
}
