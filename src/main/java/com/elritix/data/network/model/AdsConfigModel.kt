package com.elritix.data.network.model

/**
 * The ads config data the API returns; callers read none of its fields yet.
 */
class AdsConfigModel
