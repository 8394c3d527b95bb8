/*
 * Describes one ad entry in a mixed placement or pool tier; two secondary constructors either fill
 * in defaults or take the primary one's fields in another order.
 */
package ad.pool

data class MixAdConfig(
        val page: String,
        val platform: Int,
        val adType: String,
        val adId: String,
        val poolLevel: Int,
        val weight: Int
) {
    /**
     * Short form for a plain page entry: adType becomes empty, poolLevel 10 and weight 0, so
     * MixAdConfig("home", 1, "x") equals MixAdConfig("home", 1, "", "x", 10, 0).
     */
    constructor(page: String, platform: Int, adId: String) : this(page, platform, "", adId, 10, 0)

    /** A pool tier's entry: [page] is the tier's label (pool_high, pool_middle, pool_bottom). */
    constructor(platform: Int, poolLevel: Int, page: String, adType: String, adId: String, weight: Int) :
            this(page, platform, adType, adId, poolLevel, weight)

    override fun toString(): String {
        val platformText = org.spongycastle.i18n.a.y(platform)
        val poolLevelText = com.bumptech.glide.c.X(poolLevel)
        return "MixAdConfig(page=" + page + ", platform=" + platformText + ", adType=" + adType +
                ", adId=" + adId + ", poolLevel=" + poolLevelText + ", weight=" + weight + ")"
    }
}
