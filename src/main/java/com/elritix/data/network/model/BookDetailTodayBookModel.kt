package com.elritix.data.network.model

/**
 * The book detail today book data the API returns; callers read none of its fields yet.
 */
class BookDetailTodayBookModel
