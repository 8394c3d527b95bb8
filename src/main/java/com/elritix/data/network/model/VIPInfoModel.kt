package com.elritix.data.network.model

/**
 * The vip info data the API returns; callers read none of its fields yet.
 */
class VIPInfoModel
