package com.elritix.data.network.request

/**
 * The save personalized tag request body the API sends; no caller builds one yet.
 */
class SavePersonalizedTagModel
