/*
 * Ranks ad sources by priority: high-priced pool first, then basic config, then low-priced pool.
 */
package group.mix.ad.manager

enum class ConsumeSource(val priority: Int, val desc: String) {
    POOL_HIGH(3, "广告池高价"),
    BASIC(2, "基础配置"),
    POOL_LOW(1, "广告池低价")
}
