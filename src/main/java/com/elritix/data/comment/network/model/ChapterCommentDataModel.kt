package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonClass

/**
 * The comment counts of a chapter.
 */
class ChapterCommentDataModel
