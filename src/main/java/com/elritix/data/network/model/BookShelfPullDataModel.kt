package com.elritix.data.network.model

/**
 * The book shelf pull data data the API returns; callers read none of its fields yet.
 */
class BookShelfPullDataModel
