package com.elritix.data.network.model

/**
 * The act all list data the API returns; callers read none of its fields yet.
 */
class ActAllListModel
