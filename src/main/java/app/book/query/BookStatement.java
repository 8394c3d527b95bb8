package app.book.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes one stored book by its id (bind 1: the book id). */
public final class BookStatement extends SharedSQLiteStatement {
    public BookStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from book where bookId=?";
    }
}
