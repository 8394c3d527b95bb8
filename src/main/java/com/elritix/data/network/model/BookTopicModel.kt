package com.elritix.data.network.model

/**
 * The book topic data the API returns; callers read none of its fields yet.
 */
class BookTopicModel
