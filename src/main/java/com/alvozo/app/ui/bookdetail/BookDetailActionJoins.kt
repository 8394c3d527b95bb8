package com.alvozo.app.ui.bookdetail

import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.home.ItemSensorData

// The detail controller's item-visible and reply callbacks (BookDetailActionHandler) under the
// names they give the fragment's members.

/** A tap on a comment: the reply dialog for it (BookDetailCommentAction's reply form, kind 2). */
typealias PendingCommentAction = BookDetailCommentAction

/** Runs [starter] once logged in, as the comment list runs its reply (kind 3). */
fun BookDetailFragment.runWithLogin(source: Int?, bookId: String?, starter: () -> Any?) =
    runIfLoggedInThrottled(source, bookId, starter)

/** A recommended book's visibility on [page] (kind 3). */
fun HomeExposureViewModel.reportExposure(isVisible: Boolean, page: String, sensorData: ItemSensorData) =
    trackExposure(isVisible, page, sensorData)

/** The book report sheet's submit button under the name the reason picker (RadioCheckListener kind 0) reads. */
val app.ui.binding.BookReportDialogBinding.reportButton: android.widget.TextView get() = bookReportButton
