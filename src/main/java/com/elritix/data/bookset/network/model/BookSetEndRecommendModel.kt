package com.elritix.data.bookset.network.model

/**
 * The book set recommended at the end of a book.
 */
class BookSetEndRecommendModel
