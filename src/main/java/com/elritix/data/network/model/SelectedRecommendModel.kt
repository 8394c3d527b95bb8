package com.elritix.data.network.model

/**
 * The selected recommend data the API returns; callers read none of its fields yet.
 */
class SelectedRecommendModel
