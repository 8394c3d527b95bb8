/*
 * Routes the book detail screen's asynchronous results and UI events to the owning fragment,
 * picking a branch by the numeric callbackId fixed at construction. The class serves as Callback2,
 * RxJava Consumer, LiveData Observer and a two-argument function, and every entry point ends in
 * invoke(Any?), which casts the payload to the type its source emits for that id. Most branches
 * follow one LoadResult pattern: Loading, then Success with optional data, or ErrorState whose
 * code and desc go through getErrorHint. Some branches build new instances with other ids (18, 21,
 * 23) so that dialogs report back into this same dispatcher. The instance holds only the fragment
 * and the id, while shared state such as inLibrary, readRecord and giftDialog lives on the
 * fragment.
 */
package com.alvozo.app.ui.bookdetail

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.os.bundleOf
import androidx.work.WorkInfo
import app.framework.common.ui.reader_group.ReaderGroupCallback
import functions.Callback2
import com.bumptech.glide.c
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.comment.CommentReplyGuideFragment
import com.alvozo.app.FunctionConsumer
import com.xm.analytics.SensorsAnalytics
import comment.Comment
import dialogs.ExchangeDialog
import app.common.util.AppUtils.Companion.getErrorHint
import events.EventExchange
import exchange.ExchangeResult
import app.helpers.AppHelpers
import app.util.helpers.FragmentFactoryHelper
import app.util.helpers.enqueueFinishBenefitsWorker
import com.alvozo.app.ui.rewards.RewardsActivity
import app.locator.ServiceLocator
import app.model.FreeChapterDownload
import app.model.Message
import app.model.NewBookInfo
import model.ReportInfo
import app.model.RewardTopThree
import app.model.Score
import app.model.ShareInfo
import navigation.BookNavigator
import io.reactivex.schedulers.Schedulers
import share.ShareDialogFragment
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import state.Loading
import state.Success
import kotlin.Pair
import kotlin.Triple

/**
 * The callbackId must match the payload its source sends, since each branch casts p1 unchecked and
 * a mismatched pairing fails with ClassCastException at the cast.
 */
