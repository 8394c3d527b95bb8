package com.elritix.data.network.model

/**
 * The book topic list data the API returns; callers read none of its fields yet.
 */
class BookTopicListModel
