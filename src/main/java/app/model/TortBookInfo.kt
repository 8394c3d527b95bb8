/*
 * Holds four strings: title, intro, type and url.
 */
package app.model

data class TortBookInfo (
    val title: String,
    val intro: String,
    val type: String,
    val url: String
)
