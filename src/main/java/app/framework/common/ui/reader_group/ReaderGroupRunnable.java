/*
 * RxJava Action on a ReaderViewModel. Kind 1 runs the bookmark id query for index in a
 * transaction. Kind 0, and any other kind, saves read progress for index with false.
 */
package app.framework.common.ui.reader_group;

import com.elritix.data.database.AppDatabase;
import com.elritix.data.database.AppDatabase_Impl;

import app.book.query.BookmarkDao;
import app.book.query.DeleteAndUpdateQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReaderGroupRunnable implements io.reactivex.functions.Action {
    public final int kind;
    public final ReaderViewModel owner;
    public final int index;

    /**
     * Argument order is index before kind, which differs from the field order, so callers must
     * pass them in this order.
     */
    public ReaderGroupRunnable(final ReaderViewModel readerViewModel, final int index, final int kind) {
        this.kind = kind;
        this.owner = readerViewModel;
        this.index = index;
    }

    @Override
    public final void run() {
        // Default and case 0 do the same work, so only kind 1 differs.
        switch (this.kind) {
            default: {
                this.owner.saveReadProgress(this.index, false);
                break;
            }
            case 0: {
                this.owner.saveReadProgress(this.index, false);
                break;
            }
            case 1: {
                // Reaches the secondary database through the repository's bookshelf DAO to get the
                // bookmark DAO.
                final BookmarkDao bookmarkDao = ((AppDatabase)this.owner.getRepository().coreStore.bookshelfDao.getDatabase().getSecondary()).bookmarkDao();
                final AppDatabase_Impl db = (AppDatabase_Impl)bookmarkDao.database;
                // Room check that fails when called inside a suspending transaction on this
                // thread.
                db.assertNotSuspendingTransaction();
                final DeleteAndUpdateQuery deleteAndUpdateQuery = (DeleteAndUpdateQuery)bookmarkDao.queryById;
                final SupportSQLiteStatement statement = deleteAndUpdateQuery.acquire();
                // The query's single placeholder takes index.
                statement.bindLong(1, (long)this.index);
                try {
                    db.beginTransaction();
                    try {
                        statement.execute();
                        // Reached only if execute does not throw; otherwise endTransaction rolls
                        // back.
                        db.setTransactionSuccessful();
                    }
                    finally {
                        db.endTransaction();
                    }
                }
                finally {
                    // Returns the statement even when execute or the transaction throws.
                    deleteAndUpdateQuery.release(statement);
                }
                break;
            }
        }
    }
}
