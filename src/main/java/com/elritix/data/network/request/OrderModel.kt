package com.elritix.data.network.request

/**
 * The order request body the API sends; no caller builds one yet.
 */
class OrderModel
