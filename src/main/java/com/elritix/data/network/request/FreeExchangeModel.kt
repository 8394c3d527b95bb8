package com.elritix.data.network.request

/**
 * The free exchange request body the API sends; no caller builds one yet.
 */
class FreeExchangeModel
