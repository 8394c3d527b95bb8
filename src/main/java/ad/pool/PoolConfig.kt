/*
 * Holds one pooled ad unit's type, id, network, weight and level; toString passes network and
 * level through external helpers.
 */
package ad.pool

data class PoolConfig(
    val adType: String,
    val adId: String,
    val adNetwork: Int,
    val weight: Int,
    val poolLevel: Int,
) {
    override fun toString(): String =
        "PoolConfig(adType=$adType, adId=$adId, adNetwork=${org.spongycastle.i18n.a.y(adNetwork)}, weight=$weight, poolLevel=${com.bumptech.glide.c.X(poolLevel)})"
}
