package com.elritix.data.network.model

/**
 * The tips chapter download data the API returns; callers read none of its fields yet.
 */
class TipsChapterDownloadModel
