package com.alvozo.app.ui.bookdetail

import com.alvozo.app.ui.home.HomeExposureViewModel
import common.CommentPopup

// The detail's comment more-menu under the names CommentMoreMenuAction gives them; the comment
// list (CommentItemListener) builds the same menu from these classes (kind 2).

/** Delete (own comment) or block (another user's), kind 0 on the detail fragment. */
typealias CommentDeleteClickListener = CommentMenuClickListener

/** Report a comment, kind 0 on the detail fragment. */
typealias CommentReportClickListener = BookDetailClickListener

/** The menu view placed at its anchor. */
typealias CommentPopupLayout = GuideHighlightFactory

// The popup's steps in the order CommentItemListener runs them (kind 3).
fun CommentPopup.setLayoutBinder(block: () -> Any?) = addHighlightBlock(block)
fun CommentPopup.build() = disableHighlight()
fun CommentPopup.applyStyle() = enableBackInterception()
fun CommentPopup.show() = showHighlight()

/** The shown popup, kept where the report and delete clicks take it down. */
var BookDetailFragment.commentPopup: CommentPopup?
    get() = downloadHelper
    set(value) {
        downloadHelper = value
    }

/** The detail's exposure tracking (BookDetailActions 9: HomeExposureViewModel in the fragment's store). */
val BookDetailFragment.recommendViewModel: HomeExposureViewModel
    get() = BookDetailActions(this, 9).invoke() as HomeExposureViewModel

/** A recommendation row's visibility on the detail page. */
fun HomeExposureViewModel.reportAction(position: Int, recommendId: String, page: String, isVisible: Boolean) =
    reportRecommendExposure(position, recommendId, page, isVisible)
