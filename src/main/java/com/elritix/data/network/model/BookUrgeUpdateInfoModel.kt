package com.elritix.data.network.model

/**
 * The book urge update info data the API returns; callers read none of its fields yet.
 */
class BookUrgeUpdateInfoModel
