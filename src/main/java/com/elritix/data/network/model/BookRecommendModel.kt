package com.elritix.data.network.model

/**
 * The book recommend data the API returns; callers read none of its fields yet.
 */
class BookRecommendModel
