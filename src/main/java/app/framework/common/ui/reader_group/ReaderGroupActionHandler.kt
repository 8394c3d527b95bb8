/*
 * Runs one reader action on a ReaderGroupFragment, chosen by the actionId fixed when the handler
 * is built. invoke casts its single argument to the type that id expects and works on the
 * fragment's members inside fragment.run. The ids cover the read-chapter set, bookmark visibility
 * and loading, library results, bookmark marks on shown pages, chapter requests, tag and
 * description screens, exchange dialogs and ad clicks. Ids 3 and 4 return a value and every other
 * id returns Unit. An id with no branch of its own falls to else, and an argument of the wrong
 * type throws ClassCastException.
 */
package app.framework.common.ui.reader_group

import androidx.core.os.bundleOf
import androidx.core.view.children
import functions.Callback2
import com.hotbuku.hotbuku.R
import com.xm.analytics.SensorsAnalytics
import app.reader.dialog.DescViewAllDialog
import app.model.Bookmark
import group.mix.ad.fragment.AdDelegateFragment
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.LoadState
import app.ui.shared.ChapterPage
import pagemodel.TextPage
import app.media2.CodecRouter
import app.common.util.AppUtils

/**
 * Event handler for reader-related actions
 * Handles different event actions in the reader
 */
class ReaderGroupActionHandler(val fragment: ReaderGroupFragment, val actionId: Int) : Callback2 {

