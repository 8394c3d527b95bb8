/*
 * Reports app analytics through the Sensors Data SDK, held in one shared object. init must run
 * first: it starts the SDK, stores the shared instance in sensorsApi, settles the user identity,
 * registers properties sent with every event, and records install and notification state. Each
 * track method then builds a JSONObject of event properties and passes it to sensorsApi. Most
 * track methods add optional keys only when their argument is non-null. Every call goes through
 * sensorsApi?., so a method used before init sends nothing. trackCompletePurchase sends whatever
 * purchase properties are waiting in the shared pendingPurchase field.
 */
package com.xm.analytics

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.h0_2
import com.alvozo.app.ui.web.WebCallbackHandler
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import app.analytics2.SensorParam

object SensorsAnalytics {
    var enabled: Boolean = false
    @JvmField
    var sensorsApi: SensorsDataAPI? = null
    /**
     * Holds purchase properties waiting to be completed. trackCompletePurchase adds its result
     * fields to this same object, sends it, and then resets the field to null.
     */
    var pendingPurchase: JSONObject? = null
    /**
     * Set to true only as the last step of init, so it stays false if init throws before
     * finishing.
     */
    var sdkInitialized = false
    /**
     * Called only when init has to make up an id because distinctId was blank. An id passed in by
     * the caller does not trigger it.
     */
    var onIdentified: ((String) -> Unit)? = null

