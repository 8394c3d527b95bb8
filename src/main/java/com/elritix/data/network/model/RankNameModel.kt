package com.elritix.data.network.model

/**
 * The rank name data the API returns; callers read none of its fields yet.
 */
class RankNameModel
