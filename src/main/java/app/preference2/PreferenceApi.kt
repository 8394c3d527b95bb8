package app.preference2

import ao.w_2
import com.elritix.common.network.model.MessageModel
import com.elritix.data.preference.network.model.PreferenceModel
import com.elritix.data.preference.network.model.PreferenceSettingsModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.preference.network.model.ReadingPrefersModel
import com.elritix.data.preference.network.model.SectionsModel
import ss.Body
import ss.Field
import ss.FormUrlEncoded
import ss.GET
import ss.POST
import ss.Query

interface PreferenceApi {
    @GET("v1/user.preference_list")
    fun getPreferenceList(
        @Query("section") section: Int,
        @Query("select_type") selectType: Int,
    ): w_2<PreferenceModel>

    @POST("v1/user.preference_save")
    fun savePrefer(@Body request: PrefersModel): w_2<MessageModel>

    @POST("v1/user.read_prefer_save")
    fun saveReadPrefer(@Body request: ReadPrefersModel): w_2<MessageModel>

    @GET("v1/user.get_config_prefer")
    fun getConfigPrefer(): w_2<PreferenceSettingsModel>

    /**
     * Uses POST even though it reads, because the sections are sent as a request body.
     */
    @POST("v1/user.read_prefer_list")
    fun getReadPreferList(@Body request: SectionsModel): w_2<ReadingPrefersModel>

    /**
     * Unlike the other saves, this one sends form fields, so maleSection arrives as user_gender.
     */
    @FormUrlEncoded
    @POST("v1/user.config_prefer_save")
    fun saveConfigPrefer(
        @Field("user_gender") maleSection: String?,
        @Field("is_system_notify") systemNotification: String?,
        @Field("is_update_notify") followUpdate: String?
    ): w_2<MessageModel>
}
