package com.elritix.data.network.model

/**
 * The reward item data the API returns; callers read none of its fields yet.
 */
class RewardItemModel
