/*
 * Supplies the SQL for Room's reusable delete and update statements on bookmark, download,
 * history, payment, reading statistic, shelf op, subscribe, user and search history tables, chosen
 * by queryId. Room compiles the returned text once per instance, and the caller binds the
 * placeholders in order. Some statements clear a whole table or reassign rows stored under a user
 * id of zero or below.
 */
package app.book.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAndUpdateQuery extends SharedSQLiteStatement {
    public final int queryId;

    public DeleteAndUpdateQuery(RoomDatabase __db, int queryId) {
        super(__db);
        this.queryId = queryId;
    }

    @Override
    public final String createQuery() {
        switch (this.queryId) {
            case 0:
                // Two bindings: bookId first, then userId.
                return "update `book_shelf` set bookUpdateState=0 where bookId=? and userId=?";
            case 1:
                return "delete from bookmark where id=?";
            case 2:
                return "delete from bookmark where bookId=? and userId=?";
            case 3:
                // Cases 3, 18, 19 and the default have no placeholder and act on every row of
                // their table.
                return "delete from bookmark";
            case 4:
                return "delete from bookmark where bookId=? and userId=? and chapterPosition=? and chapterId=?";
            case 5:
                return "delete from bookmark where userId=?";
            case 6:
                // Cases 6, 11 and 16 move rows stored with a user id <= 0 to the bound id.
                return "update bookmark set userId=? where userId<=0";
            case 7:
                return "delete from download where bookId=? and userId=?";
            case 8:
                // Six bindings in order: downloadState, downloadedChapterNum, updateTime,
                // downloadingChapterNum, bookId, userId.
                return "update download set downloadState=?, downloadedChapterNum=?, updateTime=?, downloadingChapterNum=? where bookId=? and userId=?";
            case 9:
                // Deletes one user's history_op rows with id up to and including the bound id;
                // case 15 does the same for shelf_op.
                return "delete from `history_op` where id <= ? and uid=?";
            case 10:
                return "delete from `history_op` where uid=?";
            case 11:
                return "update history_op set uid=? where uid<=0";
            case 12:
                return "delete from payment_order where skuId=? and channel=?";
            case 13:
                return "update payment_order set purchaseToken=? where skuId=? and channel=?";
            case 14:
                return "update `reading_statistic` set pendingTimeSeconds=0 where date=? and userId=?";
            case 15:
                return "delete from `shelf_op` where id <= ? and uid=?";
            case 16:
                return "update shelf_op set uid=? where uid<=0";
            case 17:
                return "delete from subscribe where bookId=? and userId=?";
            case 18:
                return "update user set token=NULL";
            case 19:
                return "delete from user";
            case 20:
                return "delete from `search_keyword_history` where keyword=?";
            // Any queryId outside 0 to 20 lands here and empties the keyword history.
            default:
                return "delete from `search_keyword_history`";
        }
    }
}
