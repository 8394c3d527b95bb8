package com.elritix.data.network.model

/**
 * The followed authors data the API returns; callers read none of its fields yet.
 */
class FollowedAuthorsModel
