package com.alvozo.app.ui.search.hint

import app.book.query.SharedStateHolder
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.elritix.data.RecommendRepository

/**
 * The search hints' recommend grid of section [sectionId]: the grid's books come from the hint
 * view model; this keeps the exposure tracker (value) that each shown book and the grid's
 * recommend id are reported to.
 */
class RecomBookLoaderPresenter(
    val sectionId: Long,
    val sharedStateHolder: SharedStateHolder,
    val specificSectionRepository: RecommendRepository,
) {
    val value: HomeExposureViewModel by lazy { HomeExposureViewModel() }
}
