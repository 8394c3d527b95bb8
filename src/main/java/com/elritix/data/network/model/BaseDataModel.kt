package com.elritix.data.network.model

/**
 * The base data data the API returns: the model itself under [data] (the end page's last-page info).
 */
class BaseDataModel<T>(val data: T? = null)
