/*
 * Turns ad SDK callback data into AdEvent records and reports them as analytics events. Each
 * buildEvent overload renames its listener's arguments and passes them to the first overload,
 * which fills in defaults, the uuid and the success or error fields. The track methods then
 * flatten an event into a JSONObject and send it to SensorsAnalytics under one sk_ad_ name for
 * each kind of record. trackAdRevenue also reports the revenue to Adjust. Every track method
 * checks the shared tracker field first, so that field must be set before anything is sent, and
 * null events are dropped.
 */
package ad.tracking

import app.ads.model.AdEvent

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.facebook.appevents.i_2
import com.xm.analytics.SensorsAnalytics

import java.util.UUID

import org.json.JSONObject

import tracker.TrackerClient

object AdEventTracker {
    /**
     * Works only as a switch: each track method does nothing while this is null, and nothing here
     * calls the client itself.
     */
    var tracker: TrackerClient? = null

    /**
     * The base builder that every other overload calls. On success the result code is "200" and
     * the message is empty; on failure both come from the error arguments. mediationType 0 gives
     * "admob", and any other value, such as 1 or 2, gives "max". A null adUuid becomes a fresh
     * random UUID, so records built separately never share one. Null source and sourceId become
     * "", and adPageType simply repeats adType.
     */
    fun buildEvent(page: String, id: String, adType: String, price: Double = 0.0, success: Boolean, errorCode: String = "", errorMsg: String = "", time: Long = 0, currency: String = "USD", precisionType: Int = -1, adUuid: String? = null, sourceId: String? = null, source: String? = null, mediationType: Int): AdEvent {
        // When i_2.z(page) holds, the event is filed under "RewardsPopup" instead of the given
        // page.
        val p = if (i_2.z(page)) "RewardsPopup" else page
        return AdEvent(
            adUuid = adUuid ?: UUID.randomUUID().toString(),
            page = p,
            adId = id,
            adType = adType,
            adPageType = adType,
            resultCode = if (success) "200" else errorCode,
            mediation = if (mediationType == 0) "admob" else "max",
            message = if (success) "" else errorMsg,
            price = price,
            source = source ?: "",
            sourceId = sourceId ?: "",
            adTime = time,
            currency = currency,
            precisionType = precisionType
        )
    }
    /*
     * The ad listeners build the same event under the names of their own SDK's callbacks: the
     * placement, the unit id, the format, the revenue, whether it loaded, the error, the request
     * time, the creative, and the network that served it (its name and id) go to the fields above.
     * A platform, mediation type or ad source of 1 is a MAX ad; otherwise an AdMob one.
     */
    fun buildEvent(trackingId: String, unitId: String, adType: String, value: Double = 0.0, isSuccess: Boolean,
                   errorCode: String = "", errorMessage: String? = "", requestTimeMs: Long = 0,
                   creativeId: String? = null, networkName: String? = null, platform: Int = 0): AdEvent =
        buildEvent(trackingId, unitId, adType, value, isSuccess, errorCode, errorMessage.orEmpty(), requestTimeMs,
            source = networkName, sourceId = creativeId, mediationType = platform)

    /**
     * Does the same mapping as the overload above but takes the loaded flag before the revenue, so
     * a call with a Boolean fourth argument resolves here. A null error message becomes "".
     */
    fun buildEvent(page: String, adId: String, adType: String, isLoaded: Boolean, revenue: Double = 0.0,
                   responseError: String = "", responseErrorMessage: String? = "", requestTime: Long = 0,
                   creativeId: String? = null, network: String? = null, platform: Int = 0): AdEvent =
        buildEvent(page, adId, adType, revenue, isLoaded, responseError, responseErrorMessage.orEmpty(), requestTime,
            source = network, sourceId = creativeId, mediationType = platform)

    /**
     * dspId is preferred over creativeId for sourceId. For example, dspId null and creativeId "c1"
     * give sourceId "c1". No request time is passed, so adTime stays 0 and trackAdResponse would
     * send ad_time 0.
     */
    fun buildEvent(page: String, id: String, adType: String, price: Double, success: Boolean, errorCode: String = "",
                   errorMsg: String? = "", creativeId: String? = null, dspId: String? = null, dspName: String? = null,
                   adSource: Int = 0): AdEvent =
        buildEvent(page, id, adType, price, success, errorCode, errorMsg.orEmpty(),
            source = dspName, sourceId = dspId ?: creativeId, mediationType = adSource)

