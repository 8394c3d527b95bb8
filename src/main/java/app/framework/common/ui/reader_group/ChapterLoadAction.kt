/*
 * Handles a single-argument callback according to the taskId fixed at construction. Each branch
 * casts owner and the argument to the types it expects. Branch 0 caches a loaded ReaderChapter in
 * the ReaderViewModel and emits a page request, branch 1 swaps in a placeholder chapter and emits
 * an error page, and any other id writes chapter comments through a Dispatcher's store. chapterId,
 * offset and limit are passed on unchanged.
 */
package app.framework.common.ui.reader_group

import com.elritix.data.comment.network.model.ChapterCommentDataModel

import comments.ChapterCommentStore
import app.dispatch3.Dispatcher
import functions.Callback2
import app.model.BookAndExtension
import page.ChapterErrorPage
import page.PageLoadResult
import app.net.mime.LoadResult
import app.net.mime.MimeTypeB
import chapter.ReaderChapter
import chapter.ChapterPlaceholder

class ChapterLoadAction(
    @JvmField val owner: Any?,
    @JvmField val chapterId: Int,
    @JvmField val offset: Int,
    @JvmField val limit: Int,
    @JvmField val taskId: Int
) : Callback2 {
    override fun invoke(p1: Any?): Any {
        when (taskId) {
            // 0 → Cache the loaded chapter and publish its page
            0 -> {
                val b = owner as ReaderViewModel
                val chapter = p1 as ReaderChapter
                // The chapter is cached before the null checks, so it is stored even when no page
                // is published.
                b.detailCache.put(chapterId, chapter)
                val b2 = b.chapterStateSubject.value as BookAndExtension?
                if (b2 != null) {
                    val book = b2.book
                    if (book != null) {
                        // Download progress falls back to 0 and the comment flag to false when
                        // their subjects hold no value.
                        val page = CoverPageProvider(
                            book, chapterId,
                            b.mCurrentChapter.chapterId, b.mCurrentChapter.volumeId,
                            (b.downloadSubject.value as LoadResult<*>?)?.value as Int? ?: 0,
                            (b.commentSubject.value as Boolean?) ?: false
                        )
                        // The fourth argument is false here and true in the error branch.
                        val item = PageLoadResult(chapterId, offset, limit, false, page)
                        // The pair's second value is the current chapter's chapterCode, or 0 when
                        // it has no detail.
                        b.requestSubject.onNext(Pair(item, b.mCurrentChapter.chapterDetail?.chapterCode ?: 0))
                        b.resetSubject.onNext(MimeTypeB)
                    }
                }
                return chapter
            }
            // 1 → Loading failed: publish an error page for the chapter
            1 -> {
                val b = owner as ReaderViewModel
                val (prev, next) = b.getAdjacentChapterIds(chapterId)
                // The placeholder becomes the current chapter and is cached under chapterId, so
                // later lookups of this id find it rather than no entry.
                b.mCurrentChapter = ChapterPlaceholder(chapterId, prev, b.bookId.toString(), next)
                b.detailCache.put(chapterId, b.mCurrentChapter)
                val page = ChapterErrorPage(chapterId, prev, next, "", "", b.displayMode)
                val item = PageLoadResult(chapterId, offset, limit, true, page)
                b.requestSubject.onNext(Pair(item, 0))
                return Unit
            }
            // Store the received chapter comments with the current time
            else -> {
                val dispatcher = owner as Dispatcher
                val payload = p1 as ChapterCommentDataModel
                val d = (dispatcher.delegate as io.ktor.client.plugins.api.c).a as ChapterCommentStore
                // The timestamp is taken at insert time; offset and limit come from the
                // constructor.
                d.insertComments(chapterId, offset, payload, System.currentTimeMillis(), limit)
                return Unit
            }
        }
    }
}
