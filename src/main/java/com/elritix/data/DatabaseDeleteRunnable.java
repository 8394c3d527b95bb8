package com.elritix.data;

import com.elritix.data.database.AppDatabase;
import com.elritix.data.database.AppDatabase_Impl;

import app.bookshelf.data.BookshelfDao;

public final class DatabaseDeleteRunnable implements functions.Action {
    public final int caseId;
    public final int bookId;
    public final UserBookRepository repository;

    public DatabaseDeleteRunnable(UserBookRepository userBookRepository, int bookId, int caseId) {
        this.caseId = caseId;
        this.repository = userBookRepository;
        this.bookId = bookId;
    }

    @Override // functions.Action
    public final void run() {
        switch (this.caseId) {
            case 0: {
                CoreStore coreStore = this.repository.coreStore;
                BookshelfDao bookshelfDao = coreStore.database;
                int balance = coreStore.getBalance();
                AppDatabase appDatabase = (AppDatabase) bookshelfDao.holder.getDatabase();
                app.book.query.BookSync bookDao = appDatabase.bookDao();
                androidx.room.RoomDatabase bookDatabase = (AppDatabase_Impl) bookDao.database;
                bookDatabase.b();
                androidx.room.SharedSQLiteStatement bookStatement = (app.book.query.BookStatement) bookDao.statementById;
                o5.Statement statement = bookStatement.a();
                long bookId = this.bookId;
                // Parameter 1 is the book id, widened to long.
                statement.bindLong(1, bookId);
                try {
                    bookDatabase.c();
                    try {
                        statement.executeUpdateDelete();
                        // q() runs only when the delete did not throw; k() runs either way.
                        bookDatabase.q();
                    } finally {
                        bookDatabase.k();
                    }
                } finally {
                    // The statement is handed back even if the delete fails.
                    bookStatement.c(statement);
                }
                // The shelf delete is a second transaction, so the book row can be gone while the
                // shelf row stays.
                app.book.query.ShelfDao shelfDao = appDatabase.shelfDao();
                androidx.room.RoomDatabase shelfDatabase = shelfDao.database;
                shelfDatabase.b();
                androidx.room.SharedSQLiteStatement shelfStatement = shelfDao.statementByBookAndUser;
                o5.Statement shelfDelete = shelfStatement.a();
                shelfDelete.bindLong(1, bookId);
                // Parameter 2 is the value of getBalance(), read once before both deletes.
                shelfDelete.bindLong(2, balance);
                try {
                    shelfDatabase.c();
                    try {
                        shelfDelete.executeUpdateDelete();
                        shelfDatabase.q();
                    } finally {
                        shelfDatabase.k();
                    }
                } finally {
                    shelfStatement.c(shelfDelete);
                }
                break;
            }
            default: {
                UserBookRepository repository = this.repository;
                repository.coreStore.clear();
                CoreStore coreStore = repository.coreStore;
                coreStore.database.removeBook(coreStore.getBalance(), this.bookId);
                break;
            }
        }
    }
}
