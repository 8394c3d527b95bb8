package com.elritix.data.network.model

/**
 * The payment channels data the API returns; callers read none of its fields yet.
 */
class PaymentChannelsModel
