/*
 * Groups share text, image, link and title as non-null strings.
 */
package app.model

data class ShareInfo(
    val content: String,
    val img: String,
    val link: String,
    val title: String
)
