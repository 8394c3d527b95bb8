package com.elritix.data.network.model

/**
 * The book end relation data the API returns; callers read none of its fields yet.
 */
class BookEndRelationModel
