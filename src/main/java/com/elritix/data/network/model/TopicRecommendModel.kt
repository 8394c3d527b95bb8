package com.elritix.data.network.model

/**
 * The topic recommend data the API returns; callers read none of its fields yet.
 */
class TopicRecommendModel
