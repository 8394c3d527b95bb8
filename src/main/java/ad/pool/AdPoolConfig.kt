package ad.pool

import java.util.ArrayList

/**
 * Mix-ad entries split into high, middle and low pools, plus shared settings.
 */
data class AdPoolConfig(
    val high: ArrayList<MixAdConfig>,
    val middle: ArrayList<MixAdConfig>,
    val low: ArrayList<MixAdConfig>,
    val common: PoolCommonConfig,
)
