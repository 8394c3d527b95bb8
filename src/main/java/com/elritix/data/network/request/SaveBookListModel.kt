package com.elritix.data.network.request

/**
 * The save book list request body the API sends; no caller builds one yet.
 */
class SaveBookListModel
