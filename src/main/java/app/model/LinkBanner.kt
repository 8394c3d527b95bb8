/*
 * A banner's link URL, with its image and floating image.
 */
package app.model

data class LinkBanner(
    val url: String,
    val image: String,
    val floatImage: String
)
