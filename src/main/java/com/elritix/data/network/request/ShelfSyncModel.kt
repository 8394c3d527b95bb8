package com.elritix.data.network.request

/**
 * The shelf sync request body the API sends; no caller builds one yet.
 */
class ShelfSyncModel
