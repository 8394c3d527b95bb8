package com.elritix.data.network.model

/**
 * The book list id data the API returns; callers read none of its fields yet.
 */
class BookListIdModel
