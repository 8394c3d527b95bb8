package com.elritix.data.network.request

/**
 * The request my book list request body the API sends; no caller builds one yet.
 */
class RequestMyBookListModel
