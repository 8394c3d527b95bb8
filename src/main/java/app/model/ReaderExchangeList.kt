package app.model

/**
 * Both nested data objects are required and non-null here.
 */
data class ReaderExchangeList(
    val balance: Int,
    val consumeData: ConsumeData,
    val adFreeData: AdFreeExchangeData
)
