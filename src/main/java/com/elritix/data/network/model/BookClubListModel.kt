package com.elritix.data.network.model

/**
 * The book club list data the API returns; callers read none of its fields yet.
 */
class BookClubListModel
