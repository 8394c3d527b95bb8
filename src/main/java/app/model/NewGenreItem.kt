/*
 * Holds one genre entry: its id, image address, name and sort value.
 */
package app.model

data class NewGenreItem(
    /**
     * 书籍分类ID
     */
    val groupId: Int,
    /**
     * 图片地址
     */
    val groupImg: String,
    /**
     * 分类名称
     */
    val groupName: String,
    /**
     * 排序
     */
    val sort: Int
)
