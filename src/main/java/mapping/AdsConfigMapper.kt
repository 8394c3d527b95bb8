/*
 * Turns the server's ad settings into the ad manager's types in one pass: apply copies each
 * placement with its mixed ads, builds the pool from its three tiers plus the shared config
 * interval, and returns both together as a pair.
 */
package mapping

import ad.pool.AdConfig
import ad.pool.AdLoadRule
import ad.pool.AdPoolConfig
import ad.pool.MixAdConfig
import ad.pool.PoolCommonConfig
import ad.pool.PoolConfig
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.network.model.MixAdModel
import io.reactivex.functions.Function

/**
 * The server's ad placements as the ad manager holds them ([kind] 4): the placements by page
 * (AdConfig with their MixAdConfig ads) and the pool's tiers (PoolConfig), levels 90, 60 and 30.
 */
class AdsConfigMapper(private val kind: Int) : Function<AdsConfigsModel, Pair<List<AdConfig>, AdPoolConfig?>> {

    override fun apply(model: AdsConfigsModel): Pair<List<AdConfig>, AdPoolConfig?> {
        // Placements keep the server's order, and each starts with a new default AdLoadRule, since
        // the model supplies none.
        val configs = model.list.map {
            AdConfig(
                it.id, it.platform, it.page, it.pageTitle, it.desc, it.reward, it.showNum, it.interval,
                it.lastShowTime, it.totalNum, it.versionId, it.pageId, it.state, it.timer, it.type,
                it.showBookNum, it.bookId, it.dedicatedPremium, it.advertisType, it.nextAdIntervalTime,
                it.loopUnit, it.loopNum, it.timeReward, it.ids, it.ruleId, AdLoadRule(),
                it.mixAdIdList.map { ad -> MixAdConfig(ad.page, ad.platform, ad.adType, ad.adId, ad.poolLevel, ad.weight) },
            )
        }
        // A missing pool gives null as the pair's second half, while the placements are still
        // returned.
        val pool = model.pool?.let {
            AdPoolConfig(
                it.high.map { ad -> tier(ad, 90) },
                it.middle.map { ad -> tier(ad, 60) },
                it.low.map { ad -> tier(ad, 30) },
                PoolCommonConfig(it.common.configInterval),
            )
        }
        return configs to pool
    }

    /**
     * The level comes from the tier the ad was listed under, so an ad in high always gets 90; the
     * model's own poolLevel is not read here.
     */
    private fun tier(ad: MixAdModel, level: Int) = PoolConfig(ad.adType, ad.adId, ad.platform, ad.weight, level)
}
