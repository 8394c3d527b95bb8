package app.model

/**
 * 推荐详情
 */
data class ExitReaderRecommend(
    var list: List<ExitReaderRecommendBook> = ArrayList()
)
