/*
 * Holds one dialog banner's link, title and image address, all as text.
 */
package app.model

data class DialogRecommendBanner(
    /**
     * url
     */
    val url: String,
    /**
     * 标题
     */
    val title: String,
    /**
     * 图片url
     */
    val imageUrl: String
)
