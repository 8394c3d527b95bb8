/*
 * Immutable store category entry; data class equality compares group id, name, cover and link.
 */
package app.model

data class StoreCategoryNew(
        val groupId: Int,
        val name: String,
        val cover: String,
        val appLink: String
)
