package com.elritix.data.network.model

/**
 * The ad placements the server sends (ads.list_new, ads.unlogin_list_new): [list] each page's
 * placement with its ads, [pool] the shared ad pool's tiers.
 */
data class AdsConfigsModel(
    val list: List<AdPlacementModel> = emptyList(),
    val pool: AdPoolModel? = null,
)

/** One page's ad placement as the server sends it. */
data class AdPlacementModel(
    val id: String = "",
    val platform: String = "",
    val page: String = "",
    val pageTitle: String = "",
    val desc: String = "",
    val reward: Int = 0,
    val showNum: Int = 0,
    val interval: Int = 0,
    val lastShowTime: Long = 0L,
    val totalNum: Int = 0,
    val versionId: Int = 0,
    val pageId: Int = 0,
    val state: Int = 0,
    val timer: Long = 0L,
    val type: Int = 0,
    val showBookNum: Int = 0,
    val bookId: Int = 0,
    val dedicatedPremium: Int = 0,
    val advertisType: Int = 0,
    val nextAdIntervalTime: Int = 0,
    val loopUnit: String = "",
    val loopNum: Int = 0,
    val timeReward: Int = 0,
    val ids: List<Int> = emptyList(),
    val ruleId: Int = 0,
    val mixAdIdList: List<MixAdModel> = emptyList(),
)

/** One ad of a placement or of a pool tier: its network (0 AdMob, 1 MAX), type, unit id, level and weight. */
data class MixAdModel(
    val page: String = "",
    val platform: Int = 0,
    val adType: String = "",
    val adId: String = "",
    val poolLevel: Int = 10,
    val weight: Int = 0,
)

/** The shared ad pool's tiers and its refresh interval (seconds). */
data class AdPoolModel(
    val high: List<MixAdModel> = emptyList(),
    val middle: List<MixAdModel> = emptyList(),
    val low: List<MixAdModel> = emptyList(),
    val common: AdPoolCommonModel = AdPoolCommonModel(),
)

data class AdPoolCommonModel(val configInterval: Int = 0)
