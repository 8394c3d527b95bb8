/*
 * Wraps an untyped account list; the second constructor copies any List into an ArrayList.
 */
package app.model

data class BindAccount(
    val accounts:ArrayList<*>
) {
    constructor(accounts: List<*>) : this(ArrayList(accounts))
}
