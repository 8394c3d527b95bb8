package com.elritix.data.network.model

/**
 * The chapter author word data the API returns; callers read none of its fields yet.
 */
class ChapterAuthorWordModel
