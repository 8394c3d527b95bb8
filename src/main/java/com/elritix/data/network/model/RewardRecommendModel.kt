package com.elritix.data.network.model

/**
 * The reward recommend data the API returns; callers read none of its fields yet.
 */
class RewardRecommendModel
