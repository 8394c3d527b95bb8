/*
 * Handles a downloaded ChapterDetail for one of two worker types, picked by kind. Kind 0 casts the
 * held CoroutineWorker to DownloadBookWorker, and any other kind casts it to
 * DownloadChaptersWorker. The worker, book id, chapter id and detail then go to that worker's
 * $doWork$2.handleChapterDetail, and its return value is passed back unchanged.
 */
package group.deny.app.data.worker;

import androidx.work.CoroutineWorker;

import com.elritix.domain.model.ChapterDetail;

import functions.Callback2;

public final class ChapterDownloadCallback implements Callback2 {
    public final int kind;
    public final CoroutineWorker worker;
    public final int bookId;
    public final int chapterId;

    public ChapterDownloadCallback(CoroutineWorker worker, int bookId, int chapterId, int kind) {
        this.kind = kind;
        this.worker = worker;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind must agree with the worker's real class, or the cast throws ClassCastException
        // before any handling runs; a non-ChapterDetail argument fails the same way.
        switch (this.kind) {
            case 0: {
                DownloadBookWorker bookWorker = (DownloadBookWorker) this.worker;
                int chapterId = this.chapterId;
                ChapterDetail detail = (ChapterDetail) obj;
                return DownloadBookWorker$doWork$2.handleChapterDetail(bookWorker, bookId, chapterId, detail);
            }
            default: {
                DownloadChaptersWorker chaptersWorker = (DownloadChaptersWorker) this.worker;
                int chapterId = this.chapterId;
                ChapterDetail detail = (ChapterDetail) obj;
                return DownloadChaptersWorker$doWork$2.handleChapterDetail(chaptersWorker, bookId, chapterId, detail);
            }
        }
    }
}
