package app.ads.model

/**
 * price is a non-null Double here, unlike the bidding log types.
 */
data class AdEvent(
    val adUuid: String,
    val page: String,
    val adId: String,
    val adType: String,
    val adPageType: String,
    val resultCode: String,
    val mediation: String,
    val message: String,
    val price: Double,
    val source: String,
    val sourceId: String,
    val adTime: Long,
    val currency: String,
    val precisionType: Int,
    /** The show session (AdShowState) a click, close or reward was reported under. */
    val sessionId: String = ""
) {
    /**
     * The event for another placement, under the show callbacks' names; a failed show's code and
     * message go to resultCode and message.
     */
    fun copy(placementName: String, errorCode: String? = null, errorMessage: String? = null): AdEvent =
        copy(page = placementName, resultCode = errorCode ?: resultCode, message = errorMessage ?: message)
}
