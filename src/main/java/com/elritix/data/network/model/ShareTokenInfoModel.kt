package com.elritix.data.network.model

/**
 * The share token info data the API returns; callers read none of its fields yet.
 */
class ShareTokenInfoModel
