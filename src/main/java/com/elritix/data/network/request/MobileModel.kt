package com.elritix.data.network.request

/**
 * The mobile request body the API sends; no caller builds one yet.
 */
class MobileModel
