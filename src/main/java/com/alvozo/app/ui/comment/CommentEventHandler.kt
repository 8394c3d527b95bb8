/*
 * Routes the comment screen's callbacks to one reaction each, chosen by the kind fixed at
 * construction, and always returns Unit. Most kinds take a LoadResult and branch on its state;
 * kind 1 takes a Book, kind 5 a Pair, and the sort, reader and refresh kinds ignore their
 * argument. Every kind acts by writing shared fragment state: page, autoLoad, loadingMore,
 * totalComments, the adapter, the state helper and the binding. The sort and refresh kinds set
 * autoLoad around a reload so that the list kind (3) later replaces the list and scrolls to the
 * top instead of appending, and kind 3 then clears the flag.
 */
package com.alvozo.app.ui.comment

import android.graphics.Typeface
import android.view.View
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.bookdetail.BookScoreViewModel
import com.alvozo.app.ui.reader.ReaderActivity
import app.ui.binding.BookDetailScoreBinding
import com.alvozo.app.ui.bookdetail.StarView
import app.ui.binding.CommentListBinding
import comment.Comment
import functions.Callback2
import app.model.Book
import app.model.Message
import app.model.Pagination
import app.model.Score
import navigation.BookNavigator
import state.EmptyState
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import state.LoadingState
import state.MimeType
import state.NoMoreState
import state.SuccessState
import app.common.util.AppUtils

/**
 * Reacts to the comment screen's events and load results; [kind] selects which one is handled.
 */
