package com.elritix.data.network.request

/**
 * The auth mobile request body the API sends; no caller builds one yet.
 */
class AuthMobileModel
