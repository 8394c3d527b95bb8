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
) {
    /** The group's items under the name the genre mapper gives them. */
    constructor(items: List<NewGenreItem>, title: String) : this(ArrayList(items), title)
}
