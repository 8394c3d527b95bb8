package com.elritix.data.bookset.network.model

/**
 * Other book sets recommended with a book.
 */
class BookSetRecommendModel
