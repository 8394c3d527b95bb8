package com.elritix.data.network.model

/**
 * The wechat pay data the API returns; callers read none of its fields yet.
 */
class WechatPayModel
