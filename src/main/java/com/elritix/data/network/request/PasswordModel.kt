package com.elritix.data.network.request

/**
 * The password request body the API sends; no caller builds one yet.
 */
class PasswordModel
