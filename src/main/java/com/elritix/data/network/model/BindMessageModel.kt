package com.elritix.data.network.model

/**
 * The bind message data the API returns; callers read none of its fields yet.
 */
class BindMessageModel
