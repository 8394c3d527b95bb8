package com.elritix.data.network.request

/**
 * The auth email request body the API sends; no caller builds one yet.
 */
class AuthEmailModel
