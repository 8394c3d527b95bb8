package com.elritix.data.network.adapter

import com.squareup.moshi.JsonClass

/**
 * One shelf entry as the shelf kept on the server returns it.
 */
class CloudBookModel