    override fun invoke(p1: Any?): Any? {
        fragment.run {
            when (actionId) {
                0 -> {
                    // The set is cleared before addAll so ids missing from the new set are
                    // dropped, not kept from an earlier call.
                    mAdapter.mReadChapterIds.clear()
                    // The cast is to a non-null Set, so a null argument throws here.
                    mAdapter.mReadChapterIds.addAll(p1 as Set<String?>)
                    mAdapter.notifyDataSetChanged()
                }
                1 -> {
                    mBookmarkVisible = p1 as Boolean
                }
                2 -> {
                    p1 as LoadResult<List<Bookmark>>

                    // Refreshing (no bookmarks) and Done (the bookmarks) replace the bookmark data.
                    // Start and error states just change what the state helper shows.
                    if (p1.state == LoadState.Refreshing) {
                        // Refreshing still passes p1.data to the adapter and then shows the empty
                        // state, whatever that data holds.
                        mBookmarkAdapter.setNewData(p1.data)
                        mBookmarkStateHelper.showEmpty()
                    } else if (p1.state == LoadState.Done) {
                        mBookmarkAdapter.setNewData(p1.data)
                        mBookmarkStateHelper.showContent()
                    } else if (p1.state == LoadState.Start) {
                        mBookmarkStateHelper.showLoading()
                    } else if (p1.state is ErrorState) {
                        // The error code and desc of the ErrorState become a hint text; the
                        // bookmark list and state helper are left unchanged.
                        val error = AppUtils.getErrorHint(requireContext(), (p1.state as ErrorState).code, (p1.state as ErrorState).desc)
                        com.bumptech.glide.c.O(requireContext(), error)
                    }
                }
                3 -> {
                    p1 as LoadResult<*>
                    // Only the cast uses the argument; the result is whether
                    // mReadViewModel.chapterDetail is already set.
                    return mReadViewModel.chapterDetail != null
                }
                // Returns a new list holding each bookmark whose chapterId equals
                // mReadViewModel.bookInfo.id.
                4 -> return (p1 as List<Bookmark>).filter { it.chapterId == mReadViewModel.bookInfo.id }
                5 -> {
                    p1 as Boolean
                    if (p1) {
                        // true calls updateCoverItems(true) before the added_to_library message;
                        // false shows library_book_full and changes no cover item.
                        updateCoverItems(true)
                        com.bumptech.glide.c.O(requireContext(), getString(R.string.added_to_library))
                    } else {
                        com.bumptech.glide.c.O(requireContext(), getString(R.string.library_book_full))
                    }
                }
                6 -> {
                    p1 as List<String>
                    // Nothing happens unless the current chapter item is a ChapterPage, and then
                    // pageProvider is cast to ChapterPage.
                    if (binding.readerPageView.mCurrentChapterItem is ChapterPage) {
                        val readerView = binding.readerPageView
                        val bookmarkList = p1
                        val provider = readerView.pageProvider
                        if (provider != null) {
                            val chapterPage = provider as ChapterPage
                            // The stored positions are replaced by the new list, not merged with
                            // it.
                            chapterPage.bookmarkPositions.clear()
                            chapterPage.bookmarkPositions.addAll(bookmarkList)
                            if (readerView.childCount != 0) {
                                // Refresh the bookmark mark of every page view currently shown
                                for (child in readerView.children.filter { it is PageView }) {
                                    val pageView = child as PageView
                                    // Each shown PageView's page is cast to TextPage, so a page of
                                    // another type throws.
                                    val textPage = pageView.currentPageItem.page as TextPage
                                    // A page is marked only if its key is in the list and it has
                                    // lines, so a page with no lines is never marked.
                                    val hasBookmark = bookmarkList.contains(textPage.bookmarkKey) && textPage.lines.isNotEmpty()
                                    pageView.currentPageItem.isBookmarked = hasBookmark
                                    // A null drawable removes the mark; redraw then repaints the
                                    // view with the new state.
                                    pageView.setMBookmarkDrawable(if (hasBookmark) readerView.bookmarkDrawable else null)
                                    pageView.redraw()
                                }
                            }
                        }
                    }
                }
                7 -> {
                    val isShow = p1 as Boolean
                    // mUser.value is cast to Boolean, so a null value throws; hiding while it is
                    // true stops reading before the cover items update.
                    if (!isShow && (mUser.value as Boolean)) {
                        mReadViewModel.stopReading()
                        updateCoverItems(true)

                        SensorsAnalytics.trackViewBookDetails(
                            getBookId().toString(),
                            mReadViewModel.getCurrentChapter()?.status?.toString() ?: "0",
                            "6",
                            false
                        )
                    } else {
                        // Otherwise the shown flag goes through to updateCoverItems unchanged, so
                        // true shows and false hides.
                        updateCoverItems(isShow)
                    }
                }


                8 -> {
                    // first is the error code and second its description, both passed to
                    // getErrorHint.
                    p1 as Pair<Int, String>
                    com.bumptech.glide.c.O(
                        requireContext(),
                        AppUtils.getErrorHint(requireContext(), p1.first, p1.second)
                    )
                }

                9 -> {
                    val name = p1 as String
                    CodecRouter.openTagBooks(requireContext(), name, null)
                }

                10 -> {
                    val desc = p1 as String
                    // Night mode comes from the reader layout theme and reaches the dialog in the
                    // "desc" and "nightMode" bundle keys.
                    val nightMode = getReaderLayout().config.theme.isNightMode()
                    val dialog = DescViewAllDialog()
                    dialog.arguments = bundleOf("desc" to desc, "nightMode" to nightMode)
                    dialog.show(childFragmentManager, "ViewAllDialog")
                }
                // A null or non-Int argument makes this branch do nothing.
                11 -> if (p1 != null && p1 is Int) {
                    mReadViewModel.requestChapter(0L, p1, false)
                }
                12, 14 -> {
                    // 0 gives "ad_top" and any other Int gives "ad_bottom"; ids 12 and 14 share
                    // this mapping.
                    val targetPosition = if ((p1 as Int) == 0) "ad_top" else "ad_bottom"
                    showExchangeDialog(4, targetPosition)
                }

                13, 15 -> {
                    // Track the source of ad click
                    val source = if ((p1 as Int) == 0) "native_top_ad" else "native_bottom_ad"
                    // sourceValue is set before showAd runs, so it holds the source even when no
                    // ad appears.
                    sourceValue = source
                    SensorsAnalytics.trackAdClick(source)
                    val isShown = AdDelegateFragment.showAd(
                        fragment = adFragment,
                        page = "reader_rewarded_adsfree"
                    )
                    // When showAd returns false, isRewardedAdWatched is reset to false.
                    if (!isShown) {
                        isRewardedAdWatched = false
                    }
                }

                else -> {
                    // Every id without its own branch, such as 16 or -1, ends here and needs an
                    // Int argument.
                    val targetPosition = if ((p1 as Int) == 0) "chapter_end_ad_top" else "chapter_end_ad_bottom"
                    showExchangeDialog(4, targetPosition)
                }
            }
        }
        return Unit
    }
}
