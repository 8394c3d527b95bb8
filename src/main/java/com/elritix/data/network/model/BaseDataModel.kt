package com.elritix.data.network.model

/**
 * The base data data the API returns; callers read none of its fields yet.
 */
class BaseDataModel<T>
