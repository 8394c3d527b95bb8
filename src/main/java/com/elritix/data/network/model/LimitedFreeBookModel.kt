package com.elritix.data.network.model

/**
 * The limited free book data the API returns; callers read none of its fields yet.
 */
class LimitedFreeBookModel
