package com.elritix.data.network.model

/**
 * The chapter config data the API returns; callers read none of its fields yet.
 */
class ChapterConfigModel
