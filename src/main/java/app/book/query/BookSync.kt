/*
 * Merges a list of incoming BookEntity records into the local `book` table of an AppDatabase_Impl.
 * For each incoming record, mergeBooks looks up the stored row by bookId through findBook, then
 * decides whether to write through upsertBook. Every write stamps bookUpdateTime in seconds, and a
 * stored row keeps its chapterLatestUpdate. The database slot must hold an AppDatabase_Impl before
 * findBook, upsertBook or insert is called, because each of them casts it. The constructor that
 * takes the database sets that slot.
 */
package app.book.query

import app.book.model.BookEntity
import app.book.model.ImageEntity
import androidx.room.util.getColumnIndexOrThrow
import com.elritix.data.database.AppDatabase_Impl

/**
 * Holds loosely typed collaborators; what each slot contains depends on the
 * constructor or factory that built the instance.
 */
class BookSync(var database: Any?, var dao: Any?, var cache: Any?, var lock: Any?, var executor: Any?) {
    /**
     * Every slot stays null here, so the database-backed methods throw on their cast unless
     * database is assigned first.
     */
    constructor() : this(null, null, null, null, null)

    /** The statement marking a stored book's chapter update seen, as the reader runs it on opening the book. */
    var statementById: Any? = null

    /**
     * The instance keeps the statement, dao and query objects it stores in fields, and the
     * database-backed methods read database and dao from those fields.
     */
    constructor(database: AppDatabase_Impl) : this() {
        this.database = database
        this.statementById = BookStatement(database)
        this.dao = androidx.work.impl.model.b_2(database, 13)
        androidx.work.impl.model.h_2(database, 29)
        BookUpdateQuery(database, 0)
        this.cache = BookUpdateQuery(database, 1)
        this.lock = BookUpdateQuery(database, 2)
        this.executor = BookUpdateQuery(database, 3)
        BookUpdateQuery(database, 4)
    }

