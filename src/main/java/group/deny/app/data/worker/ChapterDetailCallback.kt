/*
 * Wraps the download worker as a (ChapterDetail) -> Unit: each call hands the chapter to
 * worker.process with the book, index, progress ref, total and cache key fixed at construction.
 */
package group.deny.app.data.worker

import com.elritix.domain.model.ChapterDetail
import kotlin.jvm.internal.Ref

class ChapterDetailCallback(
    val worker: DownloadChaptersWorkerNovelCat,
    val bookId: Int,
    val chapterIndex: Int,
    val progress: Ref.FloatRef,
    val totalCount: Int,
    val cacheKey: String
) : (ChapterDetail) -> Unit {

    override fun invoke(chapter: ChapterDetail) {
        worker.process(bookId, chapterIndex, progress, totalCount, cacheKey, chapter)
    }
}
