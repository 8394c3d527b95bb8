package com.elritix.data.network.request

/**
 * The batch message request body the API sends; no caller builds one yet.
 */
class BatchMessageModel
