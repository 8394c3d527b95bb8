package com.elritix.data.network.model

/**
 * The top ranking data the API returns; callers read none of its fields yet.
 */
class TopRankingModel
