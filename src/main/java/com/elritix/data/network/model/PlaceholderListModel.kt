package com.elritix.data.network.model

/**
 * The placeholder list data the API returns; callers read none of its fields yet.
 */
class PlaceholderListModel
