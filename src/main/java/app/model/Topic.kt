/*
 * Holds six string fields: id, name, desc, link, image and popPosition.
 */
package app.model

data class Topic (
    val id: String,
    val name: String,
    val desc: String,
    val link: String,
    val image: String,
    val popPosition: String
)
