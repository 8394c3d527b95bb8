package com.elritix.data.network.model

/**
 * The ad reward data the API returns; callers read none of its fields yet.
 */
class AdRewardModel
