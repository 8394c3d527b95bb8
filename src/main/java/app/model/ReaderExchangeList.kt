package app.model

/**
 * Both nested data objects are required and non-null here.
 */
data class ReaderExchangeList(
    val balance: Int,
    val consumeData: ConsumeData,
    val adFreeData: AdFreeExchangeData
) {
    /** The book's ad-free offer, under the name the reader's exchange capture reads it by. */
    val content: AdFreeExchangeData get() = adFreeData
}