    /**
     * Mediation is fixed at 0, so these events always read "admob". isHighPriceAd fills the
     * success slot, so it decides between "200" and errorCode. A non-null responseId becomes the
     * event uuid, letting records built from one response share it; null falls back to a random
     * uuid.
     */
    fun buildEvent(placementName: String, adUnitId: String, adType: String, adCpm: Double, isHighPriceAd: Boolean,
                   errorCode: String = "", errorMessage: String? = "", responseId: String? = null,
                   adSourceId: String? = null, adSourceName: String? = null): AdEvent =
        buildEvent(placementName, adUnitId, adType, adCpm, isHighPriceAd, errorCode, errorMessage.orEmpty(),
            adUuid = responseId, source = adSourceName, sourceId = adSourceId, mediationType = 0)

    /**
     * adTypeId is preferred over adId for sourceId. Currency and precisionType pass through here,
     * but only trackAdRevenue sends them. Because no error arguments are passed, a failed event
     * gets an empty result code and message.
     */
    fun buildEvent(page: String, id: String, adType: String, price: Double, success: Boolean, currency: String = "USD",
                   precisionType: Int = -1, adId: String?, networkName: String?, adTypeId: String?,
                   mediationType: Int): AdEvent =
        buildEvent(page, id, adType, price, success, currency = currency, precisionType = precisionType,
            source = networkName, sourceId = adTypeId ?: adId, mediationType = mediationType)

    /** The listeners' names for the click, show, close and reward records. */
    fun trackClick(event: AdEvent?) = trackAdClick(event)
    fun trackShow(event: AdEvent?) = trackAdImpression(event)
    /**
     * Show and impression both produce the sk_ad_impression record; nothing here sends a separate
     * show record.
     */
    fun trackImpression(event: AdEvent?) = trackAdImpression(event)
    fun trackClose(event: AdEvent?) = trackAdClose(event)
    fun trackReward(event: AdEvent?) = trackAdReward(event)

    /** An inventory record under the dispatcher's names: [source] 12 is the ad manager; [adType] the page. */
    fun trackInventory(source: Int, adType: String, result: String) = trackInventory(adType, result)

    /** The same record, under the name the reader's native-ad page sends it by. */
    fun track(source: Int, adType: String, result: String) = trackInventory(source, adType, result)

    /**
     * Each call gets its own random uuid, so an inventory record is never linked to an AdEvent.
     * The message is always empty, and the record is sent only when both tracker and
     * SensorsAnalytics.sensorsApi are non-null.
     */
    fun trackInventory(page: String, resultCode: String, adType: String? = null) {
        tracker?.also {
            val p = if (i_2.z(page)) "RewardsPopup" else page
            // When adType is null, the type is derived from the page as passed in, not from the
            // "RewardsPopup" substitute.
            val t = adType ?: i_2.q(page)
            val json = JSONObject()
            json.put("ad_uuid", UUID.randomUUID().toString())
            json.put("ad_position", p)
            json.put("ad_type", t)
            json.put("ad_result_code", resultCode)
            json.put("ad_message", "")
            SensorsAnalytics.sensorsApi?.track("sk_ad_inventory", json)
        }
    }
    /**
     * Sends the same eleven fields as impression, click and reward, differing only in the event
     * name; currency, precision type and ad time are left out.
     */
    fun trackAdClose(event: AdEvent?) {
        event ?: return
        tracker?.also {
            val json = JSONObject()
            json.put("ad_uuid", event.adUuid)
            json.put("ad_position", event.page)
            json.put("ad_placement_id", event.adId)
            json.put("ad_type", event.adType)
            json.put("ad_from_type", event.adPageType)
            json.put("ad_result_code", event.resultCode)
            json.put("ad_mediation", event.mediation)
            json.put("ad_message", event.message)
            json.put("ad_price", event.price)
            json.put("ad_source", event.source)
            json.put("ad_source_id", event.sourceId)
            SensorsAnalytics.sensorsApi?.track("sk_ad_close", json)
        }
    }

