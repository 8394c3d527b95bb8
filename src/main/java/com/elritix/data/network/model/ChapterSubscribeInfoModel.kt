package com.elritix.data.network.model

/**
 * The chapter subscribe info data the API returns; callers read none of its fields yet.
 */
class ChapterSubscribeInfoModel
