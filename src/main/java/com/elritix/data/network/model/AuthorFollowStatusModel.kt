package com.elritix.data.network.model

/**
 * The author follow status data the API returns; callers read none of its fields yet.
 */
class AuthorFollowStatusModel
