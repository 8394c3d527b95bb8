package com.elritix.data.network.request

/**
 * The request book list request body the API sends; no caller builds one yet.
 */
class RequestBookListModel
