/*
 * Pairs a name with an untyped event list, and equality compares both fields.
 */
package app.model

data class DialogEventList(
    val name: String,
    val eventList: ArrayList<*>
)
