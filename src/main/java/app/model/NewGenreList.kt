/*
 * Wraps genre groups; a value typed only as List is copied into a new ArrayList.
 */
package app.model

data class NewGenreList(
    val list: ArrayList<NewGenreGroup>
) {
    constructor(list: List<NewGenreGroup>) : this(ArrayList(list))
}
