package app.book.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Marks a stored book's latest chapter update as seen, once the reader has opened it (bind 1: the
 * book id): BookSync's update statement 0. The book row stays, for the history and offline reading.
 */
public final class BookStatement extends SharedSQLiteStatement {
    public BookStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "update `book` set chapterLatestUpdate=chapterUpdateTime where bookId=?";
    }
}
