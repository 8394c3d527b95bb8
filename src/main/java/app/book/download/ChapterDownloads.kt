package app.book.download

import com.elritix.data.ChapterDetailCallable
import com.elritix.data.UserBookRepository
import com.elritix.data.database.AppDatabase
import com.elritix.domain.model.ChapterDetail
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * One chapter for the chapter download: the stored copy when there is one, else fetched and
 * stored (ChapterDetailCallable; [offlineOnly] refetches a stored copy that is still locked).
 */
@Suppress("UNCHECKED_CAST")
fun UserBookRepository.getChapterDetail(bookId: Int, chapterId: Int, offlineOnly: Boolean): Single<ChapterDetail> =
    Single.defer { ChapterDetailCallable(bookId, chapterId, this, offlineOnly).call() as SingleSource<ChapterDetail> }

/**
 * Stores the state of the signed-in user's download of [bookId]: [status] (2 running, 1 to be
 * retried, 0 stopped or done) and [count] more chapters downloaded; a book with no download row is
 * left alone.
 */
fun saveDownloadToDb(repo: UserBookRepository, bookId: Int, status: Int, count: Int) {
    val db = (repo.coreStore.database.database.appDatabase as AppDatabase).openHelper.writableDatabase
    db.execSQL(
        "update download set downloadState=?, downloadedChapterNum=downloadedChapterNum+?, updateTime=? where bookId=? and userId=?",
        arrayOf<Any>(status, count, System.currentTimeMillis(), bookId, repo.coreStore.getBalance())
    )
}
