package com.elritix.data.network.model

/**
 * The cost book data the API returns; callers read none of its fields yet.
 */
class CostBookModel
