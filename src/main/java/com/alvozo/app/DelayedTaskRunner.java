package com.alvozo.app;

import functions.Action;
import androidx.lifecycle.ViewModel;

import chapterlist.ChapterListViewModel;
import com.elritix.data.CoreStore;
import com.elritix.data.UserBookRepository;
import app.reader.download.ChapterDownloadViewModel;
import records.RecordDao;
import util.TimeUtils;

/**
 * Runs one deferred write chosen by kind. Owner is cast to the view model that kind expects, so a
 * mismatched owner throws ClassCastException.
 */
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
                    RecordDao recordDao = (RecordDao) ((androidx.work.impl.model.c) ((AppViewModel) this.owner).repository.dataSource).c_3;
                    // Whole seconds since the epoch, truncated; e.g. 1700000000999 ms becomes
                    // 1700000000.
                    int now = (int) (System.currentTimeMillis() / 1000L);
                    recordDao.saveTimestamp(this.position, now);
                    return;
                }
            case 1:
                {
                    ChapterListViewModel viewModel = (ChapterListViewModel) this.owner;
                    UserBookRepository repository = viewModel.repository;
                    int bookId = viewModel.bookId;
                    CoreStore coreStore = repository.coreStore;
                    // The record is keyed by book and the current user, with position passed last.
                    coreStore.localSource.updateChapterRecord(bookId, coreStore.getUserId(), 1, 0, this.position);
                    return;
                }
            default:
                // Passes position with both trailing values set to zero.
                TimeUtils.update(((ChapterDownloadViewModel) this.owner).state, this.position, 0, 0);
                return;
        }
    }
}
