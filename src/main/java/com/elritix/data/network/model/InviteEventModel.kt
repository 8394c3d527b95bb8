package com.elritix.data.network.model

/**
 * The invite event data the API returns; callers read none of its fields yet.
 */
class InviteEventModel
