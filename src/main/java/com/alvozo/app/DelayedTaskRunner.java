/*
 * Runs one local write per call, chosen by kind: kind 0 stores the current time for position, kind
 * 1 updates a chapter record for the owner's book, and any other kind resets download progress for
 * position. Each branch casts owner to a different view model type, so the owner passed in must
 * match the kind or run throws ClassCastException. All writes use the current user from CoreStore,
 * read at the moment run is called.
 */
package com.alvozo.app;

import io.reactivex.functions.Action;
import androidx.lifecycle.ViewModel;

import app.download2.DownloadChapterListViewModel;
import com.elritix.data.CoreStore;
import com.elritix.data.UserBookRepository;
import app.reader.download.ChapterDownloadViewModel;
import records.RecordDao;

public final class DelayedTaskRunner implements Action {
    public final int kind;
    public final ViewModel owner;
    public final int position;

    public DelayedTaskRunner(ViewModel owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 needs a BaseFragmentViewModel owner; the DAO is read from field c_3
                    // of its repository's data sources.
                    RecordDao recordDao = (RecordDao) ((androidx.work.impl.model.c) ((BaseFragmentViewModel) this.owner).getRepository().getDataSources()).c_3;
                    // Milliseconds are divided down to whole seconds before the int cast, so
                    // 12,345,678 ms gives 12,345.
                    int now = (int) (System.currentTimeMillis() / 1000L);
                    recordDao.saveTimestamp(this.position, now);
                    return;
                }
            case 1:
                {
                    ChapterDownloadViewModel viewModel = (ChapterDownloadViewModel) this.owner;
                    UserBookRepository repository = viewModel.getDataSource();
                    int bookId = viewModel.getBookId();
                    CoreStore coreStore = repository.coreStore;
                    // Here position is the last argument, while the default branch passes it
                    // first, so the two calls are not interchangeable.
                    coreStore.localSource.updateChapterRecord(bookId, coreStore.currentUserId(), 1, 0, this.position);
                    return;
                }
            default:
                // The cancelled download of book position goes back to state 0, with nothing added.
                UserBookRepository downloads = ((DownloadChapterListViewModel) this.owner).getRepository();
                downloads.coreStore.localSource.updateDownloadProgress(this.position, downloads.coreStore.currentUserId(), 0, 0, 0);
                return;
        }
    }
}
