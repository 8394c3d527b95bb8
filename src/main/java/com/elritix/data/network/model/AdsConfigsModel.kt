package com.elritix.data.network.model

/**
 * The ads configs data the API returns; callers read none of its fields yet.
 */
class AdsConfigsModel
