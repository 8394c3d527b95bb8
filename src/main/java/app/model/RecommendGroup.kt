/*
 * Holds one recommendation group whose data list is untyped and can be changed after creation.
 */
package app.model

data class RecommendGroup(
    /**
     * 分组名称
     */
    val name: String,
    /**
     * 分组数据
     */
    val data: ArrayList<Any>,
    /**
     * 分组类型
     */
    val type: Int,
    /**
     * 限时
     */
    val limitTime: Long,
    /**
     * 分组ID
     */
    val id: Int
) {
    /**
     * Prints as Recommend(...) rather than RecommendGroup(...), with the data list's own toString
     * in the middle.
     */
    override fun toString(): String {
        return "Recommend(name=$name, data=$data, type=$type, limitTime=$limitTime, id=$id)"
    }
}
