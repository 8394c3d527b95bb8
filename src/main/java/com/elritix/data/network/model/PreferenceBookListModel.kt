package com.elritix.data.network.model

/**
 * The preference book list data the API returns; callers read none of its fields yet.
 */
class PreferenceBookListModel
