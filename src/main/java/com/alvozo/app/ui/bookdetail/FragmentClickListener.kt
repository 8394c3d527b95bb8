/*
 * Routes taps on list items from several screens to navigation, login-gated actions, network
 * reloads and analytics. onClick picks a screen branch from the constructor's kind and casts the
 * stored fragment to that screen. It then switches on the item's viewType and on the runtime type
 * of data; kinds 6 and 7 are handled by two private helpers. The listener's only state is the
 * fragment and kind it is built with; everything else is read from or written to the host fragment
 * and its view models. Several book-click branches register pager info in WeakReferenceRegistry
 * under a recommendation id just before the navigation call, then report the click through
 * SensorsAnalytics.
 */
package com.alvozo.app.ui.bookdetail

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import app.userdialog.ActionSixDialogFragment
import app.rxsupport.ApiErrorMapper
import app.framework.common.ui.reader_group.ReaderActionTask
import app.framework.common.ui.reader_group.ReaderDeferredAction
import app.framework.common.ui.reader_group.b
import bookset.BookCounter
import bookset.BookUpdate
import app.channel.recommend.ChannelRecommendFragment
import com.elritix.data.FunctionAdapter
import app.comment2.CommentDetailReplyTitle
import dialoghelper.EndPageTracker
import app.util.helpers.FragmentFactoryHelper
import app.channel.HomeActionDispatcher
import app.channel.HomeFragment
import app.channel.HomeLoadFunction
import app.net.mime.LoadResult
import loadstate.Loading
import app.locator.ServiceLocator
import com.alvozo.app.ui.login.LoginActivity
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.LastPageBookInfo
import app.model.RankTitle
import app.model.RecommendGroup
import app.model.StoreCategoryNew
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import navigation.BookNavigator
import landetro.LandeTroFragment
import app.navigation.UriRouter
import io.reactivex.schedulers.Schedulers
import app.priterix.PriteRixFragment
import app.media2.CodecRouter

import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.bookdetail.index.BookIndexActivity
import com.alvozo.app.ui.bookdetail.topfans.TopFansActivity
import com.alvozo.app.ui.comment.CommentActivity
import com.alvozo.app.ui.comment.dialog.CommentDetailDialog
import com.alvozo.app.ui.comment.dialog.CommentDialogAction
import com.alvozo.app.ui.comment.dialog.CommentListDialog
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.home.ItemSensorData
import com.alvozo.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.alvozo.app.ui.library.LibraryListCallback
import com.alvozo.app.ui.library.SwitchDispatcher
import com.alvozo.app.ui.profile.nickname.DelegatingConsumer
import com.alvozo.app.ui.reader.end.EndFragment
import com.alvozo.app.ui.reader.end.EndResultHandler
import com.alvozo.app.ui.reader.end.EndStateConsumer
import com.alvozo.app.ui.reader.end.EndTask
import com.alvozo.app.ui.settings.CallbackDispatcher
import com.alvozo.app.view.actiondialog.viewmodel.BookshelfSubscriber
import com.elritix.data.MapperFunction
import com.elritix.data.ModelMapper
import com.elritix.domain.model.State

import com.xm.analytics.SensorsAnalytics

import comment.Comment

/**
 * This handles Epoxy item clicks for several hosts. kind chooses the host and each branch casts
 * fragment to it: 0 BookDetailFragment, 1 CommentDetailDialog, 2 CommentListDialog, 3 EndFragment,
 * 4 ChannelRecommendFragment, 5 PriteRixFragment, 6 ActionSixDialogFragment, 7
 * LandeTroFragment, and any other value HomeFragment. A kind that does not match the
 * fragment throws ClassCastException.
 */
class FragmentClickListener(val fragment: Fragment, val kind: Int) : EpoxyOnItemClickListener {

