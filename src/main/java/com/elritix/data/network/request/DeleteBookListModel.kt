package com.elritix.data.network.request

/**
 * The delete book list request body the API sends; no caller builds one yet.
 */
class DeleteBookListModel
