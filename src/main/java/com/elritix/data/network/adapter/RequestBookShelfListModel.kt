package com.elritix.data.network.adapter

import com.squareup.moshi.JsonClass

/**
 * One shelf entry as the shelf sync request sends it.
 */
class RequestBookShelfListModel
