/*
 * Holds a title and an untyped list of entries.
 */
package app.model

data class UpdateBookList (
    val title: String,
    val list: ArrayList<*>
) {
    /**
     * Copies the given List into a new ArrayList and keeps the title first.
     */
    constructor(title: String, list: List<*>) : this(title, ArrayList(list))
}
