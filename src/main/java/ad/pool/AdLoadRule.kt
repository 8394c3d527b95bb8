package ad.pool

/**
 * How a placement's ads are loaded, as the ad configuration carries it; nothing reads its
 * details, so it holds none.
 */
class AdLoadRule