class BookDetailCallback(
        val fragment: BookDetailFragment, val callbackId: Int
) : Callback2, io.reactivex.functions.Consumer<Any?>, androidx.lifecycle.Observer<Any?>, (Int, String) -> Any? {

    /** The report dialog's answer (17 and 18): the checked reason's id and the text; the text is sent. */
    override fun invoke(p1: Int, p2: String) = invoke(p2 as Any?)

    // The same callback as the fragment's subjects' consumer and its work info's observer.
    override fun accept(t: Any?) = invoke(t)

    /**
     * LiveData entry point; for id 19 the observed value is a nullable WorkInfo.
     */
    override fun onChanged(value: Any?) = invoke(value)

    /**
     * Branch ids run from 0 to 23; any other id, negative ones included, falls into the final
     * else, which expects a Pair of index and Comment.
     */
    override fun invoke(p1: Any?) {
        when (callbackId) {
            0 -> {
                fragment.run {
                    // While the share info loads, recommendHelper is shown; both Success and
                    // ErrorState dismiss it before acting.
                    val result = p1 as LoadResult<ShareInfo>
                    when (val state = result.state) {
                        is Loading -> recommendHelper.show()
                        is Success -> {
                            recommendHelper.dismiss()
                            // A Success with null data only dismisses the helper: no dialog,
                            // benefits worker or analytics event follows.
                            result.data?.let {
                                ShareDialogFragment().apply {
                                    arguments = bundleOf(
                                            "title" to it.title,
                                            "des" to it.content,
                                            "img_url" to it.img,
                                            "link" to it.link,
                                    )
                                }.show(childFragmentManager, "ShareDialogFragment")
                                // The benefits worker is enqueued only when the share dialog was
                                // actually built from non-null data.
                                enqueueFinishBenefitsWorker()
                                SensorsAnalytics.checkShareParams(
                                        "book", "other"
                                )
                            }
                        }
                        is ErrorState -> {
                            recommendHelper.dismiss()
                            c.O(context, getErrorHint(requireContext(), state.code, state.desc))
                        }
                    }
                }
            }

            // Ids 1 and 3 receive plain models rather than a LoadResult, so there is no loading or
            // error handling here.
            1 -> fragment.controller.setTopFans(p1 as RewardTopThree)
            2 -> fragment.run {
                // The Triple's first value is the index of the comment to remove, e.g. first = 3
                // removes the fourth entry in the controller; the other two values are not read
                // here.
                val result = p1 as LoadResult<Triple<Int, Int, String>>
                when (val state = result.state) {
                    is Success -> result.data?.let { controller.removeCommentAt(it.first) }
                    is ErrorState -> c.O(context, getErrorHint(requireContext(), state.code, state.desc))
                    is Loading -> Unit
                }
            }

            3 -> fragment.controller.setBookExtension(p1 as NewBookInfo)

            4 -> fragment.run {
                val result = p1 as LoadResult<Score>
                // Loading and errors are ignored for the score, so a failed load leaves the
                // previous score info in place.
                when (result.state) {
                    is Success -> result.data?.let { controller.setUserScoreInfo(it) }
                    else -> Unit
                }
            }

            5 -> fragment.run {
                // A false result takes the library-full message path and leaves both the add
                // button icon and inLibrary unchanged.
                if (p1 as Boolean) {
                    binding.addButton.setImageResource(R.drawable.ic_book_detail_in_library)
                    inLibrary = true
                    c.O(context, getString(R.string.added_to_library))
                } else {
                    c.O(requireContext(), getString(R.string.library_book_full))
                }
            }

            6 -> fragment.run {
                // The score is submitted only after a successful result; a non-numeric bookId such
                // as "abc" submits 0.
                if ((p1 as LoadResult<*>).state == Success) commentViewModel.submitScore(
                        bookId.toIntOrNull() ?: 0
                )
            }

            7 -> fragment.run {
                val result = p1 as LoadResult<List<ReportInfo>>
                when (val state = result.state) {
                    is Success -> result.data?.let {
                        // An empty reason list opens nothing and produces no message.
                        if (it.isNotEmpty()) {
                            // The report fragment gets a callback with id 18, so its answer comes
                            // back through invoke(Int, String) and ends in bookActions.submit.
                            FragmentFactoryHelper.newReportChapterFragment()
                                    .apply { reportReasons = it }
                                    .apply { callback = BookDetailCallback(fragment, 18) }
                                    .apply { listener = ReaderGroupCallback(this, 1) }
                                    .show(childFragmentManager, null)
                        }
                    }
                    is ErrorState -> c.O(context, getErrorHint(requireContext(), state.code, state.desc))
                    else -> Unit
                }
            }

            8 -> fragment.run {
                // On success the comments are reloaded first, then the desc of the Triple's third
                // value, a Message, is passed to c.O.
                val result = p1 as LoadResult<Triple<Int, *, Message>>
                when (val state = result.state) {
                    is Success -> result.data?.let {
                        bookViewModel.loadComments()
                        c.O(requireContext(), it.third.desc)
                    }
                    is ErrorState -> c.O(context, getErrorHint(requireContext(), state.code, state.desc))
                    else -> Unit
                }
            }

            9 -> fragment.run {
                val result = p1 as LoadResult<*>
                when (val state = result.state) {
                    Success -> {
                        recommendHelper.dismiss()
                        c.O(requireContext(), getString(R.string.exchange_exchange_success_toast))
                        // After a successful exchange the download starts, and the dialog that
                        // branch 20 stored in giftDialog is dismissed.
                        startDownload()
                        giftDialog?.dismiss()
                    }
                    is ErrorState -> {
                        recommendHelper.dismiss()
                        c.O(requireContext(), getErrorHint(requireContext(), state.code, state.desc))
                    }
                    Loading -> {
                        recommendHelper.show()
                    }
                    else -> Unit
                }
            }

            10 -> fragment.run {
                val result = p1 as LoadResult<Message>
                when (val state = result.state) {
                    is Success ->
                        c.O(requireContext(), result.data?.desc)

                    is ErrorState ->
                        c.O(context, getErrorHint(requireContext(), state.code, state.desc))

                    is Loading -> Unit
                }
            }

            11 -> fragment.run {
                // the reply guide is shown only once
                if (p1 as Boolean && !bookViewModel.repository.local.preferences.getBoolean(
                                "book_detail_comment_reply_guide", false
                        )
                ) {
                    val guide = CommentReplyGuideFragment()
                    bookViewModel.repository.local.preferences.putBoolean("book_detail_comment_reply_guide", true)
                    guide.show(childFragmentManager, "CommentReplyGuideFragment")
                }
            }

            12 -> fragment.run {
                val comment = p1 as Comment

                // This branch needs a numeric bookId, because toInt throws on anything else, while
                // other branches fall back to 0 with toIntOrNull.
                AppHelpers.newSimpleCommentDialog(
                    bookId.toInt(), comment.id, "comment_details", bookViewModel.isOwner()
                ).show(childFragmentManager, "CommentListDetailDialog")
                SensorsAnalytics.trackViewReplyComments(comment.id.toString(), bookId, null, null, "details")
            }

            13 -> fragment.apply {
                // The payload is ignored here; the branch only opens the reader intent for the
                // current book.
                startActivity(
                        BookNavigator.newReaderIntent(
                                requireContext(), bookId.toIntOrNull() ?: 0, 0, "details", "2", false
                        )
                )
            }

            14 -> fragment.run {
                val result = p1 as LoadResult<Message>
                when (val state = result.state) {
                    is Success -> {
                        c.O(requireContext(), result.data?.desc)
                    }
                    is ErrorState -> c.O(context, getErrorHint(requireContext(), state.code, state.desc))
                    is Loading -> Unit
                }
            }

            // removes the book from the library or adds it
            15 -> fragment.run {
                // inLibrary picks the direction: remove when the book is in the library, add
                // otherwise. The remove action runs on the io scheduler, and the follow-up action
                // runs on completion.
                if (inLibrary) {
                    val viewModel = bookViewModel
                    val disposable = io.reactivex.internal.operators.completable.CompletableFromAction(ViewModelAction(viewModel, 1))
                            .subscribeOn(Schedulers.io())
                            .doOnComplete(ViewModelAction(viewModel, 2))
                            .subscribe()
                    // The subscription is kept in the view model's disposables rather than
                    // discarded.
                    viewModel.disposables.add(disposable)
                } else {
                    val viewModel = bookViewModel
                    // The add runs on io; errors pass through a FunctionConsumer wrapping
                    // ViewModelFunction 17, and completion runs ViewModelAction 0.
                    val disposable = viewModel.libraryRepository.addBook(viewModel.bookId)
                            .subscribeOn(Schedulers.io())
                            .doOnError(FunctionConsumer(ViewModelFunction(viewModel, 17), 25))
                            .doOnComplete(ViewModelAction(viewModel, 0))
                            .subscribe()
                    viewModel.disposables.add(disposable)

                    // The event is tracked at subscription time, whatever the add's outcome; a
                    // null book yields the string "null" as status.
                    SensorsAnalytics.trackAddToLibrary(bookId, book?.status.toString(), "1", true)
                }
            }

            16 -> fragment.openLoginOrRun(666, null, BookDetailActions(fragment, 13))

            // Ids 17 and 18 do the same thing: the report text from invoke(Int, String) is
            // submitted for the book, which needs a numeric bookId.
            17 -> fragment.bookActions.submit(fragment.bookId.toInt(), p1 as String)

            18 -> fragment.bookActions.submit(fragment.bookId.toInt(), p1 as String)

            // A null WorkInfo or any state other than SUCCEEDED, including FAILED, produces
            // nothing.
            19 -> if ((p1 as WorkInfo?)?.state == WorkInfo.State.SUCCEEDED) {
                c.O(fragment.requireContext(), fragment.getString(R.string.reader_download_complete))
            }

            20 -> fragment.run {

                // readRecord is stored on the fragment before the network check so that
                // startDownload and the later exchange branches see it.
                readRecord = p1 as FreeChapterDownload?
                val connectivityManager =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // activeNetworkInfo is null when there is no active network, which takes the
                // no_network branch.
                val info = connectivityManager.activeNetworkInfo
                if (info != null && info.isConnected) {
                    // The checks run in order: missing record, range already downloaded, another
                    // selection pending, balance loaded (download at once), and otherwise the
                    // exchange dialog. Since null is handled first, the last condition is always
                    // true when reached.
                    if (readRecord == null) {
                        c.O(requireContext(), getString(R.string.exchange_data_load_fail))
                    } else if (downloadViewModel.isRangeDownloaded(readRecord!!.chapterNum, readRecord!!.chapterId)) {
                        c.O(requireContext(), getString(R.string.download_task_downloaded))
                    } else if (downloadViewModel.selectedChapters.isNotEmpty()) {
                        c.O(requireContext(), getString(R.string.download_task_downloading))
                    } else if (ServiceLocator.store.balanceLoaded) {
                        startDownload()
                    } else if (readRecord != null) {
                        // Without a profile, premium defaults to 0, and a missing price also
                        // defaults to 0.
                        val premium = ServiceLocator.getUserProfile()?.premium ?: 0
                        val price = readRecord?.price ?: 0
                        val chapterNum = readRecord?.chapterNum
                        ServiceLocator.getUserProfile()
                        val e = EventExchange(
                            premium,
                            price,
                            chapterNum,
                            null,
                            "download",
                            1
                        )
                        val dialog = ExchangeDialog().apply {
                            setEvent(e)
                        }
                        // The dialog is kept in giftDialog so that branch 9 can dismiss it after a
                        // successful exchange.
                        giftDialog = dialog
                        // Dialog results re-enter this dispatcher: success goes to id 21, cancel
                        // to id 23, and errors go to BookDetailActions with id 14.
                        dialog.successCallback = BookDetailCallback(fragment, 21)
                        dialog.errorCallback = BookDetailActions(fragment, 14)
                        dialog.cancelCallback = BookDetailCallback(fragment, 23)
                        dialog.show(childFragmentManager, "ExchangeDialog")
                    }
                } else c.O(requireContext(), getString(R.string.no_network))
            }

            21 -> fragment.run {
                // The cast only checks the type; the ExchangeResult itself is not used.
                p1 as ExchangeResult
                SensorsAnalytics.trackOpenReward("details", bookId, null, null, "download")
                startActivity(RewardsActivity.newIntent(requireContext(), bookId))
            }

            22 -> fragment.run {
                val result = p1 as LoadResult<Pair<Int, Comment>>
                when (val state = result.state) {
                    is Success -> result.data?.let {
                        // The Pair's first value indexes the fragment's comment list, e.g. Pair(2,
                        // c) replaces the third entry with a copy of c, and the whole list is then
                        // pushed to the controller.
                        getComments()[it.first] = it.second.copy()
                        controller.setComments(getComments())
                    }
                    is ErrorState -> c.O(context, getErrorHint(requireContext(), state.code, state.desc))
                    else -> Unit
                }
            }
            23 -> fragment.run {
                p1 as ExchangeResult
                // Dismissing the exchange dialog by cancel still requests a voucher exchange for
                // the download.
                rewardViewModel.exchangeVoucher(1, "download")
            }

            else -> (p1 as Pair<Int, Comment>).let {
                // Same replacement as branch 22, but the stored copy is marked selected, which
                // leaves the incoming Comment unchanged.
                fragment.getComments()[it.first] = it.second.copy().apply { selected = true }
                fragment.controller.setComments(fragment.getComments())
            }
        }
    }
}
