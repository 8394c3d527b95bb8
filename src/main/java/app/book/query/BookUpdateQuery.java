/*
 * Supplies the SQL for Room's reusable update and delete statements on the book, library and
 * book_shelf tables, one statement per queryId. Room calls createQuery to compile the text, and
 * the caller binds each ? in order before running it. Several statements move rows stored under a
 * user id of zero or below onto a real user id. Other statements delete whatever those moves left
 * behind.
 */
package app.book.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookUpdateQuery extends SharedSQLiteStatement {
    public final int queryId;

    public BookUpdateQuery(RoomDatabase __db, int queryId) {
        super(__db);
        this.queryId = queryId;
    }

    @Override
    public final String createQuery() {
        // Room compiles the string once and reuses it for this instance, so queryId stays fixed
        // for the object's life.
        switch (this.queryId) {
            case 0:
                return "update `book` set chapterLatestUpdate=chapterUpdateTime where bookId=?";
            case 1:
                // Five bindings in order: chapterCount, lastChapterId, lastChapterTitle,
                // bookUpdateTime, then bookId; chapterLatestUpdate is copied from the row's own
                // chapterUpdateTime.
                return "update `book` set chapterLatestUpdate=chapterUpdateTime, `chapterCount`=?, `lastChapterId`=?, `lastChapterTitle`=?, `bookUpdateTime`=? where bookId=?";
            case 2:
                return "update `book` set bookUpdateState=0 where bookId=?";
            case 3:
                return "update `book` set bookUpdateState=1 where bookId=?";
            case 4:
                // No placeholder here, so this clears the update flag on every book row.
                return "update `book` set bookUpdateState=0";
            case 5:
                return "update library set chapterPosition=?, readTime=? where bookId = ? and uid=? and chapterId=?";
            case 6:
                // Resets saved reading progress for one user's book to chapter 0 with empty title
                // and zero positions.
                return "update library set chapterId=0, chapterTitle='',chapterPosition=0,indexPosition=0 where bookId = ? and uid=?";
            case 7:
                return "update library set favorite = 1, favTime=? where bookId = ? and uid=?";
            case 8:
                return "update library set favorite=0, favTime=0 where bookId=? and uid=?";
            case 9:
                return "update library set autoSubscribe=? where bookId=? and uid=?";
            case 10:
                // OR IGNORE skips any row whose new uid would break a uniqueness constraint, so
                // such rows keep uid <= 0. Running 11 afterwards deletes only those leftovers.
                // Running 11 first would delete every row 10 could have moved.
                return "update or ignore library set uid=? where uid<=0";
            case 11:
                return "delete from library where uid<=0";
            case 12:
                return "update library set firstChapterId=? where bookId=?";
            case 13:
                // Only rows with bookId <= 0 are moved here, while 14 deletes every userId <= 0
                // row with top below 2, including rows with bookId > 0.
                return "update or ignore book_shelf set userId=? where userId<=0 and top < 2 and bookId <=0";
            case 14:
                // Rows with top 2 or higher survive this delete and the deletes in 27 and 28.
                return "delete from book_shelf where userId<=0 and top < 2";
            case 15:
                return "update book_shelf set userId=?, `order`=?,orderFile=? where bookId =? ";
            case 16:
                return "update book_shelf set orderFile=? where tId =? and bookId > 0 and userId=?";
            case 17:
                return "update book_shelf set `order`=? where tId =? and folderName = ? and bookId <= 0 and userId=?";
            case 18:
                return "update book_shelf set `order`=?  where tId =? and bookId > 0 and userId=?";
            case 19:
                return "update book_shelf set folderName=?,`order`=? where tId=? and bookId > 0 and userId=?";
            case 20:
                return "update book_shelf set folderName=?,`tId`=? where tId=? and userId=?";
            case 21:
                return "update book_shelf set folderName=? where folderName=? and userId=?";
            case 22:
                return "update `book_shelf` set bookUpdateState=0 where userId=? and bookId >0";
            case 23:
                // Cases 23 to 26 set top only to 1 or 0, so pinning and unpinning never touch the
                // top 2 rows that the deletes spare.
                return "update book_shelf set top =1, orderFile = ?  where tId = ? and bookId > 0 and userId=?";
            case 24:
                return "update book_shelf set top =1, `order` = ?  where tId = ? and folderName = ? and bookId <=0 and userId=?";
            case 25:
                return "update book_shelf set top =0, orderFile = ?  where tId = ? and bookId > 0 and userId=?";
            case 26:
                return "update book_shelf set top =0, `order` = ?  where tId = ? and folderName = ? and bookId <=0 and userId=?";
            case 27:
                return "delete from book_shelf where bookId=? and userId=? and top < 2";
            case 28:
                return "delete from book_shelf where folderName = ? and userId=? and bookId <=0 and top < 2";
            default:
                // Any queryId outside 0 to 28 lands here. It copies folderName from the userId 0
                // row with top 2 onto rows with userId <= 0 and bookId > 0. If the subquery finds
                // no row, folderName becomes NULL.
                return "update or ignore book_shelf set folderName = (select folderName from book_shelf where userId=0 and top == 2) where userId<=0 and bookId > 0";
        }
    }
}
