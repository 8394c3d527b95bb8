package com.elritix.data.network.model

/**
 * The share content data the API returns; callers read none of its fields yet.
 */
class ShareContentModel
