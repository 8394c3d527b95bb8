package com.elritix.data.network.model

/**
 * The vip privilege info data the API returns; callers read none of its fields yet.
 */
class VipPrivilegeInfoModel