    /**
     * SDK 初始化与基础配置。
     * 设上报地址与自动采集、确定 distinct id、注册全局属性，
     * 上报 AppInstall 与推送开关状态，最后设置事件回调。
     */
    fun init(
        distinctId: String,
        context: Context,
        buildParam: SensorParam
    ) {
        val saConfigOptions = SAConfigOptions("https://datasink.analytics.example/sa?project=production")
        saConfigOptions.setAutoTrackEventType(11)?.enableLog(false)
        saConfigOptions.enableVisualizedAutoTrack(false)
        saConfigOptions.enableJavaScriptBridge(false)
        // The SDK must be started with these options before sharedInstance is read, so that the
        // stored instance carries this configuration.
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions)
        sensorsApi = SensorsDataAPI.sharedInstance()
        // A blank distinctId (empty or whitespace) falls back to the device's Android ID. If the
        // SDK reports that ID invalid, a random UUID is used instead. Either value is then
        // prefixed, so an Android ID of a1b2 becomes hotbuku_a1b2.
        if (distinctId.isBlank()) {
            var android_id = SensorsDataUtils.getIdentifier(context)
            if (!SensorsDataUtils.isValidAndroidId(android_id)) {
                android_id = UUID.randomUUID().toString()
            }
            val id = "hotbuku_$android_id"  // 兜底: Android ID
            sensorsApi?.identify(id)
            onIdentified?.invoke(id)
        } else {
            sensorsApi?.identify(distinctId)
        }
        sensorsApi?.trackFragmentAppViewScreen()
        // 注册 Super Properties
        try {
            val superProperties = JSONObject()
            superProperties.put("platform_type", "Android")
            superProperties.put("\$app_name", "Alvozo")
            sensorsApi?.registerSuperProperties(superProperties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sensorsApi?.registerDynamicSuperProperties(h0_2(9, buildParam, context))
        val userId = buildParam.userId
        // Only a positive user id logs in. Zero or a negative id leaves the session under the
        // anonymous id set above.
        if (userId > 0) {
            loginAnonymous(userId)
        }
        // Install tracking is wrapped so that any exception from it cannot stop the push-state and
        // callback setup that follow.
        try {
            sensorsApi?.trackAppInstall()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        putPushEnableAndAllowTrack(context)
        sensorsApi?.setTrackEventCallBack(WebCallbackHandler(9))
        sdkInitialized = true
    }

    fun checkTypeAndValue(type: String, value: String) {
    }

    /* ========== 事件方法 ========== */
    fun loginAnonymous(userId: Int) {
        // Logged-in ids share the hotbuku_ prefix with the fallback anonymous ids, so user 42 logs
        // in as hotbuku_42.
        val id = "hotbuku_$userId"
        sensorsApi?.login(id)
    }

    fun putPushEnableAndAllowTrack(context: Context) {
        // Records, as a user profile property, whether notifications are enabled for this app,
        // read at the moment of the call.
        try {
            val props = JSONObject()
            props.put("is_push_enable", NotificationManagerCompat.from(context).areNotificationsEnabled())
            sensorsApi?.profileSet(props)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Sets the same property again from a coroutine on the main dispatcher. With
        // Main.immediate, the block runs at once when the caller is already on the main thread;
        // otherwise it is posted. Each call builds a new scope with a SupervisorJob that is not
        // tied to any lifecycle.
        CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).launch {
            try {
                val pushProps = JSONObject()
                pushProps.put("is_push_enable", NotificationManagerCompat.from(context).areNotificationsEnabled())
                sensorsApi?.profileSet(pushProps)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * errorType is sent as error_code only when it is non-null.
     */
    fun trackLogin(method: String, source: String, success: Boolean, errorType: String? = null) {
        val properties = JSONObject()
        properties.put("login_type", method)
        properties.put("success", success)
        properties.put("source_page", source)
        if (errorType != null) properties.put("error_code", errorType)
        sensorsApi?.track("login", properties)
    }

    /**
     * Registration is always reported with success true, since this method has no failure
     * argument.
     */
    fun trackRegister(loginType: String) {
        val properties = JSONObject()
        properties.put("login_type", loginType)
        properties.put("success", true)
        sensorsApi?.track("register", properties)
    }

    /**
     * Does nothing when no purchase is pending. Otherwise it mutates the pending object in place,
     * so any holder of that JSONObject sees success, is_restore and error_code added. Clearing the
     * field afterwards means a repeated call cannot send the same purchase twice.
     */
    fun trackCompletePurchase(errorCode: String?, success: Boolean) {
        val json = pendingPurchase
        if (json != null) {
            json.put("success", success)
            json.put("is_restore", false)
            if (errorCode != null) json.put("error_code", errorCode)
            sensorsApi?.track("complete_purchase", pendingPurchase)
            pendingPurchase = null
        }
    }

    /**
     * $is_first_time is always sent as true. userFirstRead does not affect it and travels
     * separately as user_first_read.
     */
    fun trackReadStart(bookId: String, source: String, sourcePosition: String?, userFirstRead: Boolean) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("source_page", source)
        properties.put("user_first_read", userFirstRead)
        if (sourcePosition != null) properties.put("source_position", sourcePosition)
        properties.put("\$is_first_time", true)
        sensorsApi?.track("read_start", properties)
    }

    fun trackReadFinish(source: String, bookId: String, chapterId: String, isLastChapter: Boolean) {
        val properties = JSONObject()
        properties.put("source_page", source)
        properties.put("book_id", bookId)
        properties.put("chapter_id", chapterId)
        properties.put("is_last_chapter", isLastChapter)
        sensorsApi?.track("read_finish", properties)
    }

    /**
     * Unlike the other optional arguments, exchangeType is put without a null check. org.json's
     * put removes the key when given a null value, so a null type still leaves exchange_type out.
     */
    fun trackExchangeSuccess(source: String, bookId: String?, chapterId: String?, chapterCode: Int?, exchangeType: String?, exchangeId: Int?) {
        val properties = JSONObject()
        properties.put("source_position", source)
        if (bookId != null) properties.put("book_id", bookId)
        if (chapterId != null) properties.put("chapter_id", chapterId)
        if (chapterCode != null) properties.put("chapter_code", chapterCode)
        properties.put("exchange_type", exchangeType)
        if (exchangeId != null) properties.put("exchange_id", exchangeId)
        sensorsApi?.track("exchange_success", properties)
    }

    fun trackAddToLibrary(bookId: String, status: String, position: String, isUserAdd: Boolean) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("book_status", status)
        properties.put("is_user_add", isUserAdd)
        properties.put("position", position)
        sensorsApi?.track("add_to_library", properties)
    }

    fun trackViewBookDetails(source: String, bookId: String, status: String, isReaderCover: Boolean) {
        val properties = JSONObject()
        properties.put("source_page", source)
        properties.put("book_id", bookId)
        properties.put("book_status", status)
        properties.put("is_preview_page", false)
        properties.put("is_reader_cover", isReaderCover)
        sensorsApi?.track("view_book_details", properties)
    }

    fun trackAdClick(source: String) {
        val properties = JSONObject()
        properties.put("position", source)
        sensorsApi?.track("ad_click", properties)
    }

    /**
     * Sends item_show with the same core keys as trackItemClick. pageType goes out under the key
     * ui_type, and null recommend, ranking and data fields are left out.
     */
    fun trackItemShow(
        indexInGroup: Int,
        indexInPage: Int,
        recommendId: String?,
        page: String,
        rankingType: String?,
        bookId: String,
        rankingId: String?,
        rankingScope: String?,
        dataId: String? = null,
        pageType: Int? = null
    ) {
        val params = JSONObject()
        recommendId?.let { params.put("recommend_id", it) }
        params.put("page", page)
        rankingType?.let { params.put("ranking_type", it) }
        params.put("book_id", bookId)
        rankingId?.let { params.put("ranking_id", it) }
        rankingScope?.let { params.put("ranking_scope", it) }
        pageType?.let { params.put("ui_type", it) }
        params.put("index_in_group", indexInGroup)
        params.put("index_in_page", indexInPage)
        dataId?.let { params.put("data_id", it) }
        sensorsApi?.track("item_show", params)
    }

    fun trackRecommendChangeClick(page: String, recommendId: String) {
        val params = JSONObject()
        params.put("page", page)
        params.put("recommend_id", recommendId)
        sensorsApi?.track("recommend_change_click", params)
    }

    /**
     * section is sent on every call, as an empty string by default. trace_id and the other
     * nullable fields appear only when given.
     */
    fun trackItemClick(
        indexInGroup: Int,
        indexInPage: Int,
        recommendId: String?,
        page: String,
        rankingType: String? = null,
        bookId: String,
        rankingId: String? = null,
        rankingScope: String? = null,
        dataId: String? = null,
        section: String = "",
        traceId: String? = null
    ) {
        val params = JSONObject()
        params.put("index_in_group", indexInGroup)
        params.put("index_in_page", indexInPage)
        recommendId?.let { params.put("recommend_id", it) }
        params.put("page", page)
        rankingType?.let { params.put("ranking_type", it) }
        params.put("book_id", bookId)
        rankingId?.let { params.put("ranking_id", it) }
        rankingScope?.let { params.put("ranking_scope", it) }
        dataId?.let { params.put("data_id", it) }
        traceId?.let { params.put("trace_id", it) }
        params.put("section", section)
        sensorsApi?.track("item_click", params)
    }

    /**
     * The same item_click event as trackItemClick, for callers that name the page "parent" and the
     * group or section it came from "block".
     */
    fun trackBookClick(
        indexInGroup: Int,
        indexInPage: Int,
        recommendId: String? = null,
        parent: String,
        block: String?,
        bookId: String,
        rankingId: String? = null,
        rankingScope: String? = null,
        dataId: String? = null,
        section: String = "",
        traceId: String? = null
    ) {
        // Arguments map by position: parent becomes page, and block fills the rankingType slot, so
        // it is sent as ranking_type.
        trackItemClick(indexInGroup, indexInPage, recommendId, parent, block, bookId, rankingId, rankingScope, dataId, section, traceId)
    }

    /**
     * tag is put without a null check, so a null tag leaves the tag key out rather than sending a
     * null value.
     */
    fun trackTagBookClick(page: String, bookId: String, tag: String?) {
        val params = JSONObject()
        params.put("tag", tag)
        params.put("page", page)
        params.put("book_id", bookId)
        val tid = ""
        if (tid.isNotBlank()) params.put("trace_id", tid)
        sensorsApi?.track("tag_book_click", params)
    }

    fun trackViewGenres(genresId: String) {
        val properties = JSONObject()
        properties.put("genres_id", genresId)
        sensorsApi?.track("view_genres", properties)
    }

    /**
     * Only source_position is always sent. Every other property is omitted when its argument is
     * null.
     */
    fun trackOpenReward(source: String, bookId: String?, chapterCode: Int?, chapterId: String?, exchangeType: String?) {
        val properties = JSONObject()
        properties.put("source_position", source)
        if (bookId != null) properties.put("book_id", bookId)
        if (chapterId != null) properties.put("chapter_id", chapterId)
        if (chapterCode != null) properties.put("chapter_code", chapterCode)
        if (exchangeType != null) properties.put("exchange_type", exchangeType)
        sensorsApi?.track("open_reward", properties)
    }

    fun trackMessageItemClick(messageId: String, messageType: String, bookId: String?, hasImage: Boolean, isFold: Boolean) {
        val properties = JSONObject()
        properties.put("msg_id", messageId)
        properties.put("type", messageType)
        if (bookId != null) properties.put("book_id", bookId)
        properties.put("has_image", hasImage)
        properties.put("is_fold", isFold)
        sensorsApi?.track("message_item_click", properties)
    }

    fun trackLibrarySort(type: String) {
        val properties = JSONObject()
        properties.put("sort_type", type)
        sensorsApi?.track("library_sort", properties)
    }

    /**
     * Sends ids as numbers with source fixed at 2. trackReaderRecommendClick, by contrast, sends
     * ids as strings with a caller-supplied source.
     */
    fun trackStopReadRecommendView(bookId: Int, chapterCode: Int, recommendBookId: Int) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("chapter_code", chapterCode)
        properties.put("recommend_book_id", recommendBookId)
        properties.put("source", 2)
        sensorsApi?.track("stop_read_recommend_view", properties)
    }

    /**
     * The last parameter, book_id, fills recommend_book_id, while bookId fills book_id. Both are
     * converted to strings before sending.
     */
    fun trackReaderRecommendClick(bookId: Int, chapterCode: Int, source: Int, book_id: Int) {
        val properties = JSONObject()
        properties.put("book_id", bookId.toString())
        properties.put("chapter_code", chapterCode)
        properties.put("recommend_book_id", book_id.toString())
        properties.put("source", source)
        sensorsApi?.track("stop_read_recommend_click", properties)
    }

    fun trackAdTrigger(position: String) {
        val properties = JSONObject()
        properties.put("position", position)
        sensorsApi?.track("ad_trigger", properties)
    }

    /**
     * popup_click and popup_show below send identical property sets; only the event name differs.
     */
    fun trackPopupClick(popupId: String, popupType: String, popupPosition: String, eventId: String, groupId: String, section: String) {
        val params = JSONObject()
        params.put("popup_id", popupId)
        params.put("popup_type", popupType)
        params.put("popup_position", popupPosition)
        params.put("event_id", eventId)
        params.put("group_id", groupId)
        params.put("section", section)
        sensorsApi?.track("popup_click", params)
    }

    fun trackPopupShow(popupId: String, popupType: String, popupPosition: String, eventId: String, groupId: String, section: String) {
        val params = JSONObject()
        params.put("popup_id", popupId)
        params.put("popup_type", popupType)
        params.put("popup_position", popupPosition)
        params.put("event_id", eventId)
        params.put("group_id", groupId)
        params.put("section", section)
        sensorsApi?.track("popup_show", params)
    }

    fun trackBannerClick(bannerId: String, bannerPosition: String, eventId: String, groupId: String, section: String) {
        val params = JSONObject()
        // banner_type is always the string "2" for this event and is not taken from the caller.
        params.put("banner_type", "2")
        params.put("banner_id", bannerId)
        params.put("banner_position", bannerPosition)
        params.put("event_id", eventId)
        params.put("group_id", groupId)
        params.put("section", section)
        sensorsApi?.track("banner_click", params)
    }

    fun checkShareParams(shareType: String, shareTarget: String) {
        // 预留校验
    }

    /**
     * chapter_id and paragraph_id are skipped when null. A null page also leaves the page key out,
     * because put removes a key given a null value.
     */
    fun trackViewReplyComments(replyCommentId: String, bookId: String, paragraphId: Int?, chapterId: String?, page: String?) {
        val params = JSONObject()
        params.put("reply_comment_id", replyCommentId)
        params.put("book_id", bookId)
        chapterId?.let { params.put("chapter_id", it) }
        paragraphId?.let { params.put("paragraph_id", it) }
        params.put("page", page)
        sensorsApi?.track("view_reply_comments", params)
    }

    fun trackPostComment(
        commentId: String,
        commentType: String,
        bookId: String,
        score: Double?,
        chapterId: String?,
        chapterCode: Int?,
        page: String?
    ) {
        val params = JSONObject()
        params.put("comment_id", commentId)
        params.put("comment_type", commentType)
        params.put("book_id", bookId)
        // The score goes out under the key book_score2. As with read_start, this event always
        // marks $is_first_time true.
        score?.let { params.put("book_score2", it) }
        chapterId?.let { params.put("chapter_id", it) }
        chapterCode?.let { params.put("chapter_code", it) }
        page?.let { params.put("page", it) }
        params.put("\$is_first_time", true)
        sensorsApi?.track("post_comment", params)
    }
}
