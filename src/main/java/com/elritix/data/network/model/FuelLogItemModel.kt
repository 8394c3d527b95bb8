package com.elritix.data.network.model

/**
 * The fuel log item data the API returns; callers read none of its fields yet.
 */
class FuelLogItemModel
