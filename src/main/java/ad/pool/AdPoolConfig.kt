package ad.pool

/**
 * Mix-ad entries split into high, middle and low pools, plus shared settings.
 */
data class AdPoolConfig(
    val high: List<PoolConfig>,
    val middle: List<PoolConfig>,
    val low: List<PoolConfig>,
    val common: PoolCommonConfig,
) {
    /** The tiers under the names the consume manager reads. */
    val highAdIdList: List<PoolConfig> get() = high
    val middleAdIdList: List<PoolConfig> get() = middle
    val lowAdIdList: List<PoolConfig> get() = low
}
