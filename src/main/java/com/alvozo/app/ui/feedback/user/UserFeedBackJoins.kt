package com.alvozo.app.ui.feedback.user

import app.data.remote.ApiService

/** One page of the user's own feedback (from [offset], [limit] rows): the server's my_feedback_list. */
fun ApiService.getUserFeeds(offset: Int, limit: Int) = getMyFeedbackList(offset, limit)