    /**
     * Dispatch has two levels: kind picks the host branch, and viewType picks the action inside
     * it. A viewType that no branch lists does nothing for kinds 0 to 5 and the default branch,
     * but kinds 6 and 7 still send their popup tracking event. Branches that test data with is
     * ignore data of another type. Casts such as data.first as String throw on a mismatched pair.
     * recommendId is read only by the kind 3 recommend branch, and itemSensorData only feeds
     * tracking calls.
     */
    override fun onClick(viewType: Int, data: Any?, recommendId: String?, itemSensorData: ItemSensorData?) {
        when (kind) {
            0 -> {
                // The cast runs before viewType is checked, so even an unhandled viewType throws
                // if the fragment is not a BookDetailFragment.
                val f = fragment as BookDetailFragment
                // The same code is the first argument of every openLoginOrRun and runAfterLogin
                // call in this branch.
                val LOGIN_FOR_COMMENT = 665
                when (viewType) {
                    16 -> {
                        // Only a Comment starts the deferred action, which gets the host, the
                        // comment id and the constant 1; any other data is ignored.
                        if (data is Comment) {
                            f.openLoginOrRun(
                                LOGIN_FOR_COMMENT, null,
                                ReaderDeferredAction(f, data.id, 1)
                            )
                        }
                    }
                    28 -> {
                        if (data != null) {
                            // Any non-null data must be an Int here; another type throws
                            // ClassCastException instead of being skipped.
                            val relatedId = data as Int
                            // Reload is skipped for id 0 and for the book already shown. With
                            // bookId "42", a tap carrying 42 does nothing, while 57 loads book 57.
                            // f.bookId goes through toInt, so it must hold a numeric string.
                            if (relatedId != 0 && relatedId != f.bookId.toInt()) {
                                // The view model is asked for the new book first, and bookId is
                                // then set to the same string so the next tap compares against it.
                                f.bookViewModel.loadBook(relatedId.toString())
                                f.bookId = relatedId.toString()
                            }
                        }
                    }
                    1 -> {
                        if (data is Pair<*, *>) {
                            val id = data.first as String
                            val favoriteCount = data.second
                            val bookIds = mutableListOf<BookUpdate>()

                            // A String second element becomes the id with no neighbouring books,
                            // and a BookCounter supplies both its id and its books. Anything else,
                            // null included, yields "0" and an empty list. Example: ("1001", "7")
                            // gives recId "7" and no pager entries.
                            val recId: String = when (favoriteCount) {
                                is String -> favoriteCount
                                is BookCounter -> {
                                    bookIds.addAll(favoriteCount.books)
                                    favoriteCount.id.toString()
                                }
                                else -> "0"
                            }

                            // The pager info is stored under recId before the navigation call and
                            // pairs the tapped id with one entry per neighbouring book.
                            WeakReferenceRegistry.register(
                                recId,
                                BookDetailViewPagerInfo(
                                    id,
                                    bookIds.map {
                                        // A book without a cover contributes an empty vertical
                                        // cover string instead of null.
                                        BookDetailTopBook(
                                            it.cover?.vert ?: "",
                                            it.id,
                                            it.totalPv
                                        )
                                    }
                                )
                            )
                            // recId is converted with toInt here, so a String second element must
                            // be numeric, or NumberFormatException is thrown before tracking runs.
                            androidx.work.impl.model.f_2.E(f.requireContext(), id, recId.toInt(), 20)
                            // Missing sensor data falls back to position 0 and an empty section,
                            // while traceId may pass through as null. The tapped id and recId are
                            // reported with the fixed page name details.
                            SensorsAnalytics.trackItemClick(
                                itemSensorData?.indexInPage ?: 0,
                                itemSensorData?.indexInGroup ?: 0,
                                recId,
                                "details",
                                null,
                                id,
                                null,
                                null,
                                null,
                                itemSensorData?.section ?: "",
                                itemSensorData?.traceId
                            )
                        }
                    }
                    2 -> {
                        if (data is Pair<*, *>) {
                            // The pair must hold an Int book id and a Comment; other element types
                            // throw ClassCastException.
                            val bookId = data.first as Int
                            val comment = data.second as Comment
                            val connectivityManager = f.requireContext()
                                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val activeNetworkInfo = connectivityManager.activeNetworkInfo
                            // The login-gated comment action is created only when there is an
                            // active, connected network. Otherwise the branch ends after passing
                            // the context and the no_network string to the call below.
                            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                                // BookDetailCommentAction gets the book id, the comment and the
                                // constant 2; the delete branch at viewType 23 builds the same
                                // action with 0.
                                f.openLoginOrRun(
                                    LOGIN_FOR_COMMENT, null,
                                    BookDetailCommentAction(f, bookId, comment, 2)
                                )
                            } else {
                                com.bumptech.glide.c.O(
                                    f.context,
                                    f.getString(R.string.no_network)
                                )
                            }
                        }
                    }
                    3 -> {
                        // Unlike the other gated branches, this one uses runAfterLogin and passes
                        // the page name details as its second argument. It runs BookDetailTask 11,
                        // while viewTypes 7 and 24 run tasks 10 and 12 through openLoginOrRun.
                        f.runAfterLogin(LOGIN_FOR_COMMENT, "details", BookDetailTask(f, 11))
                    }
                    4 -> {
                        if (data is Pair<*, *>) {
                            val url = data.first
                            // Only a String first element is routed, and the pair's second element
                            // is never read.
                            if (url is String) {
                                UriRouter.openUrlWithSource(UriRouter(), f.requireContext(), url, null, 12)
                            }
                        }
                    }
                    5 -> {
                        // Nothing happens until the book has loaded. The score falls back to 0f,
                        // and CommentActivity's result comes back to this fragment under request
                        // code 776.
                        val book = f.book
                        if (book != null) {
                            val context = f.requireContext()
                            val bookId = book.id.toString()
                            val isAuthor = f.bookViewModel.isAuthor()
                            val score = f.book?.score ?: 0f
                            val intent = Intent(context, CommentActivity::class.java)
                            intent.putExtra("book_id", bookId)
                            intent.putExtra("is_author", isAuthor)
                            intent.putExtra("book_score", score)
                            f.startActivityForResult(intent, 776)
                        }
                    }
                    6 -> {
                        // Arguments and listener are both set before show, so the dialog has the
                        // is_report_chapter flag and BookDetailCallback 17 when it is created; it
                        // is shown with a null tag.
                        val dialog = BookReportDialog()
                        val bundle = Bundle()
                        bundle.putBoolean("is_report_chapter", false)
                        dialog.arguments = bundle
                        dialog.listener = BookDetailCallback(f, 17)
                        dialog.show(f.childFragmentManager, null)
                    }
                    7 -> {
                        f.openLoginOrRun(LOGIN_FOR_COMMENT, null, BookDetailTask(f, 10))
                    }
                    8 -> {
                        val context = f.requireContext()
                        // The bookId string is sent as the book_id extra, and TopFansActivity's
                        // result returns under request code 777, separate from the comment
                        // screen's 776.
                        val bookId = f.bookId
                        val intent = Intent(context, TopFansActivity::class.java)
                        intent.putExtra("book_id", bookId)
                        f.startActivityForResult(intent, 777)
                    }
                    9 -> {
                        if (data is String) {
                            // With no book loaded, f.book?.sectionId is null, and toString turns
                            // it into the text "null", which is what gets passed.
                            CodecRouter.openTagBooks(f.requireContext(), data, f.book?.sectionId.toString())
                        }
                    }
                    10 -> {
                        val book = f.book
                        if (book != null) {
                            val context = f.requireContext()
                            // The index screen is started from the context, not through the
                            // fragment, so no result is delivered back to f.
                            val intent = Intent(context, BookIndexActivity::class.java)
                            intent.putExtra("book_id", book.id.toString())
                            context.startActivity(intent)
                        }
                    }
                    11 -> {
                        val book = f.book
                        if (book != null) {
                            // The book's own author link wins and the fragment's authorLink is the
                            // fallback; with both empty the tap does nothing.
                            if (book.authorHomeLink.isNotEmpty()) {
                                UriRouter.openUrlWithSource(UriRouter(), f.requireContext(), book.authorHomeLink, "details", 8)
                            } else if (f.authorLink.isNotEmpty()) {
                                UriRouter.openUrlWithSource(UriRouter(), f.requireContext(), f.authorLink, "details", 8)
                            }
                        }
                    }
                    23 -> {
                        if (data is Pair<*, *>) {
                            val bookId = data.first as Int
                            val comment = data.second as Comment

                            // This builds a confirmation dialog from the title, description and
                            // delete label, with null as the third argument. The comment action
                            // with constant 0 is attached as its callback inside apply, so it is
                            // in place before show.
                            FragmentFactoryHelper
                                .newSettingsDialog(
                                    f.getString(R.string.comment_delete_title),
                                    f.getString(R.string.comment_delete_desc),
                                    null,
                                    f.getString(R.string.delete_cap)
                                )
                                .apply {
                                    callback = BookDetailCommentAction(f, bookId, comment, 0)
                                }
                                .show(f.childFragmentManager, "DetailDeleteCommentDialog")
                        }
                    }
                    24 -> {
                        // BookDetailTask 12 sits behind the same login gate as viewType 7.
                        f.openLoginOrRun(LOGIN_FOR_COMMENT, null, BookDetailTask(f, 12))
                    }
                    25 -> {
                        if (data is Int) {
                            // Only an Int is accepted. Here the second argument is 0 and the last
                            // is 28, while viewType 1 passes the parsed recId and 20.
                            androidx.work.impl.model.f_2.E(f.requireContext(), data.toString(), 0, 28)
                        }
                    }
                }
            }
            1 -> {
                // Kinds 1 and 2 share viewTypes 33 and 2 but call different loaders and login
                // entry points.
                val commentDetailDialog = fragment as CommentDetailDialog
                when (viewType) {
                    33 -> {
                        if (data is CommentDetailReplyTitle) {
                            // offset is reset to 0 and sortType is copied from the title before
                            // loadBookComments runs, so the load call sees both new values.
                            commentDetailDialog.viewModel.run {
                                offset = 0
                                sortType = data.sortType
                                loadBookComments()
                            }
                        }
                    }
                    2 -> {
                        if (data is Pair<*, *>) {
                            val bookId = data.first as Int
                            val comment = data.second as Comment

                            val connectivityManager = commentDetailDialog.requireContext()
                                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val activeNetworkInfo = connectivityManager.activeNetworkInfo
                            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                                // Same network and pair rules as the detail screen's viewType 2,
                                // but login goes through requireLoginThen with a ReaderActionTask
                                // carrying the constant 1.
                                commentDetailDialog.requireLoginThen(
                                    ReaderActionTask(commentDetailDialog, bookId, comment, 1)
                                )
                            } else {
                                com.bumptech.glide.c.O(
                                    commentDetailDialog.requireContext(),
                                    commentDetailDialog.getString(R.string.no_network)
                                )
                            }
                        }
                    }
                }
            }
            2 -> {
                val commentListDialog = fragment as CommentListDialog
                when (viewType) {
                    33 -> {
                        if (data is CommentDetailReplyTitle) {
                            // Same reset as in the comment detail dialog, but the reload goes
                            // through loadComments.
                            commentListDialog.viewModel.run {
                                offset = 0
                                sortType = data.sortType
                                loadComments()
                            }
                        }
                    }
                    2 -> {
                        if (data is Pair<*, *>) {
                            val bookId = data.first as Int
                            val comment = data.second as Comment

                            val connectivityManager = commentListDialog.requireContext()
                                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val activeNetworkInfo = connectivityManager.activeNetworkInfo
                            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                                // This dialog gates through requireLogin, with a
                                // CommentDialogAction that takes no extra constant.
                                commentListDialog.requireLogin(
                                    CommentDialogAction(commentListDialog, bookId, comment)
                                )
                            } else {
                                com.bumptech.glide.c.O(
                                    commentListDialog.requireContext(),
                                    commentListDialog.getString(R.string.no_network)
                                )
                            }
                        }
                    }
                }
            }
            3 -> {
                // Kind 3 drives the reader end page through endFragment's endViewModel and
                // endController.
                val endFragment = fragment as EndFragment
                when (viewType) {
                    21 -> {
                        if (data is LastPageBookInfo) {
                            // The new status toggles the current one: 1 becomes 0, and every other
                            // value, 0 included, becomes 1.
                            val followStatus = if (data.followStatus != 1) 1 else 0
                            val endViewModel = endFragment.endViewModel
                            // The follow request is taken straight from the remote API, through
                            // the end view model's repository chain.
                            val request = endViewModel.repository.dataRepository.remoteSource.api
                                .followUser(data.userId, followStatus)
                            val mapper = MapperFunction(ModelMapper(12), 24)
                            // The API result is mapped with MapperFunction and then composed with
                            // the transformer below; subscribe() is called with no callbacks.
                            val mapped = io.reactivex.internal.operators.single.SingleMap(request, mapper)
                            val errorMapper = ApiErrorMapper.defaultMapper
                            val transformer = androidx.media3.exoplayer.newEmptyCollectionFor(mapped, "it")
                            val composed = io.reactivex.internal.operators.single.e_2(
                                mapped, FunctionAdapter(transformer, 7), 1
                            )
                            endViewModel.disposables.b(composed.subscribe())
                            // The controller shows the new follow status right after subscribing,
                            // without waiting for the server's reply.
                            endFragment.endController.updateFollow(followStatus)
                        }
                    }
                    20 -> {
                        val endViewModel = endFragment.endViewModel
                        // A Loading result is pushed on stateSubject before the request is built,
                        // so observers see loading first.
                        endViewModel.stateSubject.onNext(LoadResult(Loading, null))
                        val request = endViewModel.repository.fetchRecommend(1, endViewModel.bookId)
                        // Success goes to EndResultHandler 1 and errors go to EndResultHandler 2,
                        // both bound to the same view model.
                        val resultConsumer = DelegatingConsumer(EndResultHandler(endViewModel, 1), 29)
                        val withResult = io.reactivex.internal.operators.single.SingleDoOnSuccess(request, resultConsumer)
                        val stateConsumer = EndStateConsumer(EndResultHandler(endViewModel, 2), 0)
                        val disposable = io.reactivex.internal.operators.single.SingleDoOnError(withResult, stateConsumer)
                            .subscribe()
                        endViewModel.disposables.b(disposable)
                        // The refresh is tracked right after subscribing, whatever the request's
                        // outcome.
                        EndPageTracker.trackRecommendRefresh()
                    }
                    18 -> {
                        // Both end-page login actions pass a null first argument and the source
                        // reader_end; viewType 18 uses EndTask 6 and viewType 19 uses EndTask 7.
                        endFragment.openLoginOrRun(null, "reader_end", EndTask(endFragment, 6))
                    }
                    19 -> {
                        endFragment.openLoginOrRun(null, "reader_end", EndTask(endFragment, 7))
                    }
                    1 -> {
                        val recommend = endFragment.endController.recommend
                        if (recommend != null) {
                            // recommendId holds the selected position as text. Null means 0, and a
                            // non-numeric value throws NumberFormatException.
                            val index = recommendId?.toInt() ?: 0
                                // Flags are reset on every book, not only on the new choice: for
                                // index 2 in four books they become false, false, true, false.
                                recommend.forEachIndexed { idx, endPageBook ->
                                    endPageBook.isSelected = idx == index
                                }
                            // The whole list goes back to the controller after the flags change,
                            // and then the chosen book becomes the current end-page book.
                            endFragment.endController.setRecommend(recommend)
                            endFragment.endController.setEndPageBook(recommend[index])
                            // homeLazy is forced here and cast to HomeExposureViewModel. The
                            // exposure record uses index for both page and group position, with
                            // fixed values and the book id as text.
                            val homeViewModel = endFragment.homeLazy.value as HomeExposureViewModel
                            val bookNav = recommend[index]
                            HomeExposureViewModel.trackExposure(
                                homeViewModel, true, "reader_end",
                                ItemSensorData(
                                    index, index, 8168, null, bookNav.bookId.toString(), "10001",
                                    null, null, null, null, null
                                )
                            )
                        }
                    }
                }
            }
            4 -> {
                // Kind 4 routes channel recommendation taps with the fixed source channel.
                val channelRecommendFragment = fragment as ChannelRecommendFragment
                when (viewType) {
                    0 -> {
                        if (data is String) {
                            val source = "channel"
                            // The router returns a Boolean here. When it is false, the login
                            // screen is started with no extras, unlike the home branch, which adds
                            // source_page and login_uri.
                            val result = UriRouter.openUrlWithSource(
                                UriRouter(),
                                channelRecommendFragment.requireContext(),
                                data,
                                source,
                                8
                            )
                            if (result.not()) {
                                channelRecommendFragment.startActivity(
                                    LoginActivity.intent(channelRecommendFragment.requireContext())
                                )
                            }
                        }
                    }
                    1 -> {
                        if (data is Pair<*, *>) {
                            val id = data.first as String
                            val favoriteCount = data.second
                            val bookIds = mutableListOf<Book>()

                            // Same recId rule as on the detail screen, but StoreRecommend carries
                            // the id and books.
                            val recId: String = when (favoriteCount) {
                                is String -> favoriteCount
                                is StoreRecommend -> {
                                    bookIds.addAll(favoriteCount.books)
                                    favoriteCount.id.toString()
                                }
                                else -> "0"
                            }

                            mapOf(
                                "position" to recId,
                                "book_id" to id,
                            )

                            WeakReferenceRegistry.register(
                                recId,
                                BookDetailViewPagerInfo(
                                    id,
                                    bookIds.map {
                                        BookDetailTopBook(
                                            it.cover?.vert ?: "",
                                            it.id,
                                            it.totalPv
                                        )
                                    }
                                )
                            )
                            // The reader opens with the first element parsed as an Int, so it must
                            // be numeric.
                            BookNavigator.openReader(
                                channelRecommendFragment.requireContext(),
                                id.toInt(),
                                0,
                                "channel"
                            )
                            SensorsAnalytics.trackItemClick(
                                itemSensorData?.indexInPage ?: 0,
                                itemSensorData?.indexInGroup ?: 0,
                                recId,
                                "channel",
                                null,
                                id,
                                null,
                                null,
                                null,
                                itemSensorData?.section ?: "",
                                itemSensorData?.traceId
                            )
                        }
                    }
                    7 -> {
                        if (data is StoreRecommendBanner) {
                            val source = "channel"
                            // The banner link is routed first, and the click is tracked whether or
                            // not the route succeeded; only then is the login fallback checked.
                            val result = UriRouter.openUrlWithSource(
                                UriRouter(),
                                channelRecommendFragment.requireContext(),
                                data.appLink,
                                source,
                                8
                            )

                            mapOf(
                                "position" to channelRecommendFragment.channelId,
                                "url" to data.appLink,
                            )

                            SensorsAnalytics.trackBannerClick(
                                data.id,
                                data.popPosition,
                                data.eventId,
                                data.groupId,
                                ServiceLocator.getStoreUserId()
                            )

                            if (result.not()) {
                                channelRecommendFragment.startActivity(
                                    LoginActivity.intent(channelRecommendFragment.requireContext())
                                )
                            }
                        }
                    }
                    8 -> {
                        if (data is Pair<*, *>) {
                            // Both pair elements must be Strings; a null or non-String element
                            // throws.
                            CodecRouter.openTagBooks(
                                channelRecommendFragment.requireContext(),
                                data.first as String,
                                data.second as String
                            )
                        }
                    }
                    9 -> {
                        if (data is String) {
                            // The Boolean result is ignored here, so a failed route has no login
                            // fallback.
                            UriRouter.openUrlWithSource(
                                UriRouter(),
                                channelRecommendFragment.requireContext(),
                                data,
                                "channel",
                                8
                            )
                        }
                    }
                }
            }
            5 -> {
                // Kind 5 mirrors the channel branch with three differences. viewType 0 routes with
                // a null source and 12, the reader opens with a null source, and banner clicks are
                // not tracked.
                val priteRixFragment = fragment as PriteRixFragment
                when (viewType) {
                    0 -> {
                        if (data is String) {
                            val result = UriRouter.openUrlWithSource(
                                UriRouter(),
                                priteRixFragment.requireContext(),
                                data,
                                null,
                                12
                            )
                            if (result.not()) {
                                priteRixFragment.startActivity(
                                    LoginActivity.intent(priteRixFragment.requireContext())
                                )
                            }
                        }
                    }
                    1 -> {
                        if (data is Pair<*, *>) {
                            val id = data.first as String
                            val favoriteCount = data.second
                            val bookIds = mutableListOf<Book>()

                            val recId: String = when (favoriteCount) {
                                is String -> favoriteCount
                                is StoreRecommend -> {
                                    bookIds.addAll(favoriteCount.books)
                                    favoriteCount.id.toString()
                                }
                                else -> "0"
                            }

                            WeakReferenceRegistry.register(
                                recId,
                                BookDetailViewPagerInfo(
                                    id,
                                    bookIds.map {
                                        BookDetailTopBook(
                                            it.cover?.vert ?: "",
                                            it.id,
                                            it.totalPv
                                        )
                                    }
                                )
                            )
                            BookNavigator.openReader(
                                priteRixFragment.requireContext(),
                                id.toInt(),
                                0,
                                null
                            )

                            SensorsAnalytics.trackItemClick(
                                itemSensorData?.indexInPage ?: 0,
                                itemSensorData?.indexInGroup ?: 0,
                                recId,
                                "channel",
                                null,
                                id,
                                null,
                                null,
                                null,
                                itemSensorData?.section ?: "",
                                itemSensorData?.traceId
                            )
                        }
                    }
                    7 -> {
                        if (data is StoreRecommendBanner) {
                            val result = UriRouter.openUrlWithSource(
                                UriRouter(),
                                priteRixFragment.requireContext(),
                                data.appLink,
                                "channel",
                                8
                            )
                            if (result.not()) {
                                priteRixFragment.startActivity(
                                    LoginActivity.intent(priteRixFragment.requireContext())
                                )
                            }
                        }
                    }
                    8 -> {
                        if (data is Pair<*, *>) {
                            CodecRouter.openTagBooks(
                                priteRixFragment.requireContext(),
                                data.first as String,
                                data.second as String
                            )
                        }
                    }
                    9 -> {
                        if (data is String) {
                            UriRouter.openUrlWithSource(
                                UriRouter(),
                                priteRixFragment.requireContext(),
                                data,
                                "channel",
                                8
                            )
                        }
                    }
                }
            }
            6 -> handleActionDialogClick(viewType, data, recommendId, itemSensorData)
            7 -> handleLibraryClick(viewType, data, recommendId, itemSensorData)
            else -> {
                // The home branch passes screenTitle as the routing source. Each of its login
                // fallbacks adds source_page and login_uri extras, naming the screen and the link
                // that did not route.
                val homeFragment = fragment as HomeFragment
                when (viewType) {
                    0 -> {
                        if (data is String) {
                            val result = UriRouter.openUrlWithSource(
                                UriRouter(),
                                homeFragment.requireContext(),
                                data,
                                homeFragment.screenTitle,
                                8
                            )
                            if (result.not()) {
                                val intent = LoginActivity.intent(homeFragment.requireContext())
                                intent.putExtra("source_page", homeFragment.screenTitle)
                                intent.putExtra("login_uri", data)
                                homeFragment.startActivity(intent)
                            }
                        }
                    }
                    1 -> {
                        if (data is Pair<*, *>) {
                            val id = data.first as String
                            val favoriteCount = data.second
                            val bookIds = mutableListOf<Book>()

                            // Same recId rule as on the other screens. The registry key is recId,
                            // but the tracking call below reports itemSensorData's dataId instead.
                            val recId: String = when (favoriteCount) {
                                is String -> favoriteCount
                                is StoreRecommend -> {
                                    bookIds.addAll(favoriteCount.books)
                                    favoriteCount.id.toString()
                                }
                                else -> "0"
                            }

                            WeakReferenceRegistry.register(
                                recId,
                                BookDetailViewPagerInfo(
                                    id,
                                    bookIds.map {
                                        BookDetailTopBook(
                                            it.cover?.vert ?: "",
                                            it.id,
                                            it.totalPv
                                        )
                                    }
                                )
                            )
                            // The reader source here is the fixed value exclusive.
                            BookNavigator.openReader(
                                homeFragment.requireContext(),
                                id.toInt(),
                                0,
                                "exclusive"
                            )
                            // Unlike the other kinds, this call passes through the group, ranking
                            // type, rank id and ranking scope of itemSensorData; each is null when
                            // itemSensorData is null.
                            SensorsAnalytics.trackItemClick(
                                itemSensorData?.indexInPage ?: 0,
                                itemSensorData?.indexInGroup ?: 0,
                                itemSensorData?.dataId,
                                homeFragment.screenTitle,
                                itemSensorData?.groupId,
                                id,
                                itemSensorData?.rankingType,
                                itemSensorData?.rankId,
                                itemSensorData?.rankingScope,
                                itemSensorData?.section ?: "",
                                itemSensorData?.traceId
                            )
                        }
                    }
                    17 -> {
                        if (data is RankTitle) {
                            // The rank title's link is routed with no source, and the Boolean
                            // result is ignored.
                            UriRouter.openUrlWithSource(UriRouter(), homeFragment.requireContext(), data.link, null, 12)
                        }
                    }
                    18 -> {
                        if (data is Pair<*, *>) {
                            // Both parts must have the expected types, or the tap is ignored; the
                            // position and the rank title's id go to loadSection.
                            val (position, rankTitle) = data
                            if (position is Int && rankTitle is RankTitle) {
                                homeFragment.viewModel.loadSection(position, rankTitle.id)
                            }
                        }
                    }
                    7 -> {
                        if (data is StoreRecommendBanner) {
                            val source = homeFragment.screenTitle
                            val result = UriRouter.openUrlWithSource(
                                UriRouter(), homeFragment.requireContext(),
                                data.appLink, source, 8
                            )
                            // As in the channel branch, tracking comes after routing and before
                            // the login fallback.
                            SensorsAnalytics.trackBannerClick(
                                data.id,
                                data.popPosition,
                                data.eventId,
                                data.groupId,
                                ServiceLocator.getStoreUserId()
                            )
                            if (result.not()) {
                                val intent = LoginActivity.intent(homeFragment.requireContext())
                                intent.putExtra("source_page", homeFragment.screenTitle)
                                intent.putExtra("login_uri", data.appLink)
                                homeFragment.startActivity(intent)
                            }
                        }
                    }
                    8 -> {
                        if (data is Pair<*, *>) {
                            CodecRouter.openTagBooks(
                                homeFragment.requireContext(),
                                data.first as String,
                                data.second as String
                            )
                        }
                    }
                    9 -> {
                        if (data is String) {
                            val result = UriRouter.openUrlWithSource(
                                UriRouter(), homeFragment.requireContext(),
                                data, homeFragment.screenTitle, 8
                            )
                            if (result.not()) {
                                val intent = LoginActivity.intent(homeFragment.requireContext())
                                intent.putExtra("source_page", homeFragment.screenTitle)
                                intent.putExtra("login_uri", data)
                                homeFragment.startActivity(intent)
                            }
                        }
                    }
                    10 -> {
                        // Only a String first element is used; if it does not route, the same
                        // login fallback as viewType 0 applies.
                        if (data is Pair<*, *>) {
                            val url = data.first
                            if (url is String) {
                                val result = UriRouter.openUrlWithSource(
                                    UriRouter(), homeFragment.requireContext(),
                                    url, homeFragment.screenTitle, 8
                                )
                                if (result.not()) {
                                    val intent = LoginActivity.intent(homeFragment.requireContext())
                                    intent.putExtra("source_page", homeFragment.screenTitle)
                                    intent.putExtra("login_uri", url)
                                    homeFragment.startActivity(intent)
                                }
                            }
                        }
                    }
                    11 -> {
                        if (data is Pair<*, *>) {
                            val (first, second) = data
                            // The Int indexes viewModel.items, and StoreRecommend supplies the
                            // refresh type, page and size for the request.
                            if (first is Int && second is StoreRecommend) {
                                val viewModel = homeFragment.viewModel
                                val position = first

                                // Mark the refreshed group as loading before the request starts
                                val updatedList = viewModel.items.mapIndexed { index, source ->
                                    if (index == position) {
                                        // mapIndexed keeps every original item in order, and
                                        // updateState is called only on the one at position.
                                        source.updateState(State.LOADING)
                                    }
                                    source
                                }
                                // The list is published before the request is built, so the
                                // loading state is visible while the request runs.
                                viewModel.publish(updatedList)

                                val disposables = viewModel.disposables
                                val request = org.spongycastle.i18n.a.v(
                                    viewModel.repository,
                                    second.refreshType,
                                    second.refreshPage,
                                    second.refreshSize
                                )
                                // The success and error handlers both get the same position, with
                                // 0 for success and 1 for error, so either outcome lands on the
                                // refreshed group.
                                val loaded = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                                    request,
                                    HomeActionDispatcher(HomeLoadFunction(viewModel, position, 0), 2),
                                )
                                disposables.add(
                                    io.reactivex.internal.operators.single.SingleDoOnError(
                                        loaded,
                                        HomeActionDispatcher(HomeLoadFunction(viewModel, position, 1), 3),
                                    ).subscribe()
                                )
                                // The click is tracked as soon as the request is subscribed, with
                                // the recommendation's id as text.
                                SensorsAnalytics.trackRecommendChangeClick(homeFragment.screenTitle, second.id.toString())
                            }
                        }
                    }
                    12 -> {
                        if (data is StoreCategoryNew) {
                            // The category's name and group id (as text) are passed on, and the
                            // genre view is tracked with the same id.
                            val groupId = data.groupId
                            org.spongycastle.i18n.a.x(
                                homeFragment.requireContext(),
                                data.name,
                                groupId.toString()
                            )
                            SensorsAnalytics.trackViewGenres(groupId.toString())
                        }
                    }
                    13 -> {
                        if (data is Pair<*, *>) {
                            // Each part is checked on its own. A non-null second element sets
                            // cursor before a non-null first element calls search, so the cursor
                            // is already set when search runs.
                            if (data.second != null) {
                                homeFragment.viewModel.cursor = data.second as Int
                            }
                            if (data.first != null) {
                                homeFragment.viewModel.search(data.first as String)
                            }
                        }
                    }
                    14 -> {
                        if (data is Pair<*, *>) {
                            val id = data.first as String
                            val tagStr = data.second as String
                            // The tag is the keyword query parameter of the trimmed second
                            // element. A query of ?keyword=romance gives romance, and no keyword
                            // gives an empty tag.
                            val tag = Uri.parse(tagStr.trim()).getQueryParameter("keyword") ?: ""
                            // id must parse as an Int; the reader source is tag_books.
                            BookNavigator.openReader(homeFragment.requireContext(), id.toInt(), 0, "tag_books")
                            SensorsAnalytics.trackTagBookClick(homeFragment.screenTitle, id, tag)
                        }
                    }
                    15 -> {
                        if (data is Pair<*, *>) {
                            val ub = data.first
                            if (ub != null) {
                                // The first element selects the action. 141 searches with the view
                                // model's appLink and sets cursor after the search call, the
                                // reverse of viewType 13. 140 reloads the section at the Int
                                // position with the view model's sectionId. Any other value does
                                // nothing.
                                if (ub == 141) {
                                    homeFragment.viewModel.search(
                                        homeFragment.viewModel.appLink
                                    )
                                    if (data.second != null) {
                                        homeFragment.viewModel.cursor = data.second as Int
                                    }
                                } else if (ub == 140) {
                                    homeFragment.viewModel.loadSection(
                                        data.second as Int, homeFragment.viewModel.sectionId
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles taps inside ActionSixDialogFragment. viewType 1 opens a Book in the reader with
     * source popup and then dismisses the dialog, and viewType 12 adds a Book to the bookshelf.
     * After the when, the popup click is tracked from mActionDetail on every call, including
     * unmatched viewTypes and data that is not a Book.
     */
    private fun handleActionDialogClick(viewType: Int, data: Any?, recommendId: String?, itemSensorData: ItemSensorData?) {
        val actionSixDialogFragment = fragment as ActionSixDialogFragment
        when (viewType) {
            1 -> {
                if (data is Book) {
                    BookNavigator.openReader(actionSixDialogFragment.requireContext(), data.id, 0, "popup")
                    actionSixDialogFragment.dismiss()
                }
            }
            12 -> {
                if (data is Book) {
                    val viewModel = actionSixDialogFragment.viewModelLazy.value
                    val bookId = data.id
                    // The add runs on the io scheduler. doOnEvent fires on both success and error,
                    // so the dispatcher wrapping BookshelfSubscriber 1 sees either outcome.
                    val disposable = viewModel.repository.addToBookshelf(bookId)
                        .subscribeOn(Schedulers.io())
                        .doOnEvent(CallbackDispatcher(BookshelfSubscriber(viewModel, 1), 20))
                        .subscribe()
                    viewModel.disposables.b(disposable)

                    // Tracking happens right after subscribing, before the add completes, with the
                    // book status as text and the fixed values "0" and true.
                    SensorsAnalytics.trackAddToLibrary(
                        bookId.toString(),
                        data.status.toString(),
                        "0",
                        true
                    )
                }
            }
        }

        // mActionDetail is read without a check, so it must be set whenever this runs.
        val actionDetail = actionSixDialogFragment.mActionDetail
        SensorsAnalytics.trackPopupClick(
            actionDetail.id.toString(),
            "1",
            actionDetail.popPosition,
            actionDetail.eventId,
            actionDetail.groupId,
            ServiceLocator.getStoreUserId()
        )
    }

    /**
     * Handles taps in LandeTroFragment. viewType 1 builds pager info from a recommend group,
     * stores it on the fragment and in the registry, then opens the reader; viewType 12 adds a
     * Book to the bookshelf. The popup click is tracked afterwards on every call.
     */
    private fun handleLibraryClick(viewType: Int, data: Any?, recommendId: String?, itemSensorData: ItemSensorData?) {
        val landeTroFragment = fragment as LandeTroFragment
        when (viewType) {
            1 -> {
                if (data is Pair<*, *>) {
                    val book = data.first as Book
                    val recommend = data.second as RecommendGroup
                    val bookId = book.id
                    val id = book.id.toString()
                    val recommendPosition = recommend.id
                    // Every element of recommend.data is cast to Book, so a single element of
                    // another type throws before any navigation.
                    val books = recommend.data.map { it as Book }.map {
                        BookDetailTopBook(
                            it.cover?.vert ?: "",
                            it.id,
                            it.totalPv
                        )
                    }
                    // The registry entry below is read back from presenter after this assignment
                    // and is keyed by the group id as text.
                    landeTroFragment.presenter =
                        BookDetailViewPagerInfo(
                            id,
                            books
                        )
                    val entries = WeakReferenceRegistry.entries
                    WeakReferenceRegistry.register(recommendPosition.toString(), landeTroFragment.presenter!!)
                    BookNavigator.openReader(landeTroFragment.requireContext(), bookId, 0, "popup")
                    // traceId falls back to an empty string here, not to null as in the other
                    // item-click calls.
                    SensorsAnalytics.trackItemClick(
                        itemSensorData?.indexInPage ?: 0,
                        itemSensorData?.indexInGroup ?: 0,
                        recommendPosition.toString(),
                        "popup",
                        null,
                        bookId.toString(),
                        null,
                        null,
                        null,
                        itemSensorData?.section ?: "",
                        itemSensorData?.traceId ?: ""
                    )
                }
            }
            12 -> {
                if (data is Book) {
                    val viewModel = landeTroFragment.libraryViewModelLazy.value
                    val bookId = data.id
                    // Same io-scheduled add as in the action dialog, but the event goes to
                    // LibraryListCallback 0 through SwitchDispatcher 9.
                    val disposable = viewModel.repository.addToBookshelf(bookId)
                        .subscribeOn(Schedulers.io())
                        .doOnEvent(SwitchDispatcher(LibraryListCallback(viewModel, 0), 9))
                        .subscribe()
                    viewModel.disposables.b(disposable)
                    SensorsAnalytics.trackAddToLibrary(
                        bookId.toString(),
                        data.status.toString(),
                        "0",
                        true
                    )
                }
            }
        }

        // The id comes from the fragment's recommend group. init_bookshelf and two empty strings
        // fill the slots where the action dialog passes popPosition, eventId and groupId.
        SensorsAnalytics.trackPopupClick(
            landeTroFragment.recommend.id.toString(),
            "1",
            "init_bookshelf",
            "",
            "",
            ServiceLocator.getStoreUserId()
        )
    }
}

// The detail list's item clicks (kind 0) under the name the detail fragment gives them.
typealias DetailItemClickListener = FragmentClickListener
