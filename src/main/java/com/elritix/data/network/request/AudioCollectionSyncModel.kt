package com.elritix.data.network.request

/**
 * The audio collection sync request body the API sends; no caller builds one yet.
 */
class AudioCollectionSyncModel
