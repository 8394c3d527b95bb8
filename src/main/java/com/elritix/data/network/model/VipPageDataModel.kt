package com.elritix.data.network.model

/**
 * The vip page data data the API returns; callers read none of its fields yet.
 */
class VipPageDataModel
