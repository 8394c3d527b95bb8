/*
 * Handles the download streams of DownloadChapterListViewModel by kind: 0 publishes a bookshelf
 * event, 1 tests whether a download belongs to the view model's book, and any other kind processes
 * a whole download list.
 */
package app.download2

import functions.Callback2
import app.model.Download
import app.model.RecommendGroup

class DownloadFlowHandler(
        val viewModel: DownloadChapterListViewModel,
        // Selects which of the callbacks below this instance performs
        val kind: Int
) : Callback2 {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val group = o as RecommendGroup
                viewModel.eventSubject.onNext(group)
                return Unit
            }
            1 -> {
                val download = o as Download
                return download.bookId == viewModel.bookId
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = o as List<Download>
                // Downloads with neither a state nor downloaded chapters are removed
                val deletedDownloadIds = list
                        .filter {
                            it.downloadState == 0 && it.downloadedChapterNum == 0
                        }
                        .map { it.bookId }
                        .toSet()
                // If any entry is empty, deletion is scheduled and this list is not published. If
                // none is, the list goes to downloadsSubject.
                if (deletedDownloadIds.isNotEmpty()) {
                    viewModel.deleteDownloads(deletedDownloadIds)
                } else {
                    // Runs only on the first list that needs no deletion, and only for a non-zero
                    // bookId. It counts the entries matching bookId through kind 1 and publishes
                    // the count if it is above 0: 3 downloads with 2 matching emit 2. initialLoad
                    // clears even when the count is 0.
                    if (viewModel.initialLoad && viewModel.bookId != 0) {
                        val bookDownloadNum =
                                list.count { DownloadFlowHandler(viewModel, 1).invoke(it) as Boolean }
                        if (bookDownloadNum > 0) {
                            viewModel.countSubject.onNext(bookDownloadNum)
                        }
                        viewModel.initialLoad = false
                    }
                    viewModel.downloadsSubject.onNext(list)
                }
                return Unit
            }
        }
    }
}
