package com.elritix.data.network.model

/**
 * The ads reward data the API returns; callers read none of its fields yet.
 */
class AdsRewardModel
