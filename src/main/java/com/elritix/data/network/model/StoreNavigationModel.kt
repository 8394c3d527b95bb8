package com.elritix.data.network.model

/**
 * The store navigation data the API returns; callers read none of its fields yet.
 */
class StoreNavigationModel
