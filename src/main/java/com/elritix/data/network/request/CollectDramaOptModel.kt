package com.elritix.data.network.request

/**
 * The collect drama opt request body the API sends; no caller builds one yet.
 */
class CollectDramaOptModel
