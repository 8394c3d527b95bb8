package com.elritix.data.network.request

/**
 * The home for you request request body the API sends; no caller builds one yet.
 */
class HomeForYouRequestModel
