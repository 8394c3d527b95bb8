/*
 * Runs a prepared Room query on the download DAO's database and maps the rows to DownloadEntity
 * objects. Type 0 returns the first row's entity, or null when the query matches nothing. Every
 * other type returns a list with one entity per row. Each path closes its cursor in a finally
 * block. The query object is released only when this callable is finalized, so it can be called
 * more than once before then.
 */
package app.book.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.book.model.DownloadEntity;
import app.book.model.ImageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryResultCallable implements Callable {
    public final DownloadDao dao;
    public final RoomSQLiteQuery query;
    public final int type;

    public QueryResultCallable(DownloadDao dao, RoomSQLiteQuery query, int type){
        this.type = type;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // Every type reaches the default branch, so the RoomSQLiteQuery is released whatever type
        // is set.
        switch (this.type) {
            default:
                this.query.release();
        }
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0: {
                // Single-row path: later rows are ignored.
                Cursor converResult = androidx.room.util.DBUtil.query((RoomDatabase) this.dao.database, this.query, false);
                DownloadEntity localObject;
                try {
                    // Each column index is resolved by name once, before rows are read.
                    // getColumnIndexOrThrow throws IllegalArgumentException if the query does not
                    // select that column.
                    int userIdCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "userId");
                    int bookIdCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "bookId");
                    int bookNameCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "bookName");
                    int categoryCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "subClassName");
                    int downloadStateCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "downloadState");
                    int downloadedChapterNumCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "downloadedChapterNum");
                    int chapterIdCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "chapterId");
                    int updateTimeCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "updateTime");
                    int downloadingChapterNumCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "downloadingChapterNum");
                    int verticalImgCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "vert");
                    int horizontalImgCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "horz");

                    localObject = null;
                    // Only the first row is read. With no rows, moveToFirst is false and null is
                    // returned.
                    if (converResult.moveToFirst()) {
                        int userId = converResult.getInt(userIdCol);
                        int bookId = converResult.getInt(bookIdCol);
                        String bookName = converResult.getString(bookNameCol);
                        String category = converResult.getString(categoryCol);
                        int downloadState = converResult.getInt(downloadStateCol);
                        int downloadedChapterNum = converResult.getInt(downloadedChapterNumCol);
                        int chapterId = converResult.getInt(chapterIdCol);
                        long updateTime = converResult.getLong(updateTimeCol);
                        int downloadingChapterNum = converResult.getInt(downloadingChapterNumCol);

                        ImageEntity imageEntity;
                        // ImageEntity is null only when both vert and horz are NULL. A row with
                        // vert set and horz NULL gives an ImageEntity whose horizontal image is
                        // null.
                        if (converResult.isNull(verticalImgCol) && converResult.isNull(horizontalImgCol)) {
                            imageEntity = null;
                        } else {
                            String vertImg = converResult.isNull(verticalImgCol) ? null : converResult.getString(verticalImgCol);
                            String horzImg = converResult.isNull(horizontalImgCol) ? null : converResult.getString(horizontalImgCol);
                            imageEntity = new ImageEntity(vertImg, horzImg);
                        }

                        localObject = new DownloadEntity(userId, bookId, bookName, category, imageEntity, downloadState, downloadedChapterNum, chapterId, updateTime, downloadingChapterNum);
                    }

                } finally {
                    // The cursor is closed even when a missing column or a bad read throws.
                    converResult.close();
                }

                return localObject;
            }
            // List path for type 1 and any other non-zero type.
            default: {
                Cursor converResult = androidx.room.util.DBUtil.query((RoomDatabase) this.dao.database, this.query, false);
                try {
                    int userIdCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "userId");
                    int bookIdCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "bookId");
                    int bookNameCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "bookName");
                    int categoryCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "subClassName");
                    int downloadStateCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "downloadState");
                    int downloadedChapterNumCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "downloadedChapterNum");
                    int chapterIdCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "chapterId");
                    int updateTimeCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "updateTime");
                    int downloadingChapterNumCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "downloadingChapterNum");
                    int verticalImgCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "vert");
                    int horizontalImgCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(converResult, "horz");

                    // Capacity is taken from the row count so the list does not grow while
                    // filling; an empty result gives an empty list, never null.
                    List<DownloadEntity> localObject = new ArrayList<>(converResult.getCount());

                    // The cursor starts before the first row, so moveToNext visits each row once.
                    while (converResult.moveToNext()) {
                        int userId = converResult.getInt(userIdCol);
                        int bookId = converResult.getInt(bookIdCol);
                        String bookName = converResult.getString(bookNameCol);
                        String category = converResult.getString(categoryCol);
                        int downloadState = converResult.getInt(downloadStateCol);
                        int downloadedChapterNum = converResult.getInt(downloadedChapterNumCol);
                        int chapterId = converResult.getInt(chapterIdCol);
                        long updateTime = converResult.getLong(updateTimeCol);
                        int downloadingChapterNum = converResult.getInt(downloadingChapterNumCol);

                        ImageEntity imageEntity;
                        String vertImg, horzImg;
                        // The same image rule as the single-row path: no ImageEntity only when
                        // both image columns are NULL.
                        if (converResult.isNull(verticalImgCol) && converResult.isNull(horizontalImgCol)) {
                            imageEntity = null;
                        } else {
                            if (converResult.isNull(verticalImgCol)){
                                vertImg = null;
                            } else {
                                vertImg = converResult.getString(verticalImgCol);
                            }
                            if (converResult.isNull(horizontalImgCol)) {
                                horzImg = null;
                            } else {
                                horzImg = converResult.getString(horizontalImgCol);
                            }

                            imageEntity = new ImageEntity(vertImg, horzImg);
                        }

                        localObject.add((new DownloadEntity(userId, bookId, bookName, category, imageEntity, downloadState, downloadedChapterNum, chapterId, updateTime, downloadingChapterNum) ) );
                    }

                    // Returning inside try still runs the finally block, so the cursor closes
                    // before the list reaches the caller.
                    return localObject;
                } finally {
                    converResult.close();
                }
            }
        }
    }
}
