package com.elritix.data.network.model

/**
 * The batch subscribe count data the API returns; callers read none of its fields yet.
 */
class BatchSubscribeCountModel
