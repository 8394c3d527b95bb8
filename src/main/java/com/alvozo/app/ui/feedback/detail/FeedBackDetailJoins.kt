package com.alvozo.app.ui.feedback.detail

import app.data.remote.ApiService
import app.model.ChapterAndState
import com.elritix.data.AuthRepository
import com.elritix.data.CoreStore
import com.elritix.data.ModelMapper2
import com.elritix.data.network.model.FeedDetailModel

/*
 * The feedback detail's calls under the names its view model gives them.
 */

/** The store's server calls: api.service is the app's ApiService on the store's client. */
val CoreStore.api: AuthRepository.UserSource get() = AuthRepository.UserSource(repository.api)

/** One feedback with its replies: the server's feedback.detail. */
fun ApiService.getFeedDetail(feedId: Int) = getFeedbackDetail(feedId)

/** One row of the detail (the feedback or a reply), as ModelMapper2 kind 19 maps the rows. */
@Suppress("UNCHECKED_CAST")
fun FeedDetailModel.convert2ChapterAndState(): ChapterAndState =
    (ModelMapper2(19).invoke(listOf(this)) as List<ChapterAndState>)[0]
