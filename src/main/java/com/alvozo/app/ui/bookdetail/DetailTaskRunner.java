/*
 * RxJava Action for a BookDetailViewModel2 that, by id, signals that loading finished, removes the
 * view model's book from the current user's shelf locally, or signals that a refresh finished.
 */
package com.alvozo.app.ui.bookdetail;

import io.reactivex.functions.Action;
import com.elritix.data.BookShelfRepository;
import com.elritix.data.CoreStore;
import com.elritix.data.database.AppDatabase;
import local.LocalDataSource;

public final class DetailTaskRunner implements Action {
    public final int id;
    public final BookDetailViewModel2 owner;

    public DetailTaskRunner(BookDetailViewModel2 bookDetailViewModel2, int i) {
        this.id = i;
        this.owner = bookDetailViewModel2;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                // Emits TRUE as a bare completion flag; no other data is carried.
                this.owner.loadCompleteSubject.onNext(Boolean.TRUE);
                return;
            case 1:
                {
                    BookDetailViewModel2 viewModel = this.owner;
                    BookShelfRepository repository = viewModel.repository;
                    int bookId = viewModel.bookId;
                    CoreStore coreStore = repository.coreStore;
                    LocalDataSource localSource = coreStore.localSource;
                    // The user id is read once, so both writes below target the same user.
                    int userId = coreStore.getUserId();
                    // Book state is set to 1 first, then the bookshelf row for the same user and
                    // book is deleted through the database's bookshelf DAO.
                    localSource.updateBookState(userId, bookId, 1);
                    ((AppDatabase) localSource.databaseHolder.database).bookshelfDao().removeBook(userId, bookId);
                    return;
                }
            default:
                this.owner.refreshCompleteSubject.onNext(Boolean.TRUE);
                return;
        }
    }
}