class CommentEventHandler(val fragment: CommentFragment, kind: Int) : Callback2 {
    val kind: Int = kind
    override fun invoke(obj: Any?): Any? {
        val mimeType: MimeType
        when (kind) {
            0 -> {
                val loadResult = obj as LoadResult<*>
                mimeType = loadResult.state
                val triple = loadResult.value as Triple<*, *, *>?
                if (mimeType is SuccessState) {
                    // The reload runs only on success with a value; it uses fragment.page, the
                    // current sort. The value's third element is read as a Message and its desc is
                    // passed to c.O.
                    if (triple != null) {
                        fragment.viewModel.reloadFromPage(fragment.page)
                        com.bumptech.glide.c.O(fragment.requireContext(), (triple.third as Message).desc)
                    }
                } else if (mimeType is ErrorState) {
                    // On error, the code and message become a hint string through
                    // AppUtils.getErrorHint; kinds 3, 4, 10 and 11 repeat these two steps.
                    val errorHint = AppUtils.getErrorHint(fragment.requireContext(), mimeType.code, mimeType.message)
                    com.bumptech.glide.c.O(fragment.context, errorHint)
                }
            }

            1 -> {
                // Stores the book for kind 2, which reads its name for the toolbar title; until
                // this runs, that title is set from null.
                val book = obj as Book?
                fragment.pageLoader = book
            }

            2 -> {
                val commentListBinding = fragment.binding as CommentListBinding?
                commentListBinding!!.toolbar.setTitle(fragment.pageLoader?.name)
            }

            3 -> {
                val loadResult2 = obj as LoadResult<*>
                mimeType = loadResult2.state
                val pair2 = loadResult2.value as Pagination?
                if (mimeType == SuccessState) {
                    fragment.mStateHelper.showContent()
                    // A success without a value returns here, before the refresh indicator is
                    // reset at the end.
                    if (pair2 == null) {
                        return Unit
                    }
                    // Items that are not Comment instances are dropped; the pagination total is
                    // kept for the header text and the end-of-list check below.
                    val data = pair2.data.filterIsInstance<Comment>()
                    val i = pair2.total
                    fragment.totalComments = i
                    fragment.updateTotalText()
                    // A page that arrives while the adapter is loading more, with no sort or
                    // refresh pending, is appended; anything else, such as the first page or a
                    // sort change, replaces the list.
                    if (fragment.commentAdapter.isLoading() && !fragment.autoLoad) {
                        fragment.commentAdapter.addData(data)
                    } else {
                        fragment.commentAdapter.setNewData(data)
                    }
                    // autoLoad is used up here: the list jumps to its top once, and the next
                    // result is treated as a plain load-more.
                    if (fragment.autoLoad) {
                        val commentListBinding2 = fragment.binding as CommentListBinding?
                        commentListBinding2!!.commentListRecycler.scrollToPosition(0)
                        fragment.autoLoad = false
                    }
                    // Paging ends once the adapter holds at least total items. With total 45, 40
                    // loaded gives loadMoreComplete and more requests; 45 loaded gives
                    // loadMoreEnd.
                    if (i <= fragment.commentAdapter.data.size) {
                        fragment.commentAdapter.loadMoreEnd()
                    } else {
                        fragment.commentAdapter.loadMoreComplete()
                    }
                } else if (mimeType is NoMoreState) {
                    // With no items yet the empty view is shown; otherwise the list stays and only
                    // paging stops.
                    if (fragment.commentAdapter.data.size == 0) {
                        fragment.mStateHelper.showEmpty()
                    } else {
                        fragment.mStateHelper.showContent()
                    }
                    fragment.commentAdapter.loadMoreEnd()
                } else if (mimeType is ErrorState) {
                    // The full error view replaces the list only when it is empty or a sort or
                    // refresh reload failed; a failed load-more keeps the list and shows only the
                    // hint.
                    if (fragment.commentAdapter.data.isEmpty() || fragment.autoLoad) {
                        fragment.mStateHelper.showError()
                    }
                    val errorHint2 = AppUtils.getErrorHint(fragment.requireContext(), mimeType.code, mimeType.message)
                    com.bumptech.glide.c.O(fragment.context, errorHint2)
                } else if (mimeType == LoadingState) {
                    // The loading view appears only while the list is empty, so a load-more keeps
                    // the rows on screen.
                    if (fragment.commentAdapter.data.isEmpty()) {
                        fragment.mStateHelper.showLoading()
                    }
                } else if (mimeType == EmptyState) {
                    fragment.mStateHelper.showEmpty()
                    val commentListBinding3 = fragment.binding as CommentListBinding?
                    commentListBinding3!!.addCommentLayout.detailCommentHint.text = fragment.requireContext().resources.getString(R.string.detail_no_comments)
                }
                // Reached for every state except the early return above, so the pull-to-refresh
                // spinner stops whatever the outcome.
                val commentListBinding4 = fragment.binding as CommentListBinding?
                commentListBinding4!!.commentListRefresh.isRefreshing = false
            }

            4 -> {
                val loadResult3 = obj as LoadResult<*>
                mimeType = loadResult3.state
                val pair3 = loadResult3.value as Pair<*, *>?
                if (mimeType is SuccessState) {
                    if (pair3 != null) {
                        // The Pair's first element is an adapter position; only that row is
                        // redrawn.
                        fragment.commentAdapter.notifyItemChanged((pair3.first as Number).toInt())
                        fragment.loadingMore = true
                    }
                } else if (mimeType is ErrorState) {
                    val errorHint3 = AppUtils.getErrorHint(fragment.requireContext(), mimeType.code, mimeType.message)
                    com.bumptech.glide.c.O(fragment.context, errorHint3)
                }
            }

            5 -> {
                // obj must be a non-null Pair of position and Comment; the item is marked liked in
                // place (likeStatus 1) and its row redrawn, with no result checked here.
                val pair4 = obj as Pair<*, *>?
                val intValue = (pair4!!.first as Number).toInt()
                val comment = pair4.second as Comment
                comment.likeStatus = 1
                fragment.commentAdapter.notifyItemChanged(intValue)
            }

            6 -> {
                val commentListBinding5 = fragment.binding as CommentListBinding?
                if (!commentListBinding5!!.commentSortLiked.isSelected) {
                    // Runs only if liked is not already selected, so repeated taps do not reload.
                    // This order passes page 1 to reloadFromPage, and kind 7 passes 0 for latest.
                    fragment.page = 1
                    commentListBinding5.commentSortLiked.isSelected = true
                    commentListBinding5.commentSortLatest.isSelected = false
                    fragment.autoLoad = true
                    fragment.viewModel.reloadFromPage(fragment.page)
                    // Style 0 is Typeface.NORMAL; the selected tab gets the medium family and the
                    // other tab the plain one.
                    commentListBinding5.commentSortLiked.typeface = Typeface.create("sans-serif-medium", 0)
                    commentListBinding5.commentSortLatest.typeface = Typeface.create("normal", 0)
                }
            }

            7 -> {
                val commentListBinding6 = fragment.binding as CommentListBinding?
                if (!commentListBinding6!!.commentSortLatest.isSelected) {
                    fragment.page = 0
                    commentListBinding6.commentSortLatest.isSelected = true
                    commentListBinding6.commentSortLiked.isSelected = false
                    fragment.autoLoad = true
                    fragment.viewModel.reloadFromPage(fragment.page)
                    commentListBinding6.commentSortLiked.typeface = Typeface.create("normal", 0)
                    commentListBinding6.commentSortLatest.typeface = Typeface.create("sans-serif-medium", 0)
                }
            }

            8 -> {
                ReaderActivity.DEFAULT_FLAG2
                val requireContext = fragment.requireContext()
                BookNavigator.openReader(requireContext, fragment.bookId.toInt(), 0, "comment_all")
            }

            9 -> {
                // Reloads the current page; autoLoad makes its result replace the list and scroll
                // to the top.
                fragment.viewModel.reloadFromPage(fragment.page)
                fragment.autoLoad = true
            }

            10 -> {
                val loadResult4 = obj as LoadResult<*>
                mimeType = loadResult4.state
                if (mimeType is SuccessState) {
                    val requireContext = fragment.requireContext()
                    // desc may be null here when a success carries no Message.
                    val commentAuthorInfo = loadResult4.value as Message?
                    com.bumptech.glide.c.O(requireContext, commentAuthorInfo?.desc)
                } else if (mimeType is ErrorState) {
                    val errorHint4 = AppUtils.getErrorHint(fragment.requireContext(), mimeType.code, mimeType.message)
                    com.bumptech.glide.c.O(fragment.context, errorHint4)
                }
            }

            11 -> {
                val loadResult5 = obj as LoadResult<*>
                mimeType = loadResult5.state
                val triple = loadResult5.value as Triple<*, *, *>?
                if (mimeType is SuccessState) {
                    if (triple != null) {
                        // The Triple holds a position, a comment id and a third element that is
                        // not read here; getItem at that position may give null.
                        val comment2 = fragment.commentAdapter.getItem((triple.first as Number).toInt()) as Comment?
                        if (comment2 != null) {
                            // The row is removed only if it still holds the same comment id, so a
                            // list that has shifted since the request does not lose the wrong
                            // item.
                            if (comment2.id == (triple.second as Number).toInt()) {
                                fragment.loadingMore = true
                                fragment.commentAdapter.remove((triple.first as Number).toInt())
                                // Example: a total of 3 becomes 2 and the header is formatted with
                                // "2"; when it reaches 0, the empty view is shown instead.
                                fragment.totalComments = fragment.totalComments - 1
                                if (fragment.totalComments > 0) {
                                    val commentListBinding7 = fragment.binding as CommentListBinding?
                                    val quantityString = fragment.getString(R.string.dialog_comment_total_des)
                                    commentListBinding7!!.commentsSize.text = String.format(quantityString, fragment.totalComments.toString())
                                } else {
                                    fragment.mStateHelper.showEmpty()
                                }
                            }
                        }
                        // -1 is Activity.RESULT_OK; it is set on every success with a value, even
                        // when no row matched.
                        fragment.requireActivity().setResult(-1)
                    }
                } else if (mimeType is ErrorState) {
                    val errorHint5 = AppUtils.getErrorHint(fragment.requireContext(), mimeType.code, mimeType.message)
                    com.bumptech.glide.c.O(fragment.context, errorHint5)
                }
            }

            12 -> {
                val bookScore = fragment.readerState
                val loadResult6 = obj as LoadResult<*>
                if (loadResult6.state == SuccessState) {
                    val score = loadResult6.value as Score?
                    if (score != null) {
                        // The large score comes from readerState, not from the Score result; the
                        // result only gates this block and supplies the star rating.
                        val commentListBinding8 = fragment.binding as CommentListBinding?
                        if ((bookScore.value as Number).toFloat() > 0.0f) {
                            val scoreUnit: View = commentListBinding8!!.addCommentLayout.detailCommentBookScoreUnit
                            // The unit label is only shown when it has text
                            scoreUnit.setVisibility(if (commentListBinding8.addCommentLayout.detailCommentBookScoreUnit.getText().length <= 0) View.GONE else View.VISIBLE)
                            // %.1f rounds to one decimal in the default locale, so 4.26 shows as
                            // 4.3, or 4,3 where the locale uses a comma.
                            commentListBinding8.addCommentLayout.commentScore.setText(String.format("%.1f", (bookScore.value as Number).toFloat()))
                            commentListBinding8.addCommentLayout.commentScore.setTextSize(22.0f)
                            commentListBinding8.addCommentLayout.commentScore.setTypeface(Typeface.DEFAULT_BOLD)
                        } else {
                            commentListBinding8!!.addCommentLayout.commentScore.setText(fragment.requireContext().resources.getString(R.string.detail_no_score))
                            commentListBinding8.addCommentLayout.detailCommentBookScoreUnit.setVisibility(View.GONE)
                            // The no-score text is set to size 16 when it is longer than 14
                            // characters and to 18 otherwise.
                            if (commentListBinding8.addCommentLayout.commentScore.getText().length > 14) {
                                commentListBinding8.addCommentLayout.commentScore.setTextSize(16.0f)
                            } else {
                                commentListBinding8.addCommentLayout.commentScore.setTextSize(18.0f)
                            }
                            commentListBinding8.addCommentLayout.commentScore.setTypeface(Typeface.DEFAULT)
                        }
                        // The stars show the result's own score only when isScore is set, and 0
                        // otherwise.
                        commentListBinding8.addCommentLayout.detailCommentBookRating.setRating(if (score.isScore) score.scoreInfo.score else 0.0.toDouble())
                        // The write action is attached only after a successful score load; an
                        // error leaves this panel unchanged.
                        commentListBinding8.addCommentLayout.detailCommentWrite.setOnClickListener(CommentClickListener(fragment, 2))
                    }
                }
            }

            else -> {
                val loadResult7 = obj as LoadResult<*>
                if (loadResult7.state == SuccessState) {
                    // Every kind without its own branch ends up here; on success the score is
                    // submitted for bookId, or for 0 if bookId is not a number.
                    fragment.bookDetailViewModel.submitScore(fragment.bookId.toIntOrNull() ?: 0)
                }
            }
        }
        return Unit
    }
}

// The score panel's views (BookDetailScoreBinding) under the names this handler binds them by: the
// comment count line shows the no-comments hint, the stars the reader's own score, and the panel's
// right side opens the comment dialog, as on the book detail.
private val BookDetailScoreBinding.detailCommentHint get() = commentPeoples
private val BookDetailScoreBinding.detailCommentBookRating get() = bookDetailRating
private val BookDetailScoreBinding.detailCommentWrite get() = rightScore
/**
 * Lets the rating call above pass a Double, which is stored unchanged in rating.
 */
private fun StarView.setRating(value: Double) { rating = value }