    fun trackAdRevenue(event: AdEvent?) {
        event ?: return
        tracker?.also {
            // The Adjust source is "admob_sdk" only when mediation is exactly "admob"; otherwise
            // it is "applovin_max_sdk". For example, a price of 2_500_000 in USD reaches Adjust as
            // 2.5 USD, while the Sensors record below keeps the raw 2500000.
            val revenue = AdjustAdRevenue(
                if (event.mediation == "admob")
                    "admob_sdk" else "applovin_max_sdk"
            ).apply {
                // price is reported in micros
                setRevenue(event.price / 1_000_000.0, event.currency)
                // An event built without a source passes an empty network name here.
                setAdRevenueNetwork(event.source)
                setAdRevenueUnit(event.adId)
                setAdRevenuePlacement(event.page)
            }
            // Adjust is called before the Sensors record and does not depend on sensorsApi, so the
            // revenue still reaches Adjust when that API is null.
            Adjust.trackAdRevenue(revenue)
            val json = JSONObject()
            json.put("ad_uuid", event.adUuid)
            json.put("ad_position", event.page)
            json.put("ad_placement_id", event.adId)
            json.put("ad_type", event.adType)
            json.put("ad_from_type", event.adPageType)
            json.put("ad_result_code", event.resultCode)
            json.put("ad_mediation", event.mediation)
            json.put("ad_message", event.message)
            json.put("ad_price", event.price)
            json.put("ad_source", event.source)
            json.put("ad_source_id", event.sourceId)
            // Revenue is the only record that carries currency and precision type.
            json.put("ad_currency", event.currency)
            json.put("ad_precisionType", event.precisionType)
            SensorsAnalytics.sensorsApi?.track("sk_ad_revenue", json)
        }
    }

    fun trackAdImpression(event: AdEvent?) {
        event ?: return
        tracker?.also {
            val json = JSONObject()
            json.put("ad_uuid", event.adUuid)
            json.put("ad_position", event.page)
            json.put("ad_placement_id", event.adId)
            json.put("ad_type", event.adType)
            json.put("ad_from_type", event.adPageType)
            json.put("ad_result_code", event.resultCode)
            json.put("ad_mediation", event.mediation)
            json.put("ad_message", event.message)
            json.put("ad_price", event.price)
            json.put("ad_source", event.source)
            json.put("ad_source_id", event.sourceId)
            SensorsAnalytics.sensorsApi?.track("sk_ad_impression", json)
        }
    }

    fun trackAdClick(event: AdEvent?) {
        event ?: return
        tracker?.also {
            val json = JSONObject()
            json.put("ad_uuid", event.adUuid)
            json.put("ad_position", event.page)
            json.put("ad_placement_id", event.adId)
            json.put("ad_type", event.adType)
            json.put("ad_from_type", event.adPageType)
            json.put("ad_result_code", event.resultCode)
            json.put("ad_mediation", event.mediation)
            json.put("ad_message", event.message)
            json.put("ad_price", event.price)
            json.put("ad_source", event.source)
            json.put("ad_source_id", event.sourceId)
            SensorsAnalytics.sensorsApi?.track("sk_ad_click", json)
        }
    }

    /**
     * This is the only record that carries ad_time. It leaves out price and ad_from_type, so a
     * revenue value on the event does not appear here.
     */
    fun trackAdResponse(event: AdEvent?) {
        event ?: return
        tracker?.also {
            val json = JSONObject()
            json.put("ad_uuid", event.adUuid)
            json.put("ad_position", event.page)
            json.put("ad_placement_id", event.adId)
            json.put("ad_type", event.adType)
            json.put("ad_result_code", event.resultCode)
            json.put("ad_mediation", event.mediation)
            json.put("ad_message", event.message)
            json.put("ad_time", event.adTime)
            json.put("ad_source", event.source)
            json.put("ad_source_id", event.sourceId)
            SensorsAnalytics.sensorsApi?.track("sk_ad_response", json)
        }
    }

    /**
     * A null event or a null tracker means the reward goes unrecorded, with no error raised.
     */
    fun trackAdReward(event: AdEvent?) {
        event ?: return
        tracker?.also {
            val json = JSONObject()
            json.put("ad_uuid", event.adUuid)
            json.put("ad_position", event.page)
            json.put("ad_placement_id", event.adId)
            json.put("ad_type", event.adType)
            json.put("ad_from_type", event.adPageType)
            json.put("ad_result_code", event.resultCode)
            json.put("ad_mediation", event.mediation)
            json.put("ad_message", event.message)
            json.put("ad_price", event.price)
            json.put("ad_source", event.source)
            json.put("ad_source_id", event.sourceId)
            SensorsAnalytics.sensorsApi?.track("sk_ad_reward", json)
        }
    }
}
