package com.elritix.data.network.model

/**
 * The book free info data the API returns; callers read none of its fields yet.
 */
class BookFreeInfoModel
