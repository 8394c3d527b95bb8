package com.elritix.data.network.model

/**
 * The search book data the API returns; callers read none of its fields yet.
 */
class SearchBookModel
