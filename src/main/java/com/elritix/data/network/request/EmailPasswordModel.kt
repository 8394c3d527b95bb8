package com.elritix.data.network.request

/**
 * The email password request body the API sends; no caller builds one yet.
 */
class EmailPasswordModel
