package com.elritix.data.network.model

/**
 * The banner data the API returns; callers read none of its fields yet.
 */
class BannerModel
