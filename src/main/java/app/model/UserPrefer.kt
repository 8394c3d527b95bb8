/*
 * Holds one preference option as a numeric id and a name.
 */
package app.model

data class UserPrefer(
    val id:Int,
    val name : String
) {

}
