/*
 * Runs one prepared Room query on the database held by a SharedStateHolder and turns each result
 * row into an ExtendBookEntity that wraps a nested BookEntity. Mode 0 collects every row into a
 * list, and any other mode maps only the first row or yields null. Both branches open the cursor
 * with DBUtil.query, look up every column index by name once, read each row's fields into locals,
 * then build BookEntity before ExtendBookEntity. The cursor is closed in a finally block after
 * each call, while the query object is released only in finalize, so call can run the same query
 * more than once.
 */
package app.book.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.book.model.BookEntity;
import app.book.model.ExtendBookEntity;
import app.book.model.ImageEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Raw Callable whose call result depends on mode: a List of ExtendBookEntity for mode 0, otherwise
 * a single ExtendBookEntity or null, so callers must cast according to the mode they passed in.
 */
public final class BookCursorTask implements Callable {
    /**
     * Holder whose target field is cast to RoomDatabase on each call, so that target must hold a
     * RoomDatabase by the time call runs, or the cast throws ClassCastException.
     */
    public final SharedStateHolder database;
    /**
     * Prepared query run by call and released in finalize; it is not released after call returns,
     * so it stays valid for repeated calls.
     */
    public final RoomSQLiteQuery query;
    /**
     * Chooses the result shape in call: 0 maps all rows, and every other value, negative ones
     * included, falls to the single-row default branch.
     */
    public final int mode;

    /**
     * Stores its arguments without checks; a null database or query only fails later, inside call
     * or finalize.
     */
    public BookCursorTask(final SharedStateHolder database, final RoomSQLiteQuery query, final int mode) {
        this.database = database;
        this.query = query;

        this.mode = mode;
    }

    @Override
    public final void finalize() {
        // Both branches release the query, so the mode has no effect on cleanup; release happens
        // here, when the task object is collected, rather than at the end of call.
        if (mode != 0) {
            query.release();
        }
        else {
            query.release();
        }
    }

