package com.alvozo.app.ui.reader.end

/** The end page's streams under the names its fragment reads: the book's last-page info and the recommended book. */
val EndViewModel.lastPageBookInfoSubject get() = lastPageSubject
val EndViewModel.recommendSubject get() = stateSubject

/** A failed load's code and message, as the end page shows them. */
val app.net.mime.ErrorState.errorCode: Int get() = code
val app.net.mime.ErrorState.errorMessage: String get() = desc

// The end page book's id and the chapter to go on at, in the getter form the read-now button reads.
fun EndController.getEndPageBookId(): Int? = endPageBookId
fun EndController.getEndPageBookContinueChapterId(): Int? = endPageBookContinueChapterId

/** Whether a recommended book is the one picked (its card raised). */
var app.model.EndPageBook.selected: Boolean
    get() = isSelected
    set(value) {
        isSelected = value
    }

/** The end page's view model under the name ReaderGroupTask's kind 2 casts to. */
typealias ReaderEndViewModel = EndViewModel

// The end page's dedication, like and prize streams under the names its fragment reads (nothing pushes them yet).
val EndViewModel.dedicatedSubject get() = retrySubject
val EndViewModel.likeSubject get() = eventSubject
val EndViewModel.prizeSubject get() = actionSubject
