/*
 * Runs one of five fixed actions for a library shelf view model as an RxJava Action, picked by the
 * case id given at construction. Case 0 runs a database write through a Room shared statement. The
 * other cases emit booleans on the host's completed, loading and finished streams.
 */
package com.alvozo.app.ui.library;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.elritix.data.CoreStore;
import com.elritix.data.database.AppDatabase;

import app.bookshelf.data.BookshelfDao;
import io.reactivex.functions.Action;
import app.book.query.BookShelfDao;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LibraryActionRunnable implements Action {
    /**
     * Selects the branch in run. Values 0 to 3 have their own branches, and any other value,
     * negative ones included, falls to the default.
     */
    public final int caseId;
    public final LibraryShelfViewModel host;

    public LibraryActionRunnable(LibraryShelfViewModel libraryShelfViewModel, int i) {
        this.caseId = i;
        this.host = libraryShelfViewModel;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        int i = this.caseId;
        switch (i) {
            case 0: {
                // Runs the DAO's prepared update for the store's user id inside a transaction.
                CoreStore coreStore = this.host.getRepository().getStore();
                BookshelfDao localStore = coreStore.getLocalStore();
                int userId = coreStore.userId();
                BookShelfDao bookshelfDao = ((AppDatabase) localStore.getDatabaseHolder().getDatabase()).bookShelfDao();
                RoomDatabase db = bookshelfDao.getDb();
                // Room throws here if a suspending (coroutine) transaction is active, before any
                // statement is acquired.
                db.assertNotSuspendingTransaction();
                SharedSQLiteStatement updateStatement = bookshelfDao.getUpdateStatement();
                SupportSQLiteStatement statement = updateStatement.acquire();
                // Index 1 is the first placeholder, because SQLite parameters are one-based.
                statement.bindLong(1, userId);
                try {
                    db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        // endTransaction commits only if setTransactionSuccessful was reached, so
                        // if executeUpdateDelete throws, the write is rolled back.
                        db.endTransaction();
                    }
                } finally {
                    // The statement goes back to the shared pool even when the write fails, so
                    // later acquires can reuse it.
                    updateStatement.release(statement);
                }
                return;
            }
            case 1:
                this.host.completed.onNext(Boolean.TRUE);
                return;
            case 2:
                this.host.loading.onNext(Boolean.TRUE);
                return;
            case 3:
                this.host.loading.onNext(Boolean.FALSE);
                return;
            default:
                this.host.finished.onNext(Boolean.TRUE);
                return;
        }
    }
}
