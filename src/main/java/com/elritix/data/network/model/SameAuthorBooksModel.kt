package com.elritix.data.network.model

/**
 * The same author books data the API returns; callers read none of its fields yet.
 */
class SameAuthorBooksModel
