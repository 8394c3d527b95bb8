package com.elritix.data.network.model

/**
 * The book list detail data the API returns; callers read none of its fields yet.
 */
class BookListDetailModel
