/*
 * Turns one entity into an INSERT OR REPLACE row for the table that kind selects. createQuery
 * gives the SQL, and bind flattens the entity's fields into a list in that SQL's column order,
 * then binds them by position. Room builds the query when it first needs the statement and calls
 * bind on each insert. So both when blocks must agree on the kind and on the column order.
 */
package androidx.work.impl.model

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.book.model.BookEntity
import app.book.model.BookShelfEntity
import app.book.model.ImageEntity
import app.book.model.PaymentOrderEntity
import app.book.model.UserEntity
import entity.UserActionEntity

/**
 * The app's DAOs' insertion adapters (Room's generated ones), one class under its recovered name;
 * [kind] picks the table: 12 user_action, 13 book, 15 book_shelf, 18 history_op, 19 payment_order, 23 user, each replacing the
 * row with the same key. [e] inserts one entity.
 */
class b_2 @JvmOverloads constructor(database: RoomDatabase, val kind: Int, val flag: Boolean = false) :
    EntityInsertionAdapter<Any>(database) {

    /**
     * Room's insert acquires the statement built from createQuery, calls bind with this entity,
     * runs it and then releases the statement.
     */
    fun e(entity: Any) = insert(entity)

    /**
     * An unknown kind throws here, at the first insert, not when the adapter is constructed.
     */
    override fun createQuery(): String = when (kind) {
        12 -> "INSERT OR REPLACE INTO `user_action` (`id`,`action`,`createTime`) VALUES (?,?,?)"
        // The 38 placeholders are 36 scalar columns plus vert and horz, which bind takes last,
        // from the book's cover image.
        13 -> "INSERT OR REPLACE INTO `book` (`bookId`,`name`,`chapterCount`,`authorName`,`authorId`,`caption`," +
            "`shortCaption`,`category`,`subcategory`,`lastChapterId`,`lastChapterTitle`,`chapterUpdateTime`," +
            "`voteNumber`,`readNumber`,`status`,`label`,`tags`,`wordCount`,`sectionId`,`entireSubscribe`," +
            "`bookUpdateTime`,`chapterLatestUpdate`,`evaluation`,`bookUpdateState`,`score`,`bookTag`,`createTime`," +
            "`copyright`,`isOriginal`,`ageClass`,`authorHomeLink`,`totalPv`,`vipBookLabel`,`bookVip`," +
            "`isVipPreempt`,`isShortStory`,`vert`,`horz`) VALUES (" + marks(38) + ")"
        // The 25 placeholders are 23 fields plus the cover's vert and horz, again in last place.
        15 -> "INSERT OR REPLACE INTO `book_shelf` (`userId`,`sectionId`,`bookStatus`,`bookUpdate`,`bookChapters`," +
            "`lastChapterId`,`lastChapterTitle`,`isGive`,`bookId`,`bookName`,`subClassName`,`badgeText`," +
            "`badgeColor`,`tId`,`folderName`,`orderFile`,`order`,`top`,`createTime`,`bookUpdateState`," +
            "`bookChecked`,`totalPv`,`sourceTotalPv`,`vert`,`horz`) VALUES (" + marks(25) + ")"
        18 -> "INSERT OR REPLACE INTO `history_op` (`id`,`uid`,`bookId`,`chapterId`,`readTime`) VALUES (?,?,?,?,?)"
        19 -> "INSERT OR REPLACE INTO `payment_order` (`skuId`,`id`,`coin`,`premium`,`price`,`createTime`,`status`," +
            "`statusDesc`,`expiryTime`,`channel`,`orderType`,`purchaseToken`) VALUES (" + marks(12) + ")"
        // The SQL names email_verify and dedicated_premium, while bind reads emailVerify and
        // dedicatedPremium; only their position links each column to its value.
        23 -> "INSERT OR REPLACE INTO `user` (`uid`,`nick`,`avatar`,`mobile`,`email`,`email_verify`,`regTime`," +
            "`vipLevel`,`vipTime`,`vipExpiredTime`,`coin`,`premium`,`dedicated_premium`,`checkedIn`,`vipState`," +
            "`lastLoginType`,`token`,`lastLoginTime`,`followAuthorNumber`,`user_identity`,`user_short_story`) " +
            "VALUES (" + marks(21) + ")"
        else -> throw IllegalStateException("No insertion adapter of kind $kind")
    }

    /**
     * Each branch casts the entity to its table's class, so an entity of another class for this
     * kind throws ClassCastException before anything is bound.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        val values: List<Any?> = when (kind) {
            13 -> (entity as BookEntity).run {
                // The list must follow createQuery's column order exactly, because values are
                // bound by index alone; cover.columns() supplies the final two.
                listOf(bookId, name, chapterCount, authorName, authorId, caption, shortCaption, category, subcategory,
                    lastChapterId, lastChapterTitle, chapterUpdateTime, voteNumber, readNumber, status, label, tags,
                    wordCount, sectionId, entireSubscribe, bookUpdateTime, chapterLatestUpdate, evaluation,
                    bookUpdateState, score, bookTag, createTime, copyright, isOriginal, ageClass, authorHomeLink,
                    totalPv, vipBookLabel, bookVip, isVipPreempt, isShortStory) + cover.columns()
            }
            15 -> (entity as BookShelfEntity).run {
                listOf(userId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive,
                    bookId, bookName, subClassName, badgeText, badgeColor, tId, folderName, orderFile, order, top,
                    createTime, bookUpdateState, bookChecked, totalPv, sourceTotalPv) + cover.columns()
            }
            19 -> (entity as PaymentOrderEntity).run {
                listOf(skuId, id, coin, premium, price, createTime, status, statusDesc, expiryTime, channel, orderType,
                    purchaseToken)
            }
            12 -> (entity as UserActionEntity).run { listOf(id, action, createTime) }
            18 -> (entity as app.book.model.HistoryOpEntity).run { listOf(id, uid, bookId, chapterId, readTime) }
            else -> (entity as UserEntity).run {
                // Any kind not matched above lands here and is cast to UserEntity; for kind 23 it
                // fills the 21 user columns.
                listOf(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin,
                    premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime,
                    followAuthorNumber, userIdentity, isShortStoryUser)
            }
        }
        // SQLite parameters are numbered from 1, hence i + 1: the book's name, at list index 1,
        // binds to placeholder 2.
        values.forEachIndexed { i, value ->
            when (value) {
                // Null binds SQL NULL, Boolean becomes 1 or 0, and Float widens to Double. Any
                // other Number, such as Int or Long, binds as a long, and a value of any other
                // type fails the Number cast.
                null -> statement.bindNull(i + 1)
                is String -> statement.bindString(i + 1, value)
                is Boolean -> statement.bindLong(i + 1, if (value) 1L else 0L)
                is Float -> statement.bindDouble(i + 1, value.toDouble())
                is Double -> statement.bindDouble(i + 1, value)
                else -> statement.bindLong(i + 1, (value as Number).toLong())
            }
        }
    }

    /**
     * For example, marks(3) gives "?,?,?".
     */
    private fun marks(count: Int) = List(count) { "?" }.joinToString(",")

    /**
     * A null cover yields [null, null], so vert and horz are still bound, as NULL, and the
     * placeholder count stays right.
     */
    private fun ImageEntity?.columns(): List<String?> = listOf(this?.vert, this?.horz)
}
