package com.elritix.data.network.model

/**
 * The home for you book data the API returns; callers read none of its fields yet.
 */
class HomeForYouBookModel
