package com.elritix.data.network.request

/**
 * The tags search request body the API sends; no caller builds one yet.
 */
class TagsSearchModel
