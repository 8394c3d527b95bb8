package app.model

/**
 * 推荐详情
 */
data class ExitReaderRecommend(
    var list: ArrayList<ExitReaderRecommendBook> = ArrayList()
)
