/*
 * Supplies the ad managers and shared values by a type code: invoke builds AdConfigCoordinator (0)
 * or AdConsumeManager (1), sends an ad-initialization analytics event (2), or returns
 * AdDispatcher's current pendingQueue (3), pending config (4), adConfig (5), the constant 1 (6) or
 * adsRepository (any other code). Because suppliers are passed to the managers instead of values,
 * each read happens at call time and sees later changes made by start; the repository branch
 * throws until start has assigned it.
 */
package group.mix.ad.manager

import ad.tracking.AdEventTracker
import androidx.media3.exoplayer.emptyJsonObject
import app.ads.model.AdNetworkConfig
import com.xm.analytics.SensorsAnalytics
import java.util.UUID

class ManagerSupplier(private val type: Int) : () -> Any? {
    /**
     * Any config gives a type-2 supplier.
     */
    constructor(config: AdNetworkConfig) : this(2)

    override fun invoke(): Any? {
        return when (type) {
            0 -> AdConfigCoordinator(
                { ManagerSupplier(7).invoke() as group.deny.ad.core.AdsRepository }, ConfigCoordinatorFactory2(AdDispatcher),
                { page -> AdSwitchFunction(9).invoke(page) }, ConfigSelector(), ConfigCoordinatorFactory5(
                    AdDispatcher,
                )
            )

            1 -> AdConsumeManager(
                AdDispatcher.chapterPageIds, ManagerSupplier(3), AdSwitchFunction(10), AdSwitchFunction(11), AdSwitchFunction(
                    12), ManagerSupplier(4),
                ManagerSupplier(5), ManagerSupplier(6)
            )

            2 -> {
                if (AdEventTracker.tracker != null) {
                    val params = emptyJsonObject("200", "resultCode", "max", "mediation")
                    params.put("ad_uuid", UUID.randomUUID().toString())
                    params.put("ad_result_code", "200")
                    params.put("ad_mediation", "max")
                    val sensorsAdInitializationParams = params
                    val api = SensorsAnalytics.sensorsApi
                    api?.track("sk_ad_initialization", sensorsAdInitializationParams)
                }
                // Type 2 returns Unit, not null.
                Unit
            }

            3 -> AdDispatcher.pendingQueue
            4 -> AdDispatcher.getConfigState().pendingConfig
            5 -> AdDispatcher.adConfig
            6 -> 1
            else -> AdDispatcher.adsRepository
        }
    }
}
