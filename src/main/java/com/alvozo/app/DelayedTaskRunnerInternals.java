package com.alvozo.app;

import androidx.lifecycle.ViewModel;

import chapterlist.ChapterListViewModel;
import com.elritix.data.CoreStore;
import com.elritix.data.UserBookRepository;
import records.RecordDao;

/**
 * Kinds 0 and 1 of DelayedTaskRunner, moved here verbatim: they need RecordDao, AppViewModel and
 * ChapterListViewModel, which are not in the app, and no caller builds them with such an owner.
 * This file stays on out-of-build.txt.
 */
final class DelayedTaskRunnerInternals {
    public final int kind;
    public final ViewModel owner;
    public final int position;

    DelayedTaskRunnerInternals(ViewModel owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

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
                return;
        }
    }
}
