/*
 * Reads the Google advertising id on the IO dispatcher and converts it into AdvertisingIdInfo.
 */
package group.deny.platform_google

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import group.deny.platform_api.AdvertisingIdInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getAdvertisingIdInfo(context: Context): AdvertisingIdInfo = withContext(Dispatchers.IO) {
    try {
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        // A null id becomes an empty string, so callers always get a non-null id.
        AdvertisingIdInfo(
            id = adInfo.id.orEmpty(),
            limitedTracking = adInfo.isLimitAdTrackingEnabled,
        )
    } catch (error: Exception) {
        error.message
        // Any exception gives an empty id with limitedTracking false, so the exception never
        // reaches the caller.
        AdvertisingIdInfo(id = "", limitedTracking = false)
    }
}
