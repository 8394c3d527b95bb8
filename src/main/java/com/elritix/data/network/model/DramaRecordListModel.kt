package com.elritix.data.network.model

/**
 * The drama record list data the API returns; callers read none of its fields yet.
 */
class DramaRecordListModel
