/*
 * Removes a book for the current store context when run as an Action. Case 0 executes two Room
 * shared statements directly, each in its own transaction: the book statement bound to bookId, and
 * the shelf statement bound to bookId and getBalance(). Any other case clears coreStore and
 * delegates to database.removeBook with the same two values.
 */
package com.elritix.data;

import com.elritix.data.database.AppDatabase;
import com.elritix.data.database.AppDatabase_Impl;

import app.bookshelf.data.BookshelfDao;

public final class DatabaseDeleteRunnable implements io.reactivex.functions.Action {
    public final int caseId;
    public final int bookId;
    public final UserBookRepository repository;

    public DatabaseDeleteRunnable(UserBookRepository userBookRepository, int bookId, int caseId) {
        this.caseId = caseId;
        this.repository = userBookRepository;
        this.bookId = bookId;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.caseId) {
            case 0: {
                CoreStore coreStore = this.repository.coreStore;
                BookshelfDao bookshelfDao = coreStore.database;
                int balance = coreStore.getBalance();
                AppDatabase appDatabase = (AppDatabase) bookshelfDao.holder.getDatabase();
                app.book.query.BookSync bookDao = appDatabase.bookDao();
                AppDatabase_Impl bookDatabase = (AppDatabase_Impl) bookDao.getDatabase();
                // Room rejects this blocking call when it is made from inside a suspending
                // transaction, so the check comes before any work.
                bookDatabase.assertNotSuspendingTransaction();
                androidx.room.SharedSQLiteStatement bookStatement = (app.book.query.BookStatement) bookDao.getStatementById();
                // The acquired statement goes back through release in the outer finally, so the
                // shared statement can be reused even if the delete throws.
                androidx.sqlite.db.SupportSQLiteStatement statement = bookStatement.acquire();
                long bookId = this.bookId;
                statement.bindLong(1, bookId);
                try {
                    bookDatabase.beginTransaction();
                    // setTransactionSuccessful runs only after executeUpdateDelete returns, so an
                    // exception makes endTransaction roll back.
                    try {
                        statement.executeUpdateDelete();
                        bookDatabase.setTransactionSuccessful();
                    } finally {
                        bookDatabase.endTransaction();
                    }
                } finally {
                    bookStatement.release(statement);
                }
                // The shelf delete is a second transaction, so the book row can be marked while the
                // shelf row stays.
                app.book.query.ShelfDao shelfDao = appDatabase.shelfDao();
                AppDatabase_Impl shelfDatabase = (AppDatabase_Impl) shelfDao.database;
                shelfDatabase.assertNotSuspendingTransaction();
                androidx.room.SharedSQLiteStatement shelfStatement = shelfDao.statementByBookAndUser;
                // Follows the same acquire, bind, transaction and release order as the book
                // statement above.
                androidx.sqlite.db.SupportSQLiteStatement shelfDelete = shelfStatement.acquire();
                shelfDelete.bindLong(1, bookId);
                // Placeholder 2 receives the getBalance() value, which was read before either
                // statement ran.
                shelfDelete.bindLong(2, balance);
                try {
                    shelfDatabase.beginTransaction();
                    try {
                        shelfDelete.executeUpdateDelete();
                        shelfDatabase.setTransactionSuccessful();
                    } finally {
                        shelfDatabase.endTransaction();
                    }
                } finally {
                    shelfStatement.release(shelfDelete);
                }
                break;
            }
            default: {
                UserBookRepository repository = this.repository;
                repository.coreStore.clear();
                CoreStore coreStore = repository.coreStore;
                // The getBalance() value is passed first and bookId second.
                coreStore.database.removeBook(coreStore.getBalance(), this.bookId);
                break;
            }
        }
    }
}
