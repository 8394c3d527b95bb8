package com.elritix.data.network.model

/**
 * The message data data the API returns; callers read none of its fields yet.
 */
class MessageDataModel
