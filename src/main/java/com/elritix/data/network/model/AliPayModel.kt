package com.elritix.data.network.model

/**
 * The ali pay data the API returns; callers read none of its fields yet.
 */
class AliPayModel