    companion object {
        /** Stores unknown books and refreshes stored ones whose chapter update time changed. */
        @JvmStatic
        fun mergeBooks(sync: BookSync, books: ArrayList<BookEntity>, trackUpdates: Boolean) {
            // Books are handled one at a time, in list order, with one lookup and at most one
            // write each; each write is its own transaction, so a failure partway leaves the
            // earlier books already written.
            val iterator = books.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    break
                } else {
                    val next = iterator.next()
                    val bookDetail = sync.findBook(next.bookId)
                    if (bookDetail == null) {
                        // A book with no stored row is written as received, with only
                        // bookUpdateTime replaced; for example 12_345 ms gives 12 seconds after
                        // integer division.
                        sync.upsertBook(next.copy(bookUpdateTime = System.currentTimeMillis() / 1000))
                    } else {
                        // When the stored and incoming chapterUpdateTime values are equal, nothing
                        // is written, so unchanged books keep their old bookUpdateTime.
                        if (bookDetail.chapterUpdateTime != next.chapterUpdateTime) {
                            if (!trackUpdates) {
                                // Without tracking, bookUpdateState comes from the incoming
                                // record, while chapterLatestUpdate is carried over from the
                                // stored row.
                                sync.upsertBook(next.copy(bookUpdateTime = System.currentTimeMillis() / 1000, chapterLatestUpdate = bookDetail.chapterLatestUpdate))
                            } else {
                                var hasNewChapter: Boolean
                                // A new chapter is counted only when the time moved forward and
                                // the last chapter id changed. With stored values time=100 and
                                // id=7, incoming 120/8 gives true, incoming 120/7 gives false, and
                                // incoming 90/8 gives false.
                                if (next.chapterUpdateTime > bookDetail.chapterUpdateTime) {
                                    hasNewChapter = if (next.lastChapterId != bookDetail.lastChapterId) true else false
                                } else {
                                    hasNewChapter = false
                                }
                                var updateState = hasNewChapter
                                // A flag already set on the stored row stays set, so a later sync
                                // with no new chapter cannot clear it here.
                                if (bookDetail.bookUpdateState) {
                                    updateState = true
                                }
                                sync.upsertBook(next.copy(bookUpdateTime = System.currentTimeMillis() / 1000, bookUpdateState = updateState, chapterLatestUpdate = bookDetail.chapterLatestUpdate))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the stored book with this id, or null when no row matches; it runs synchronously on
     * the calling thread.
     */
    fun findBook(id: Int): BookEntity? {
        val acquire = androidx.room.RoomSQLiteQuery.acquire("select * from book where bookId=?", 1)
        acquire.bindLong(1, id.toLong())
        val db = database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(db, acquire, false)
        try {
            // Each column lookup throws if the result set lacks that column, so a schema without
            // any of these columns fails before any row is read.
            val bookIdIndex = getColumnIndexOrThrow(cursor, "bookId")
            val nameIndex = getColumnIndexOrThrow(cursor, "name")
            val chapterCountIndex = getColumnIndexOrThrow(cursor, "chapterCount")
            val authorNameIndex = getColumnIndexOrThrow(cursor, "authorName")
            val authorIdIndex = getColumnIndexOrThrow(cursor, "authorId")
            val captionIndex = getColumnIndexOrThrow(cursor, "caption")
            val shortCaptionIndex = getColumnIndexOrThrow(cursor, "shortCaption")
            val categoryIndex = getColumnIndexOrThrow(cursor, "category")
            val subcategoryIndex = getColumnIndexOrThrow(cursor, "subcategory")
            val lastChapterIdIndex = getColumnIndexOrThrow(cursor, "lastChapterId")
            val lastChapterTitleIndex = getColumnIndexOrThrow(cursor, "lastChapterTitle")
            val chapterUpdateTimeIndex = getColumnIndexOrThrow(cursor, "chapterUpdateTime")
            val voteNumberIndex = getColumnIndexOrThrow(cursor, "voteNumber")
            val readNumberIndex = getColumnIndexOrThrow(cursor, "readNumber")
            val statusIndex = getColumnIndexOrThrow(cursor, "status")
            val labelIndex = getColumnIndexOrThrow(cursor, "label")
            val tagsIndex = getColumnIndexOrThrow(cursor, "tags")
            val wordCountIndex = getColumnIndexOrThrow(cursor, "wordCount")
            val sectionIdIndex = getColumnIndexOrThrow(cursor, "sectionId")
            val entireSubscribeIndex = getColumnIndexOrThrow(cursor, "entireSubscribe")
            val bookUpdateTimeIndex = getColumnIndexOrThrow(cursor, "bookUpdateTime")
            val chapterLatestUpdateIndex = getColumnIndexOrThrow(cursor, "chapterLatestUpdate")
            val evaluationIndex = getColumnIndexOrThrow(cursor, "evaluation")
            val bookUpdateStateIndex = getColumnIndexOrThrow(cursor, "bookUpdateState")
            val scoreIndex = getColumnIndexOrThrow(cursor, "score")
            val bookTagIndex = getColumnIndexOrThrow(cursor, "bookTag")
            val createTimeIndex = getColumnIndexOrThrow(cursor, "createTime")
            val copyrightIndex = getColumnIndexOrThrow(cursor, "copyright")
            val isOriginalIndex = getColumnIndexOrThrow(cursor, "isOriginal")
            val ageClassIndex = getColumnIndexOrThrow(cursor, "ageClass")
            val authorHomeLinkIndex = getColumnIndexOrThrow(cursor, "authorHomeLink")
            val totalPvIndex = getColumnIndexOrThrow(cursor, "totalPv")
            val vipBookLabelIndex = getColumnIndexOrThrow(cursor, "vipBookLabel")
            val bookVipIndex = getColumnIndexOrThrow(cursor, "bookVip")
            val isVipPreemptIndex = getColumnIndexOrThrow(cursor, "isVipPreempt")
            val isShortStoryIndex = getColumnIndexOrThrow(cursor, "isShortStory")
            val vertIndex = getColumnIndexOrThrow(cursor, "vert")
            val horzIndex = getColumnIndexOrThrow(cursor, "horz")
            // Only the first row is read; bookId is used as the lookup key, so at most one match
            // is expected.
            return if (cursor.moveToFirst()) {
                val bookId = cursor.getInt(bookIdIndex)
                val name = cursor.getString(nameIndex)
                val chapterCount = cursor.getInt(chapterCountIndex)
                val authorName = cursor.getString(authorNameIndex)
                val authorId = cursor.getInt(authorIdIndex)
                val caption = cursor.getString(captionIndex)
                val shortCaption = cursor.getString(shortCaptionIndex)
                val category = cursor.getString(categoryIndex)
                val subcategory = cursor.getString(subcategoryIndex)
                // The image is null only when both vert and horz are SQL NULL; if only one is
                // present, the ImageEntity gets null for the other. The integer columns
                // entireSubscribe, bookUpdateState and isShortStory become true for any nonzero
                // value.
                val bookDetail = BookEntity(bookId, name, chapterCount, authorName, authorId, if (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) null else ImageEntity(if (cursor.isNull(vertIndex)) null else cursor.getString(vertIndex), if (cursor.isNull(horzIndex)) null else cursor.getString(horzIndex)), caption, shortCaption, category, subcategory, cursor.getInt(lastChapterIdIndex), cursor.getString(lastChapterTitleIndex), cursor.getLong(chapterUpdateTimeIndex), cursor.getInt(voteNumberIndex), cursor.getInt(readNumberIndex), cursor.getInt(statusIndex), cursor.getString(labelIndex), cursor.getString(tagsIndex), cursor.getInt(wordCountIndex), cursor.getInt(sectionIdIndex), cursor.getInt(entireSubscribeIndex) != 0, cursor.getLong(bookUpdateTimeIndex), cursor.getLong(chapterLatestUpdateIndex), cursor.getString(evaluationIndex), cursor.getInt(bookUpdateStateIndex) != 0, cursor.getFloat(scoreIndex), cursor.getString(bookTagIndex), cursor.getLong(createTimeIndex), cursor.getString(copyrightIndex), cursor.getInt(isOriginalIndex), cursor.getString(ageClassIndex), cursor.getString(authorHomeLinkIndex), cursor.getString(totalPvIndex), cursor.getInt(vipBookLabelIndex), cursor.getInt(bookVipIndex), cursor.getInt(isVipPreemptIndex), cursor.getInt(isShortStoryIndex) != 0)
                bookDetail
            } else {
                null
            }
        } finally {
            // The cursor is closed and the query is released back to Room on both the found and
            // not-found paths, and also when reading a column throws.
            cursor.close()
            acquire.release()
        }
    }

    fun upsertBook(bookDetail: BookEntity) {
        val db = database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        // db.endTransaction() runs in finally even when the write throws. db.setTransactionSuccessful() is reached only after a
        // successful write.
        try {
            (dao as androidx.work.impl.model.b_2).e(bookDetail)
            // Reached only if the dao call returns normally; an exception skips it, and
            // endTransaction then rolls the write back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** Sets the first chapter id of [bookId]'s library rows to [firstChapterId] (update statement 12). */
    fun insert(firstChapterId: Int, bookId: Int) {
        val db = database as AppDatabase_Impl
        // A new query object is built on every call rather than reusing one held in a field.
        val update = BookUpdateQuery(db, 12)
        db.assertNotSuspendingTransaction()
        val statement = update.acquire()
        // The placeholders are bound in this order: the first is the new chapter id and the second
        // is the book id.
        statement.bindLong(1, firstChapterId.toLong())
        statement.bindLong(2, bookId.toLong())
        // The statement is bound before the transaction opens, and the finally block returns it
        // even if beginTransaction or the update throws.
        try {
            db.beginTransaction()
            try {
                // The number of affected rows is discarded; if no row matches bookId, the
                // transaction still commits and nothing changes.
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            update.release(statement)
        }
    }
}
