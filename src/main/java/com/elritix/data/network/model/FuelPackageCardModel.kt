package com.elritix.data.network.model

/**
 * The fuel package card data the API returns; callers read none of its fields yet.
 */
class FuelPackageCardModel
