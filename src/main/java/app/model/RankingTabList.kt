/*
 * Wraps an untyped ArrayList whose element type is never checked.
 */
package app.model

data class RankingTabList (
    val list: ArrayList<*>
) {
    /**
     * Copies any List into a new ArrayList for the primary constructor.
     */
    constructor(list: List<*>) : this(ArrayList(list))
}
