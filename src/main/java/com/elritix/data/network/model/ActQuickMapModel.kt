package com.elritix.data.network.model

/**
 * The act quick map data the API returns; callers read none of its fields yet.
 */
class ActQuickMapModel
