package api

import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The server-driven popups' requests: the popup config of every page, and one page's actions. */
interface UserActionApi {
    @GET("v1/user_action.dialog")
    fun getDialog(): Single<UserActionDialogDataModel>

    /** The actions of [page], by trigger (enter, foreground, exit...). */
    @GET("v1/user_action.pop_actions")
    fun getPopActions(@Query("page") page: String): Single<Map<String, UserActionPopActionDetailModel>>
}
