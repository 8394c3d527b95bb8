package com.elritix.data.network.model

/**
 * The reward detail data the API returns; callers read none of its fields yet.
 */
class RewardDetailModel
