package app.model

/**
 * Renaming these snake_case properties breaks callers that use named constructor arguments.
 */
data class NewGenreItem(
    /**
     * 书籍分类ID
     */
    val group_id: Int,
    /**
     * 图片地址
     */
    val group_img: String,
    /**
     * 分类名称
     */
    val group_name: String,
    /**
     * 排序
     */
    val sort: Int
) {
    /** The fields under the names the genre screens read. */
    val groupId: Int get() = group_id
    val groupImg: String get() = group_img
    val groupName: String get() = group_name
}
