package com.elritix.data.network.model

/**
 * The bind device data the API returns; callers read none of its fields yet.
 */
class BindDeviceModel
