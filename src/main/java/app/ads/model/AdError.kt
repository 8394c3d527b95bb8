/*
 * Records an ad failure's code, message, platform, ad, request time and cause.
 */
package app.ads.model

data class AdError(
    val code: Int,
    val message: String,
    val platform: Int,
    val adType: String,
    val adId: String,
    val requestTime: Long,
    val raw: Any? = null     // 可选：保存原始底层错误对象
)
