/*
 * Runs every end-page reaction from one invoke method, with the branch fixed by the type passed at
 * construction. EndFragment builds one handler per stream and wraps it in a DelegatingConsumer.
 * Each branch therefore gets the payload of its own source: LoadResult wrappers for the like,
 * prize, score, recommend and share requests, and plain values for the book, last-page info and
 * read-now clicks. Branches reach the fragment's lazies, binding and controller, so they must run
 * on the main thread while the view exists.
 */
package com.alvozo.app.ui.reader.end

import android.os.Bundle
import functions.Callback2
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.bookdetail.BookScoreViewModel
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.home.ItemSensorData
import com.xm.analytics.SensorsAnalytics
import app.loading.LoadingDialog
import app.model.Book
import app.model.EndPageBook
import app.model.LastPageBookInfo
import app.model.Score
import app.model.ShareInfo
import navigation.BookNavigator
import reward.ReadRewardDialog
import state.EmptyState
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import state.LoadingState
import state.SuccessState
import app.common.util.AppUtils
import app.util.helpers.enqueueFinishBenefitsWorker

// Handles the fragment's stream events and the read-now click, selected by type.
class EndEventHandler : Callback2 {
    val fragment: EndFragment
    val type: Int
    constructor(endFragment: EndFragment, i: Int) {
        this.type = i
        this.fragment = endFragment
    }
    /**
     * Each branch casts p0 to the payload it expects, so a payload of another type throws
     * ClassCastException. The return value is always Unit.
     */
    override fun invoke(p0: Any?): Any? {
        when (this.type) {
            0 -> {
                val result = p0 as LoadResult<*>
                val state = result.state
                if (state is ErrorState) {
                    val context = this.fragment.requireContext()
                    // Error text is built from the error code and message by
                    // AppUtils.getErrorHint. Branches 1, 5 and 6 repeat the same three lines.
                    val hint = AppUtils.getErrorHint(context, state.errorCode, state.errorMessage)
                    com.bumptech.glide.c.O(this.fragment.requireContext(), hint)
                } else if (state == SuccessState) {
                    com.bumptech.glide.c.O(this.fragment.requireContext(), this.fragment.getResources().getString(R.string.like_success))
                }
            }
            1 -> {
                val result = p0 as LoadResult<*>
                val state = result.state
                if (state is SuccessState) {
                    this.fragment.getEndController().prizeSuccess()
                } else if (state is ErrorState) {
                    val context = this.fragment.requireContext()
                    val hint = AppUtils.getErrorHint(context, state.errorCode, state.errorMessage)
                    com.bumptech.glide.c.O(this.fragment.requireContext(), hint)
                }
            }
            2 -> {
                val result = p0 as LoadResult<*>
                // The reward dialog opens only on success when isScore is false, and the book id
                // goes in the "book_id" argument.
                if (result.state == SuccessState) {
                    // Data is asserted non-null, so a success without data throws
                    // NullPointerException.
                    val score = result.data!! as Score
                    if (!score.isScore) {
                        val bookId: Int = this.fragment.getBookId()
                        val readRewardDialog = ReadRewardDialog()
                        val bundle = Bundle()
                        bundle.putInt("book_id", bookId)
                        readRewardDialog.setArguments(bundle)
                        readRewardDialog.show(this.fragment.getParentFragmentManager(), null)
                    }
                }
            }
            3 -> {
                val info = p0 as LastPageBookInfo
                val controller = this.fragment.getEndController()
                controller.setLastPageBookInfo(info)
            }
            4 -> {
                // Every value fails here: non-null ones on the cast, null on the non-null check.
                if (p0 != null) {
                    throw ClassCastException()
                }
                val controller = this.fragment.getEndController()
                controller.setDedicatedData(null!!)
            }
            5 -> {
                val lazy = this.fragment.homeLazy
                val result = p0 as LoadResult<*>
                val state = result.state
                if (state == SuccessState) {
                    @Suppress("UNCHECKED_CAST")
                    val books = result.data as List<EndPageBook>?
                    if (books != null) {
                        // mapIndexed runs only for its side effect. It sets selected to true for
                        // index 0 and false for the rest, so with three books only the first is
                        // selected, which is the same book passed to setEndPageBook.
                        books.mapIndexed { index, book -> book.selected = index == 0 }
                        this.fragment.getEndController().setRecommend(books)
                        val endPageBook = books[0]
                        // The read-now branch (7) later reads its id and chapter from this book.
                        // Both exposure calls below share the "10001" id and the "reader_end"
                        // source, so change them together.
                        this.fragment.getEndController().setEndPageBook(endPageBook)
                        (lazy.value as HomeExposureViewModel).trackExposure(true, "reader_end", ItemSensorData(0, 0, bookId = books[0].bookId.toString(), recommendId = "10001"))
                        (lazy.value as HomeExposureViewModel).trackRecommendExposure(0, "10001", "reader_end", true)
                    }
                } else if (state == EmptyState) {
                    // Empty and error results hide the read-now bar (8 is View.GONE).
                    this.fragment.binding!!.readNow.setVisibility(8)
                } else if (state is ErrorState) {
                    this.fragment.binding!!.readNow.setVisibility(8)
                    val context = this.fragment.requireContext()
                    val hint = AppUtils.getErrorHint(context, state.errorCode, state.errorMessage)
                    com.bumptech.glide.c.O(this.fragment.requireContext(), hint)
                }
            }
            6 -> {
                val lazy2 = this.fragment.loadingDialogLazy
                val result = p0 as LoadResult<*>
                val state = result.state
                // Loading shows the dialog, and success and error both dismiss it.
                if (state is LoadingState) {
                    (lazy2.value as LoadingDialog).show()
                } else if (state is SuccessState) {
                    (lazy2.value as LoadingDialog).dismiss()
                    // A success with null ShareInfo still dismisses the dialog but shares nothing
                    // and enqueues no worker.
                    val shareInfo = result.data as ShareInfo?
                    if (shareInfo != null) {
                        val context = this.fragment.requireContext()
                        AppUtils.shareText(context, shareInfo.link, shareInfo.title, shareInfo.content, shareInfo.img)
                        enqueueFinishBenefitsWorker()
                        this.fragment.getBookId().toString()
                        SensorsAnalytics.checkShareParams("book", "other")
                    }
                } else if (state is ErrorState) {
                    (lazy2.value as LoadingDialog).dismiss()
                    val context = this.fragment.requireContext()
                    val hint = AppUtils.getErrorHint(context, state.errorCode, state.errorMessage)
                    com.bumptech.glide.c.O(this.fragment.requireContext(), hint)
                }
            }
            7 -> {
                // If no end-page book was set, the tap does nothing. Otherwise the reader opens
                // with source "reader_end", and a null continue chapter falls back to 0.
                val endPageBookId = this.fragment.getEndController().getEndPageBookId()
                if (endPageBookId != null) {
                    val intValue: Int = endPageBookId.toInt()
                    val chapterId: Int = this.fragment.getEndController().getEndPageBookContinueChapterId() ?: 0
                    val context = this.fragment.requireContext()
                    BookNavigator.openReader(context, intValue, chapterId, "reader_end")
                }
            }
            8 -> {
                val show = p0 as Boolean
                // 0 is View.VISIBLE and 8 is View.GONE.
                this.fragment.binding!!.readNow.setVisibility(if (show) 0 else 8)
            }
            else -> {
                // Type 9 in EndFragment lands here. It sets the toolbar title, switches to
                // content, and passes the book to the controller. It then submits the score
                // request, whose result returns through branch 2.
                val book = p0 as Book
                this.fragment.binding!!.toolbar.setTitle(book.name)
                this.fragment.mStateHelper.showContent()
                val controller = this.fragment.getEndController()
                controller.setBook(book)
                (this.fragment.bookDetailLazy.value as BookScoreViewModel).submitScore(this.fragment.getBookId())
            }
        }
        return Unit
    }
}
