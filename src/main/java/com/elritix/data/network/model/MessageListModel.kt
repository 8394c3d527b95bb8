package com.elritix.data.network.model

/**
 * The message list data the API returns; callers read none of its fields yet.
 */
class MessageListModel
