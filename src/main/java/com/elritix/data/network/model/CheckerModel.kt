package com.elritix.data.network.model

/**
 * The checker data the API returns; callers read none of its fields yet.
 */
class CheckerModel
