/*
 * Carries an ad error's code, texts, page, enabled flag and priority.
 */
package ad.pool

class AdError2(
    val code: Int,
    val desc: String,
    val msg: String,
    val page: String,
    val enabled: Boolean,
    val priority: Int,
)
