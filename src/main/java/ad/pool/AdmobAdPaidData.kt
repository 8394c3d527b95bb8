package ad.pool

/**
 * Admob广告付费数据
 */
data class AdmobAdPaidData(
    val page: String,
    val adUnitId: String,
    val price: Float,
)