    // Mode 0 returns every row as a list; any other mode returns the first row or null.
    @Override
    public final Object call() throws Exception {
        // The cursor and the column-index locals are declared once above the switch and assigned
        // in whichever branch runs; mode 0 uses its own local for the first bookId column instead
        // of _cursorIndexOfBookId.
        Cursor cursor;
        int _cursorIndexOfBookId;
        int _cursorIndexOfChapterId;
        int _cursorIndexOfChapterPosition;
        int _cursorIndexOfIndexPosition;
        int _cursorIndexOfChapterTitle;
        int _cursorIndexOfReadTime;
        int _cursorIndexOfFavorite;
        int _cursorIndexOfAutoSubscribe;
        int _cursorIndexOfFavTime;
        int _cursorIndexOfIsGive;
        int _cursorIndexOfUid;
        int _cursorIndexOfBadgeText;
        int _cursorIndexOfBadgeColor;
        int _cursorIndexOfFirstChapterId;
        // Index of the second column called bookId, which the query exposes with a ":1" suffix; it
        // feeds ExtendBookEntity, while the first bookId column feeds BookEntity.
        int _cursorIndexOfBookId_1;
        int _cursorIndexOfName;
        int _cursorIndexOfChapterCount;
        int _cursorIndexOfAuthorName;
        int _cursorIndexOfAuthorId;
        int _cursorIndexOfCaption;
        int _cursorIndexOfShortCaption;
        int _cursorIndexOfCategory;
        int _cursorIndexOfSubcategory;
        int _cursorIndexOfLastChapterId;
        int _cursorIndexOfLastChapterTitle;
        int _cursorIndexOfChapterUpdateTime;
        int _cursorIndexOfVoteNumber;
        int _cursorIndexOfReadNumber;
        int _cursorIndexOfStatus;
        int _cursorIndexOfLabel;
        int _cursorIndexOfTags;
        int _cursorIndexOfWordCount;
        int _cursorIndexOfSectionId;
        int _cursorIndexOfEntireSubscribe;
        int _cursorIndexOfBookUpdateTime;
        int _cursorIndexOfChapterLatestUpdate;
        int _cursorIndexOfEvaluation;
        int _cursorIndexOfBookUpdateState;
        int _cursorIndexOfScore;
        int _cursorIndexOfBookTag;
        int _cursorIndexOfCreateTime;
        int _cursorIndexOfCopyright;
        int _cursorIndexOfIsOriginal;
        int _cursorIndexOfAgeClass;
        int _cursorIndexOfAuthorHomeLink;
        int _cursorIndexOfTotalPv;
        int _cursorIndexOfVipBookLabel;
        int _cursorIndexOfBookVip;
        int _cursorIndexOfIsVipPreempt;
        int _cursorIndexOfIsShortStory;
        int _cursorIndexOfVert;
        int _cursorIndexOfHorz;
        // Only the mode 0 loop assigns this; the single-row branch builds its result in its own
        // local instead.
        ExtendBookEntity _item;
        // Both branches map columns identically; they differ only in how many rows they read and
        // in what they return when there are none.
        switch (mode) {
            case 0: {
                // Holds the index of the first bookId column for this branch only; the default
                // branch keeps the same value in _cursorIndexOfBookId.
                int _cursorIndexOfBookId_2;
                // Runs the query against the holder's database; each call opens a fresh cursor,
                // which the finally below closes.
                cursor = DBUtil.query((RoomDatabase) database.target, query, false);
                // The try begins right after the cursor opens, so a missing column or a failed
                // read in the mapping still reaches the close in finally.
                try {
                    // Column positions are resolved by name once, before any row is read, so the
                    // loop below indexes by number; a column the query does not return makes this
                    // lookup throw before any entity is built.
                    _cursorIndexOfBookId_2 = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
                    _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
                    _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition");
                    _cursorIndexOfIndexPosition = CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition");
                    _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle");
                    _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "readTime");
                    _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
                    _cursorIndexOfAutoSubscribe = CursorUtil.getColumnIndexOrThrow(cursor, "autoSubscribe");
                    _cursorIndexOfFavTime = CursorUtil.getColumnIndexOrThrow(cursor, "favTime");
                    _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(cursor, "isGive");
                    _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText");
                    _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor");
                    _cursorIndexOfFirstChapterId = CursorUtil.getColumnIndexOrThrow(cursor, "firstChapterId");
                    // The ":1" name tells this bookId apart from the first one; if the query
                    // stopped returning two bookId columns, this lookup would throw.
                    _cursorIndexOfBookId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "bookId:1");
                    _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(cursor, "chapterCount");
                    _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(cursor, "authorName");
                    _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
                    _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
                    _cursorIndexOfShortCaption = CursorUtil.getColumnIndexOrThrow(cursor, "shortCaption");
                    _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    _cursorIndexOfSubcategory = CursorUtil.getColumnIndexOrThrow(cursor, "subcategory");
                    _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
                    _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
                    _cursorIndexOfChapterUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "chapterUpdateTime");
                    _cursorIndexOfVoteNumber = CursorUtil.getColumnIndexOrThrow(cursor, "voteNumber");
                    _cursorIndexOfReadNumber = CursorUtil.getColumnIndexOrThrow(cursor, "readNumber");
                    _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                    _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(cursor, "wordCount");
                    _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
                    _cursorIndexOfEntireSubscribe = CursorUtil.getColumnIndexOrThrow(cursor, "entireSubscribe");
                    _cursorIndexOfBookUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateTime");
                    _cursorIndexOfChapterLatestUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "chapterLatestUpdate");
                    _cursorIndexOfEvaluation = CursorUtil.getColumnIndexOrThrow(cursor, "evaluation");
                    _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
                    _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
                    _cursorIndexOfBookTag = CursorUtil.getColumnIndexOrThrow(cursor, "bookTag");
                    _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                    _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(cursor, "copyright");
                    _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(cursor, "isOriginal");
                    _cursorIndexOfAgeClass = CursorUtil.getColumnIndexOrThrow(cursor, "ageClass");
                    _cursorIndexOfAuthorHomeLink = CursorUtil.getColumnIndexOrThrow(cursor, "authorHomeLink");
                    _cursorIndexOfTotalPv = CursorUtil.getColumnIndexOrThrow(cursor, "totalPv");
                    _cursorIndexOfVipBookLabel = CursorUtil.getColumnIndexOrThrow(cursor, "vipBookLabel");
                    _cursorIndexOfBookVip = CursorUtil.getColumnIndexOrThrow(cursor, "bookVip");
                    _cursorIndexOfIsVipPreempt = CursorUtil.getColumnIndexOrThrow(cursor, "isVipPreempt");
                    _cursorIndexOfIsShortStory = CursorUtil.getColumnIndexOrThrow(cursor, "isShortStory");
                    // The vert and horz columns feed only the optional ImageEntity nested inside
                    // BookEntity.
                    _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
                    _cursorIndexOfHorz = CursorUtil.getColumnIndexOrThrow(cursor, "horz");
                    // The list is pre-sized to the cursor's row count, so rows are added without
                    // regrowing; zero rows give an empty list, never null.
                    final List<ExtendBookEntity> _result = new ArrayList<>(cursor.getCount());
                    // A fresh cursor sits before its first row, so moveToNext visits every row in
                    // query order and stops once it returns false.
                    while (cursor.moveToNext()) {
                        // Each row's BookEntity fields are read into locals first, because the
                        // BookEntity constructor needs all of them at once and ExtendBookEntity
                        // needs the finished BookEntity.
                        final BookEntity _tmpBook;
                        final int _tmpBookId;
                        _tmpBookId = cursor.getInt(_cursorIndexOfBookId_2);
                        final String _tmpName;
                        _tmpName = cursor.getString(_cursorIndexOfName);
                        final int _tmpChapterCount;
                        _tmpChapterCount = cursor.getInt(_cursorIndexOfChapterCount);
                        final String _tmpAuthorName;
                        _tmpAuthorName = cursor.getString(_cursorIndexOfAuthorName);
                        final int _tmpAuthorId;
                        _tmpAuthorId = cursor.getInt(_cursorIndexOfAuthorId);
                        final ImageEntity _tmpImage;
                        // The image is null only when both vert and horz are SQL NULL; if just one
                        // is NULL, an ImageEntity is still built with null in that slot.
                        if (((cursor.isNull(_cursorIndexOfVert)) && (cursor.isNull(_cursorIndexOfHorz)))) {
                            _tmpImage = null;
                        } else {
                            final String _tmpVert;
                            // Each image column is checked for NULL separately, so one present
                            // value is kept even when the other is missing.
                            if (cursor.isNull(_cursorIndexOfVert)) {
                                _tmpVert = null;
                            } else {
                                _tmpVert = cursor.getString(_cursorIndexOfVert);
                            }
                            final String _tmpHorz;
                            if (cursor.isNull(_cursorIndexOfHorz)) {
                                _tmpHorz = null;
                            } else {
                                _tmpHorz = cursor.getString(_cursorIndexOfHorz);
                            }
                            // Example: vert "a" with horz NULL gives new ImageEntity("a", null),
                            // while NULL in both gives no ImageEntity at all.
                            _tmpImage = new ImageEntity(_tmpVert, _tmpHorz);
                        }
                        // The remaining text columns are read with getString and passed on as they
                        // are; no NULL check is done for them here, unlike vert and horz.
                        final String _tmpCaption;
                        _tmpCaption = cursor.getString(_cursorIndexOfCaption);
                        final String _tmpShortCaption;
                        _tmpShortCaption = cursor.getString(_cursorIndexOfShortCaption);
                        final String _tmpCategory;
                        _tmpCategory = cursor.getString(_cursorIndexOfCategory);
                        final String _tmpSubcategory;
                        _tmpSubcategory = cursor.getString(_cursorIndexOfSubcategory);
                        final int _tmpLastChapterId;
                        _tmpLastChapterId = cursor.getInt(_cursorIndexOfLastChapterId);
                        final String _tmpLastChapterTitle;
                        _tmpLastChapterTitle = cursor.getString(_cursorIndexOfLastChapterTitle);
                        final long _tmpChapterUpdateTime;
                        // Time values such as chapterUpdateTime are read with getLong, so values
                        // beyond the int range are kept whole.
                        _tmpChapterUpdateTime = cursor.getLong(_cursorIndexOfChapterUpdateTime);
                        final int _tmpVoteNumber;
                        _tmpVoteNumber = cursor.getInt(_cursorIndexOfVoteNumber);
                        final int _tmpReadNumber;
                        _tmpReadNumber = cursor.getInt(_cursorIndexOfReadNumber);
                        final int _tmpStatus;
                        _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                        final String _tmpLabel;
                        _tmpLabel = cursor.getString(_cursorIndexOfLabel);
                        final String _tmpTags;
                        _tmpTags = cursor.getString(_cursorIndexOfTags);
                        final int _tmpWordCount;
                        _tmpWordCount = cursor.getInt(_cursorIndexOfWordCount);
                        final int _tmpSectionId;
                        _tmpSectionId = cursor.getInt(_cursorIndexOfSectionId);
                        final boolean _tmpEntireSubscribe;
                        // Flag columns such as entireSubscribe are stored as integers and turned
                        // into booleans by comparing with zero.
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfEntireSubscribe);
                        // Any non-zero value counts as true: 1 and 2 both give true, and only 0
                        // gives false.
                        _tmpEntireSubscribe = _tmp != 0;
                        final long _tmpBookUpdateTime;
                        _tmpBookUpdateTime = cursor.getLong(_cursorIndexOfBookUpdateTime);
                        final long _tmpChapterLatestUpdate;
                        _tmpChapterLatestUpdate = cursor.getLong(_cursorIndexOfChapterLatestUpdate);
                        final String _tmpEvaluation;
                        _tmpEvaluation = cursor.getString(_cursorIndexOfEvaluation);
                        final boolean _tmpBookUpdateState;
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(_cursorIndexOfBookUpdateState);
                        _tmpBookUpdateState = _tmp_1 != 0;
                        // The score column is read as a float, so a stored 4.5 comes through as
                        // 4.5f.
                        final float _tmpScore;
                        _tmpScore = cursor.getFloat(_cursorIndexOfScore);
                        final String _tmpBookTag;
                        _tmpBookTag = cursor.getString(_cursorIndexOfBookTag);
                        final long _tmpCreateTime;
                        _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
                        final String _tmpCopyright;
                        _tmpCopyright = cursor.getString(_cursorIndexOfCopyright);
                        final int _tmpIsOriginal;
                        _tmpIsOriginal = cursor.getInt(_cursorIndexOfIsOriginal);
                        final String _tmpAgeClass;
                        _tmpAgeClass = cursor.getString(_cursorIndexOfAgeClass);
                        final String _tmpAuthorHomeLink;
                        _tmpAuthorHomeLink = cursor.getString(_cursorIndexOfAuthorHomeLink);
                        // totalPv is read as a String even though it holds a count, matching the
                        // String parameter of the BookEntity constructor.
                        final String _tmpTotalPv;
                        _tmpTotalPv = cursor.getString(_cursorIndexOfTotalPv);
                        // vipBookLabel, bookVip and isVipPreempt stay as raw ints here, unlike
                        // isShortStory below, which is turned into a boolean.
                        final int _tmpVipBookLabel;
                        _tmpVipBookLabel = cursor.getInt(_cursorIndexOfVipBookLabel);
                        final int _tmpBookVip;
                        _tmpBookVip = cursor.getInt(_cursorIndexOfBookVip);
                        final int _tmpIsVipPreempt;
                        _tmpIsVipPreempt = cursor.getInt(_cursorIndexOfIsVipPreempt);
                        final boolean _tmpIsShortStory;
                        final int _tmp_2;
                        _tmp_2 = cursor.getInt(_cursorIndexOfIsShortStory);
                        _tmpIsShortStory = _tmp_2 != 0;
                        // Arguments are passed by position, so their order must match the
                        // BookEntity constructor exactly; swapping two ints or two Strings would
                        // still compile but would fill the wrong fields.
                        _tmpBook = new BookEntity(_tmpBookId, _tmpName, _tmpChapterCount, _tmpAuthorName, _tmpAuthorId, _tmpImage, _tmpCaption, _tmpShortCaption, _tmpCategory, _tmpSubcategory, _tmpLastChapterId, _tmpLastChapterTitle, _tmpChapterUpdateTime, _tmpVoteNumber, _tmpReadNumber, _tmpStatus, _tmpLabel, _tmpTags, _tmpWordCount, _tmpSectionId, _tmpEntireSubscribe, _tmpBookUpdateTime, _tmpChapterLatestUpdate, _tmpEvaluation, _tmpBookUpdateState, _tmpScore, _tmpBookTag, _tmpCreateTime, _tmpCopyright, _tmpIsOriginal, _tmpAgeClass, _tmpAuthorHomeLink, _tmpTotalPv, _tmpVipBookLabel, _tmpBookVip, _tmpIsVipPreempt, _tmpIsShortStory);
                        // The second bookId column is kept separately from the one inside
                        // BookEntity and is passed to ExtendBookEntity as its own value.
                        final int _tmpBookId_1;
                        _tmpBookId_1 = cursor.getInt(_cursorIndexOfBookId_1);
                        // From here the row's chapter, reading, favourite and badge columns are
                        // read for the ExtendBookEntity that wraps the BookEntity.
                        final int _tmpChapterId;
                        _tmpChapterId = cursor.getInt(_cursorIndexOfChapterId);
                        final int _tmpChapterPosition;
                        _tmpChapterPosition = cursor.getInt(_cursorIndexOfChapterPosition);
                        final int _tmpIndexPosition;
                        _tmpIndexPosition = cursor.getInt(_cursorIndexOfIndexPosition);
                        final String _tmpChapterTitle;
                        _tmpChapterTitle = cursor.getString(_cursorIndexOfChapterTitle);
                        final long _tmpReadTime;
                        _tmpReadTime = cursor.getLong(_cursorIndexOfReadTime);
                        final boolean _tmpFavorite;
                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(_cursorIndexOfFavorite);
                        // favorite and autoSubscribe use the same non-zero test as the other
                        // flags: a stored 0 gives false and anything else gives true.
                        _tmpFavorite = _tmp_3 != 0;
                        final boolean _tmpAutoSubscribe;
                        final int _tmp_4;
                        _tmp_4 = cursor.getInt(_cursorIndexOfAutoSubscribe);
                        _tmpAutoSubscribe = _tmp_4 != 0;
                        final long _tmpFavTime;
                        _tmpFavTime = cursor.getLong(_cursorIndexOfFavTime);
                        final int _tmpIsGive;
                        _tmpIsGive = cursor.getInt(_cursorIndexOfIsGive);
                        final int _tmpUid;
                        _tmpUid = cursor.getInt(_cursorIndexOfUid);
                        final String _tmpBadgeText;
                        _tmpBadgeText = cursor.getString(_cursorIndexOfBadgeText);
                        final String _tmpBadgeColor;
                        _tmpBadgeColor = cursor.getString(_cursorIndexOfBadgeColor);
                        final int _tmpFirstChapterId;
                        _tmpFirstChapterId = cursor.getInt(_cursorIndexOfFirstChapterId);
                        // As with BookEntity, arguments are matched by position, so their order
                        // must follow the ExtendBookEntity constructor.
                        _item = new ExtendBookEntity(_tmpBook, _tmpBookId_1, _tmpChapterId, _tmpChapterPosition, _tmpIndexPosition, _tmpChapterTitle, _tmpReadTime, _tmpFavorite, _tmpAutoSubscribe, _tmpFavTime, _tmpIsGive, _tmpUid, _tmpBadgeText, _tmpBadgeColor, _tmpFirstChapterId);
                        // Rows are appended in cursor order, so the list keeps whatever ordering
                        // the SQL query defines.
                        _result.add(_item);
                    }
                    // Returning inside try still runs the finally, so the cursor is closed before
                    // the caller gets the list.
                    return _result;
                } finally {
                    // Closing here frees the cursor on both normal return and exception; the query
                    // itself stays open until finalize.
                    cursor.close();
                }
            }
            // Reached for every mode other than 0; it reads only the first row, if there is one.
            default: {
                // Runs the same query as mode 0; any LIMIT is up to the SQL itself, and rows after
                // the first are never read.
                cursor = DBUtil.query((RoomDatabase) database.target, query, false);
                try {
                    // Same name-to-index lookup as in mode 0, with the same failure if any named
                    // column is missing.
                    _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
                    _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
                    _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition");
                    _cursorIndexOfIndexPosition = CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition");
                    _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle");
                    _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "readTime");
                    _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
                    _cursorIndexOfAutoSubscribe = CursorUtil.getColumnIndexOrThrow(cursor, "autoSubscribe");
                    _cursorIndexOfFavTime = CursorUtil.getColumnIndexOrThrow(cursor, "favTime");
                    _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(cursor, "isGive");
                    _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText");
                    _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor");
                    _cursorIndexOfFirstChapterId = CursorUtil.getColumnIndexOrThrow(cursor, "firstChapterId");
                    // Again the second bookId column, which this branch too passes to
                    // ExtendBookEntity rather than to BookEntity.
                    _cursorIndexOfBookId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "bookId:1");
                    _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(cursor, "chapterCount");
                    _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(cursor, "authorName");
                    _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
                    _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
                    _cursorIndexOfShortCaption = CursorUtil.getColumnIndexOrThrow(cursor, "shortCaption");
                    _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    _cursorIndexOfSubcategory = CursorUtil.getColumnIndexOrThrow(cursor, "subcategory");
                    _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
                    _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
                    _cursorIndexOfChapterUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "chapterUpdateTime");
                    _cursorIndexOfVoteNumber = CursorUtil.getColumnIndexOrThrow(cursor, "voteNumber");
                    _cursorIndexOfReadNumber = CursorUtil.getColumnIndexOrThrow(cursor, "readNumber");
                    _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                    _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(cursor, "wordCount");
                    _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
                    _cursorIndexOfEntireSubscribe = CursorUtil.getColumnIndexOrThrow(cursor, "entireSubscribe");
                    _cursorIndexOfBookUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateTime");
                    _cursorIndexOfChapterLatestUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "chapterLatestUpdate");
                    _cursorIndexOfEvaluation = CursorUtil.getColumnIndexOrThrow(cursor, "evaluation");
                    _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
                    _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
                    _cursorIndexOfBookTag = CursorUtil.getColumnIndexOrThrow(cursor, "bookTag");
                    _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                    _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(cursor, "copyright");
                    _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(cursor, "isOriginal");
                    _cursorIndexOfAgeClass = CursorUtil.getColumnIndexOrThrow(cursor, "ageClass");
                    _cursorIndexOfAuthorHomeLink = CursorUtil.getColumnIndexOrThrow(cursor, "authorHomeLink");
                    _cursorIndexOfTotalPv = CursorUtil.getColumnIndexOrThrow(cursor, "totalPv");
                    _cursorIndexOfVipBookLabel = CursorUtil.getColumnIndexOrThrow(cursor, "vipBookLabel");
                    _cursorIndexOfBookVip = CursorUtil.getColumnIndexOrThrow(cursor, "bookVip");
                    _cursorIndexOfIsVipPreempt = CursorUtil.getColumnIndexOrThrow(cursor, "isVipPreempt");
                    _cursorIndexOfIsShortStory = CursorUtil.getColumnIndexOrThrow(cursor, "isShortStory");
                    _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
                    _cursorIndexOfHorz = CursorUtil.getColumnIndexOrThrow(cursor, "horz");
                    // Assigned exactly once below: either to the mapped first row or to null.
                    final ExtendBookEntity _result;
                    // moveToFirst returns false on an empty result, which leads to the null branch
                    // rather than an exception.
                    if (cursor.moveToFirst()) {
                        final BookEntity _tmpBook;
                        final int _tmpBookId;
                        _tmpBookId = cursor.getInt(_cursorIndexOfBookId);
                        final String _tmpName;
                        _tmpName = cursor.getString(_cursorIndexOfName);
                        final int _tmpChapterCount;
                        _tmpChapterCount = cursor.getInt(_cursorIndexOfChapterCount);
                        final String _tmpAuthorName;
                        _tmpAuthorName = cursor.getString(_cursorIndexOfAuthorName);
                        final int _tmpAuthorId;
                        _tmpAuthorId = cursor.getInt(_cursorIndexOfAuthorId);
                        final ImageEntity _tmpImage;
                        // Same image rule as in mode 0: both vert and horz NULL give no image, and
                        // any single value present gives an ImageEntity.
                        if (((cursor.isNull(_cursorIndexOfVert)) && (cursor.isNull(_cursorIndexOfHorz)))) {
                            _tmpImage = null;
                        } else {
                            final String _tmpVert;
                            if (cursor.isNull(_cursorIndexOfVert)) {
                                _tmpVert = null;
                            } else {
                                _tmpVert = cursor.getString(_cursorIndexOfVert);
                            }
                            final String _tmpHorz;
                            if (cursor.isNull(_cursorIndexOfHorz)) {
                                _tmpHorz = null;
                            } else {
                                _tmpHorz = cursor.getString(_cursorIndexOfHorz);
                            }
                            _tmpImage = new ImageEntity(_tmpVert, _tmpHorz);
                        }
                        final String _tmpCaption;
                        _tmpCaption = cursor.getString(_cursorIndexOfCaption);
                        final String _tmpShortCaption;
                        _tmpShortCaption = cursor.getString(_cursorIndexOfShortCaption);
                        final String _tmpCategory;
                        _tmpCategory = cursor.getString(_cursorIndexOfCategory);
                        final String _tmpSubcategory;
                        _tmpSubcategory = cursor.getString(_cursorIndexOfSubcategory);
                        final int _tmpLastChapterId;
                        _tmpLastChapterId = cursor.getInt(_cursorIndexOfLastChapterId);
                        final String _tmpLastChapterTitle;
                        _tmpLastChapterTitle = cursor.getString(_cursorIndexOfLastChapterTitle);
                        final long _tmpChapterUpdateTime;
                        _tmpChapterUpdateTime = cursor.getLong(_cursorIndexOfChapterUpdateTime);
                        final int _tmpVoteNumber;
                        _tmpVoteNumber = cursor.getInt(_cursorIndexOfVoteNumber);
                        final int _tmpReadNumber;
                        _tmpReadNumber = cursor.getInt(_cursorIndexOfReadNumber);
                        final int _tmpStatus;
                        _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
                        final String _tmpLabel;
                        _tmpLabel = cursor.getString(_cursorIndexOfLabel);
                        final String _tmpTags;
                        _tmpTags = cursor.getString(_cursorIndexOfTags);
                        final int _tmpWordCount;
                        _tmpWordCount = cursor.getInt(_cursorIndexOfWordCount);
                        final int _tmpSectionId;
                        _tmpSectionId = cursor.getInt(_cursorIndexOfSectionId);
                        final boolean _tmpEntireSubscribe;
                        final int _tmp;
                        _tmp = cursor.getInt(_cursorIndexOfEntireSubscribe);
                        // Same zero test for flags as in the list branch: 0 gives false and any
                        // other value gives true.
                        _tmpEntireSubscribe = _tmp != 0;
                        final long _tmpBookUpdateTime;
                        _tmpBookUpdateTime = cursor.getLong(_cursorIndexOfBookUpdateTime);
                        final long _tmpChapterLatestUpdate;
                        _tmpChapterLatestUpdate = cursor.getLong(_cursorIndexOfChapterLatestUpdate);
                        final String _tmpEvaluation;
                        _tmpEvaluation = cursor.getString(_cursorIndexOfEvaluation);
                        final boolean _tmpBookUpdateState;
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(_cursorIndexOfBookUpdateState);
                        _tmpBookUpdateState = _tmp_1 != 0;
                        final float _tmpScore;
                        _tmpScore = cursor.getFloat(_cursorIndexOfScore);
                        final String _tmpBookTag;
                        _tmpBookTag = cursor.getString(_cursorIndexOfBookTag);
                        final long _tmpCreateTime;
                        _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
                        final String _tmpCopyright;
                        _tmpCopyright = cursor.getString(_cursorIndexOfCopyright);
                        final int _tmpIsOriginal;
                        _tmpIsOriginal = cursor.getInt(_cursorIndexOfIsOriginal);
                        final String _tmpAgeClass;
                        _tmpAgeClass = cursor.getString(_cursorIndexOfAgeClass);
                        final String _tmpAuthorHomeLink;
                        _tmpAuthorHomeLink = cursor.getString(_cursorIndexOfAuthorHomeLink);
                        final String _tmpTotalPv;
                        _tmpTotalPv = cursor.getString(_cursorIndexOfTotalPv);
                        final int _tmpVipBookLabel;
                        _tmpVipBookLabel = cursor.getInt(_cursorIndexOfVipBookLabel);
                        final int _tmpBookVip;
                        _tmpBookVip = cursor.getInt(_cursorIndexOfBookVip);
                        final int _tmpIsVipPreempt;
                        _tmpIsVipPreempt = cursor.getInt(_cursorIndexOfIsVipPreempt);
                        final boolean _tmpIsShortStory;
                        final int _tmp_2;
                        _tmp_2 = cursor.getInt(_cursorIndexOfIsShortStory);
                        _tmpIsShortStory = _tmp_2 != 0;
                        // Built with the same positional argument order as in mode 0; a change to
                        // the BookEntity constructor must be applied in both branches.
                        _tmpBook = new BookEntity(_tmpBookId, _tmpName, _tmpChapterCount, _tmpAuthorName, _tmpAuthorId, _tmpImage, _tmpCaption, _tmpShortCaption, _tmpCategory, _tmpSubcategory, _tmpLastChapterId, _tmpLastChapterTitle, _tmpChapterUpdateTime, _tmpVoteNumber, _tmpReadNumber, _tmpStatus, _tmpLabel, _tmpTags, _tmpWordCount, _tmpSectionId, _tmpEntireSubscribe, _tmpBookUpdateTime, _tmpChapterLatestUpdate, _tmpEvaluation, _tmpBookUpdateState, _tmpScore, _tmpBookTag, _tmpCreateTime, _tmpCopyright, _tmpIsOriginal, _tmpAgeClass, _tmpAuthorHomeLink, _tmpTotalPv, _tmpVipBookLabel, _tmpBookVip, _tmpIsVipPreempt, _tmpIsShortStory);
                        final int _tmpBookId_1;
                        // The second bookId again goes to ExtendBookEntity, separately from the
                        // BookEntity's own bookId.
                        _tmpBookId_1 = cursor.getInt(_cursorIndexOfBookId_1);
                        final int _tmpChapterId;
                        _tmpChapterId = cursor.getInt(_cursorIndexOfChapterId);
                        final int _tmpChapterPosition;
                        _tmpChapterPosition = cursor.getInt(_cursorIndexOfChapterPosition);
                        final int _tmpIndexPosition;
                        _tmpIndexPosition = cursor.getInt(_cursorIndexOfIndexPosition);
                        final String _tmpChapterTitle;
                        _tmpChapterTitle = cursor.getString(_cursorIndexOfChapterTitle);
                        final long _tmpReadTime;
                        _tmpReadTime = cursor.getLong(_cursorIndexOfReadTime);
                        final boolean _tmpFavorite;
                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(_cursorIndexOfFavorite);
                        _tmpFavorite = _tmp_3 != 0;
                        final boolean _tmpAutoSubscribe;
                        final int _tmp_4;
                        _tmp_4 = cursor.getInt(_cursorIndexOfAutoSubscribe);
                        _tmpAutoSubscribe = _tmp_4 != 0;
                        final long _tmpFavTime;
                        _tmpFavTime = cursor.getLong(_cursorIndexOfFavTime);
                        final int _tmpIsGive;
                        _tmpIsGive = cursor.getInt(_cursorIndexOfIsGive);
                        final int _tmpUid;
                        _tmpUid = cursor.getInt(_cursorIndexOfUid);
                        final String _tmpBadgeText;
                        _tmpBadgeText = cursor.getString(_cursorIndexOfBadgeText);
                        final String _tmpBadgeColor;
                        _tmpBadgeColor = cursor.getString(_cursorIndexOfBadgeColor);
                        final int _tmpFirstChapterId;
                        _tmpFirstChapterId = cursor.getInt(_cursorIndexOfFirstChapterId);
                        // Wraps the first row's BookEntity together with its chapter and reading
                        // fields; rows after the first are ignored.
                        _result = new ExtendBookEntity(_tmpBook, _tmpBookId_1, _tmpChapterId, _tmpChapterPosition, _tmpIndexPosition, _tmpChapterTitle, _tmpReadTime, _tmpFavorite, _tmpAutoSubscribe, _tmpFavTime, _tmpIsGive, _tmpUid, _tmpBadgeText, _tmpBadgeColor, _tmpFirstChapterId);
                    } else {
                        // An empty result gives null here, whereas mode 0 returns an empty list in
                        // the same case.
                        _result = null;
                    }
                    // The value returned is either one ExtendBookEntity or null; the finally still
                    // closes the cursor first.
                    return _result;
                } finally {
                    // Closes the cursor on every exit path of this branch, including exceptions
                    // thrown during the column lookups or row reads.
                    cursor.close();
                }
            }
        }
    }
}
