package com.elritix.data.bookset.network.model

/**
 * What buying a book set would cost.
 */
class BookSetPurchaseInfoModel
