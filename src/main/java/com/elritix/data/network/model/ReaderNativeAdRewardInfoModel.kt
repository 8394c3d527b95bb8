package com.elritix.data.network.model

/**
 * The reader native ad reward info data the API returns; callers read none of its fields yet.
 */
class ReaderNativeAdRewardInfoModel
