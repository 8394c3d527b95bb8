package com.elritix.data.network.model

/**
 * The payment order data the API returns; callers read none of its fields yet.
 */
class PaymentOrderModel
