/*
 * RxJava Action that runs one of two database writes, chosen by the constructor. Kind 0 runs the
 * bookmark keyed query once for each number in a set, each in its own transaction, with the view
 * model's book id and the store balance. Kind 1 passes an id array to the bookshelf DAO's
 * updateBooks with the same balance. Fields are shared slots cast back in run.
 */
package app.framework.common.ui.reader_group;

import com.elritix.data.BookmarkDataSource;
import com.elritix.data.CoreStore;
import com.elritix.data.UserBookRepository;
import com.elritix.data.database.AppDatabase;
import com.elritix.data.database.AppDatabase_Impl;

import app.book.query.BookmarkDao;
import app.book.query.DeleteAndUpdateQuery;
import app.bookshelf.data.BookshelfDao;

import java.util.Set;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReaderDatabaseTask implements io.reactivex.functions.Action {
    public final int kind;
    /**
     * A Set of numbers for kind 0, or the UserBookRepository for kind 1.
     */
    public final Object source;
    public final int sourceId;
    /**
     * The ReaderViewModel for kind 0, or the int array of ids for kind 1.
     */
    public final Object target;

    public ReaderDatabaseTask(final Set source, final ReaderViewModel target, final int sourceId) {
        this.kind = 0;
        this.source = source;
        this.target = target;
        this.sourceId = sourceId;
    }

    public ReaderDatabaseTask(final UserBookRepository source, final int sourceId, final int[] target) {
        this.kind = 1;
        this.source = source;
        this.sourceId = sourceId;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind but 0 goes to default, which is kind 1 for the shown constructors.
        switch (this.kind) {
            default: {
                final UserBookRepository source = (UserBookRepository)this.source;
                final int[] target = (int[])this.target;
                final CoreStore coreStore = source.coreStore;
                coreStore.bookshelfDao.updateBooks(coreStore.getBalance(), this.sourceId, target);
                break;
            }
            case 0: {
                final Set source2 = (Set)this.source;
                final ReaderViewModel target2 = (ReaderViewModel)this.target;
                // Elements must be Numbers or the loop throws ClassCastException. An empty set
                // writes nothing.
                for (final Number number : (Set<Number>) source2) {
                    final int intValue = number.intValue();
                    final BookmarkDataSource dataStore = target2.getReaderRepository();
                    final int bookId = target2.getBookId();
                    final CoreStore coreStore2 = dataStore.getCoreStore();
                    final BookshelfDao bookshelfDao = coreStore2.bookshelfDao;
                    final int balance = coreStore2.getBalance();
                    // Bookmarks live in the secondary database held by the bookshelf DAO.
                    final BookmarkDao bookmarkDao = ((AppDatabase)bookshelfDao.holder.getSecondary()).bookmarkDao();
                    final AppDatabase_Impl db = (AppDatabase_Impl)bookmarkDao.database;
                    // Room check that fails when called inside a suspending transaction on this
                    // thread.
                    db.assertNotSuspendingTransaction();
                    final DeleteAndUpdateQuery deleteAndUpdateQuery = (DeleteAndUpdateQuery)bookmarkDao.queryByKeys;
                    // Each key acquires its own statement; the outer finally releases it even if
                    // execute or the transaction throws.
                    final SupportSQLiteStatement statement = deleteAndUpdateQuery.acquire();
                    // The order of binding 1 to 4 must match the query's placeholders: book id,
                    // balance, key, sourceId.
                    statement.bindLong(1, (long)bookId);
                    statement.bindLong(2, (long)balance);
                    statement.bindLong(3, (long)intValue);
                    statement.bindLong(4, (long)this.sourceId);
                    try {
                        db.beginTransaction();
                        try {
                            statement.execute();
                            // Reached only if execute does not throw; otherwise endTransaction
                            // rolls the change back.
                            db.setTransactionSuccessful();
                        }
                        finally {
                            db.endTransaction();
                        }
                    }
                    finally {
                        deleteAndUpdateQuery.release(statement);
                    }
                }
                break;
            }
        }
    }
}
