package com.elritix.data.network.request

/**
 * The like or collect book list request body the API sends; no caller builds one yet.
 */
class LikeOrCollectBookListModel
