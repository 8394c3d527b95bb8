package com.elritix.data.network.model

/**
 * The user vip info detail data the API returns; callers read none of its fields yet.
 */
class UserVIPInfoDetailModel
