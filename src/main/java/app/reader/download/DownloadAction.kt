/*
 * Handles ChapterDownloadViewModel's reactive callbacks, and kind selects the behaviour. Each kind
 * casts its argument to the type its pipeline delivers, so pairing a kind with the wrong stream
 * throws ClassCastException. Kinds 4 and 5 return new reactive sources for the caller to flatten,
 * while the other kinds write view-model fields or subjects.
 */
package app.reader.download

import functions.Callback2
import app.model.Book
import app.model.ChapterDownloadList
import app.model.Download
import app.model.User
import app.book.query.ErrorMapper
import io.reactivex.internal.functions.Functions

class DownloadAction(val viewModel: ChapterDownloadViewModel, val kind: Int) : Callback2 {
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> viewModel.chapterSubject.onNext(p1 as User)
            1 -> {
                val it = p1 as Download
                viewModel.currentChapter = it
                viewModel.currentChapterSubject.onNext(it)
            }

            2 -> {
                val it = p1 as ChapterDownloadList
                viewModel.bookSubject.onNext(it)
            }

            3 -> {
                val it = p1 as Throwable
                viewModel.errorSubject.onNext(ErrorMapper.resolve(it).code to ErrorMapper.resolve(it).desc)
            }

            4 -> {
                // Ignores its input and returns a new download-list Single.
                viewModel.loadDownloadList()
            }

            5 -> {
                // alwaysTrue turns any error from the user request into completion, so a single
                // failure does not end the debounced input stream.
                io.reactivex.internal.operators.completable.CompletableOnErrorComplete(
                    io.reactivex.internal.operators.completable.CompletableFromSingle(viewModel.repository.getUser()),
                    Functions.alwaysTrue()
                )
            }

            6 -> {
                // The Boolean picks the branch. False refetches the chapter list with forceRefresh
                // true and keeps the possibly null list. True needs a non-null list: it checks
                // each item's range, publishes the list and only then starts the four long-lived
                // streams.
                val pair = p1 as Pair<*, *>
                val it = pair.second as Boolean
                if (!it) {
                    viewModel.disposables.add(
                        viewModel.loadChapterList(
                            true,
                            pair.first as ChapterDownloadList?
                        ).subscribe()
                    )
                } else {
                    val chapters =
                        (pair.first as ChapterDownloadList).items
                    chapters.forEach {
                        viewModel.isRangeDownloaded(it.chapterCount, it.lastChapterId)
                    }
                    viewModel.bookSubject.onNext(pair.first as ChapterDownloadList)
                    viewModel.observeConnectivity()
                    viewModel.bindDebouncedInput()
                    viewModel.observeDownloads()
                    viewModel.observeChapterUpdates()
                }
                Unit
            }

            7 -> {
                viewModel.bookInfo = p1 as Book
                Unit
            }

            else -> {
                // Entries with downloadState 0 are skipped. The selection is rebuilt from the
                // rest, so only the current list stays selected.
                viewModel.selectedChapters.clear()
                viewModel.selectedChapters.addAll(
                    (p1 as List<Download>).filter { it.downloadState != 0 }
                )
                // Publishes the full, unfiltered list rather than the filtered selection.
                viewModel.downloadListSubject.onNext(p1)
            }
        }
    }
}
