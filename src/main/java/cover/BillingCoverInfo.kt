package cover

/** The cover page's data, under the name the cover page provider gives it. */
typealias BillingCoverInfo = extradata.BookDetailHeaderDataHolder
