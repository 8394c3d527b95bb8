package app.model

/**
 * item holds untyped elements, so callers cast each entry before use.
 */
data class NewGenreGroup(
    /**
     * 类别列表
     */
    val item: ArrayList<NewGenreItem>,
    /**
     * 类别标题
     */
    val title: String
)
