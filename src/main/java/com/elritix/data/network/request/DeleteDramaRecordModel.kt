package com.elritix.data.network.request

/**
 * The delete drama record request body the API sends; no caller builds one yet.
 */
class DeleteDramaRecordModel
