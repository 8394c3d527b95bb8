package com.elritix.data.network.model

/**
 * The recent collect data the API returns; callers read none of its fields yet.
 */
class RecentCollectModel
