package com.elritix.data.bookset.network.model.request

/**
 * The books of a set to buy in one purchase.
 */
class BookSetPurchaseRequest
