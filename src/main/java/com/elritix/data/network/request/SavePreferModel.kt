package com.elritix.data.network.request

/**
 * The save prefer request body the API sends; no caller builds one yet.
 */
class SavePreferModel
