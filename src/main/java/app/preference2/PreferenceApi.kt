/*
 * Retrofit declarations for fetching and saving the user's reading preferences and notification
 * settings. Each call returns a Single that emits one parsed response model or an error, so
 * callers subscribe to get the result.
 */
package app.preference2

import io.reactivex.Single
import com.elritix.common.network.model.MessageModel
import com.elritix.data.preference.network.model.PreferenceModel
import com.elritix.data.preference.network.model.PreferenceSettingsModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.preference.network.model.ReadingPrefersModel
import com.elritix.data.preference.network.model.SectionsModel
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PreferenceApi {
    /**
     * Both arguments are sent as URL query parameters, so section=1 and selectType=2 give
     * ?section=1&select_type=2.
     */
    @GET("v1/user.preference_list")
    fun getPreferenceList(
        @Query("section") section: Int,
        @Query("select_type") selectType: Int,
    ): Single<PreferenceModel>

    /**
     * The model is serialized as the request body by whichever converter the Retrofit instance is
     * configured with.
     */
    @POST("v1/user.preference_save")
    fun uploadPrefers(@Body request: PrefersModel): Single<MessageModel>

    @POST("v1/user.read_prefer_save")
    fun saveReadPrefers(@Body request: ReadPrefersModel): Single<MessageModel>

    @GET("v1/user.get_config_prefer")
    fun getConfigPrefer(): Single<PreferenceSettingsModel>

    /**
     * This read uses POST and sends its sections in a body instead of in query parameters.
     */
    @POST("v1/user.read_prefer_list")
    fun getReadingPrefers(@Body request: SectionsModel): Single<ReadingPrefersModel>

    /**
     * The parameter names differ from the form keys; for example, maleSection is sent as
     * user_gender. Retrofit leaves out any field whose argument is null.
     */
    @FormUrlEncoded
    @POST("v1/user.config_prefer_save")
    fun saveConfigPrefer(
        @Field("user_gender") maleSection: String?,
        @Field("is_system_notify") systemNotification: String?,
        @Field("is_update_notify") followUpdate: String?
    ): Single<MessageModel>
}
