/*
 * Reads and writes rows of the SQLite table book_shelf through the one AppDatabase_Impl passed to
 * the constructor. Each write method takes a statement object built in init, binds its arguments
 * by position, runs executeUpdateDelete inside a transaction and hands the statement back.
 * insertBook goes through a separate insertion adapter instead. Each read method builds a pooled
 * RoomSQLiteQuery from inline SQL, copies every cursor row into a BookShelfEntity column by
 * column, then closes the cursor and releases the query. observeShelf reruns
 * getBooksOrderedByOrder as a Flowable whenever book_shelf changes, and every method that touches
 * the database first runs Room's assertNotSuspendingTransaction guard.
 */
package app.book.query

import android.database.Cursor

import androidx.room.RoomSQLiteQuery

import com.elritix.data.database.AppDatabase_Impl

import app.book.model.BookShelfEntity
import app.book.model.ImageEntity
import com.facebook.appevents.O

/**
 * Every statement, adapter and query below works against the same __db. The class keeps no other
 * state, so any thread can use it as long as it does not block on a thread the caller needs.
 */
class BookShelfDao(private val __db: AppDatabase_Impl) {
  /** The database, as the shelf data layer reads it. */
  val db: AppDatabase_Impl get() = __db

  /** Clears the update mark on the user's shelf books (statement 22), as the library's "clear update mark" runs it. */
  val updateStatement: BookUpdateQuery = BookUpdateQuery(__db, 22)

  /** One user's shelf rows, its folder rows with them, by `order` as the shelf lists them, again at each change of book_shelf. */
  fun observeShelf(userId: Int): io.reactivex.Flowable<List<app.model.BookShelf>> =
    androidx.room.RxRoom.createFlowable(__db, arrayOf("book_shelf"), java.util.concurrent.Callable {
      // The Callable runs a fresh getBooksOrderedByOrder on each emission, so every change to
      // book_shelf rereads the user's whole list rather than applying a delta. Because the
      // Callable goes through getBooksOrderedByOrder, the assertNotSuspendingTransaction check and
      // the !! null rule both apply to each emission too. The list is converted one element at a
      // time before it is emitted.
      getBooksOrderedByOrder(userId).map { it.O() }
    })

  /**
   * Used only by insertBook. The constructor builds it once, so repeated inserts reuse the same
   * adapter object.
   */
  private val __insertionAdapterOfBookShelfEntity: androidx.work.impl.model.b_2

  private val __updateAdapterOfBookShelfEntity: DeleteAndUpdateQuery

  /**
   * Used only by updateTop, which acquires it, binds two arguments and releases it in a finally
   * block. The same object serves every call, so acquire and release must always come in pairs.
   */
  private val __preparedStmtOfUpdateTop: BookUpdateQuery

  /**
   * Used only by updateFolderName. That method binds a string at index 1 and an id at index 2.
   */
  private val __preparedStmtOfUpdateFolderName: BookUpdateQuery

  /**
   * Used only by deleteAll. That method binds no arguments at all before it runs the statement.
   */
  private val __preparedStmtOfDeleteAll: BookUpdateQuery

  /**
   * Used only by deleteByUser. That method binds the user id as its single argument.
   */
  private val __preparedStmtOfDeleteByUser: BookUpdateQuery

  /**
   * Used only by updateLayout. That method binds four arguments, and two of them are floats
   * widened to double.
   */
  private val __preparedStmtOfUpdateLayout: BookUpdateQuery

  /**
   * Used only by updateOrder. It takes the same three-argument binding as updateOrderFile, but it
   * is a different statement object.
   */
  private val __preparedStmtOfUpdateOrder: BookUpdateQuery

  /**
   * Used only by updateBookSection. That method binds four arguments in an order that differs from
   * its parameter list.
   */
  private val __preparedStmtOfUpdateBookSection: BookUpdateQuery

  /**
   * Used only by updateOrderFile.
   */
  private val __preparedStmtOfUpdateOrderFile: BookUpdateQuery

  private val __preparedStmtOfUpdateTotalPv: BookUpdateQuery

  private val __preparedStmtOfUpdateSourceTotalPv: BookUpdateQuery

  private val __preparedStmtOfUpdateOrderFileAll: BookUpdateQuery

  /**
   * The constructor builds every statement object once, each against __db. The write methods later
   * acquire these shared objects instead of compiling SQL per call, so a DAO instance should be
   * kept rather than recreated for each write.
   */
  init {
    this.__insertionAdapterOfBookShelfEntity = androidx.work.impl.model.b_2(__db, 15)
    this.__updateAdapterOfBookShelfEntity = DeleteAndUpdateQuery(__db, 0)
    this.__preparedStmtOfUpdateTop = BookUpdateQuery(__db, 27)
    this.__preparedStmtOfUpdateFolderName = BookUpdateQuery(__db, 28)
    this.__preparedStmtOfDeleteAll = BookUpdateQuery(__db, 14)
    this.__preparedStmtOfDeleteByUser = BookUpdateQuery(__db, 13)
    this.__preparedStmtOfUpdateLayout = BookUpdateQuery(__db, 15)
    this.__preparedStmtOfUpdateOrder = BookUpdateQuery(__db, 16)
    this.__preparedStmtOfUpdateBookSection = BookUpdateQuery(__db, 17)
    this.__preparedStmtOfUpdateOrderFile = BookUpdateQuery(__db, 18)
    this.__preparedStmtOfUpdateTotalPv = BookUpdateQuery(__db, 19)
    // These statements are created but not kept
    BookUpdateQuery(__db, 29)
    this.__preparedStmtOfUpdateSourceTotalPv = BookUpdateQuery(__db, 21)
    this.__preparedStmtOfUpdateOrderFileAll = BookUpdateQuery(__db, 22)
    BookUpdateQuery(__db, 23)
    BookUpdateQuery(__db, 24)
    BookUpdateQuery(__db, 25)
    BookUpdateQuery(__db, 26)
    BookUpdateQuery(__db, 20)
  }

  /**
   * The insert runs through the adapter inside its own transaction. If the adapter call throws,
   * setTransactionSuccessful is skipped, so endTransaction in the finally block rolls back instead
   * of committing and no partial row is kept.
   */
  public fun insertBook(book: BookShelfEntity) {
    // This runs Room's guard before the transaction opens, so a call made from inside a
    // coroutine-based Room transaction fails here without touching the database.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfBookShelfEntity.e(book)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The binding order follows the statement's placeholders, not the parameter list. bookShelfId
   * goes to index 1 and top to index 2, so swapping the two lines would write the id where the top
   * value belongs.
   */
  public fun updateTop(top: Int, bookShelfId: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt_1: androidx.sqlite.db.SupportSQLiteStatement = __preparedStmtOfUpdateTop.acquire()
    try {
      var _argIndex_1: Int = 1
      _stmt_1.bindLong(_argIndex_1, bookShelfId.toLong())
      _argIndex_1 = 2
      _stmt_1.bindLong(_argIndex_1, top.toLong())
      // The transaction opens only after every bind has succeeded. A bind failure therefore never
      // leaves an open transaction behind, and the outer finally block still returns the
      // statement.
      __db.beginTransaction()
      try {
        // q() is reached only when executeUpdateDelete() returns normally. k() runs in the inner finally either way.
        _stmt_1.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      // In the outer finally, so the statement is handed back through c() even when a bind, executeUpdateDelete() or
      // q() throws.
      __preparedStmtOfUpdateTop.release(_stmt_1)
    }
  }

  /**
   * folderName is bound at index 1 and bookShelfId at index 2, the reverse of the parameter order.
   * Kotlin's non-null String type keeps bindString from receiving null here.
   */
  public fun updateFolderName(bookShelfId: Int, folderName: String) {
    __db.assertNotSuspendingTransaction()
    val _stmt_1: androidx.sqlite.db.SupportSQLiteStatement = __preparedStmtOfUpdateFolderName.acquire()
    try {
      var _argIndex_1: Int = 1
      _stmt_1.bindString(_argIndex_1, folderName)
      _argIndex_1 = 2
      _stmt_1.bindLong(_argIndex_1, bookShelfId.toLong())
      __db.beginTransaction()
      try {
        _stmt_1.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateFolderName.release(_stmt_1)
    }
  }

  /**
   * No arguments are bound, so the statement runs exactly as built in init. Whatever rows it
   * removes, it does so in one transaction that either commits fully or rolls back.
   */
  public fun deleteAll() {
    __db.assertNotSuspendingTransaction()
    val _stmt: androidx.sqlite.db.SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  }

  /**
   * Binds the user id as a long at index 1. An Int widens exactly, so for example -3 stays -3.
   */
  public fun deleteByUser(userId: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt_1: androidx.sqlite.db.SupportSQLiteStatement = __preparedStmtOfDeleteByUser.acquire()
    try {
      var _argIndex_1: Int = 1
      _stmt_1.bindLong(_argIndex_1, userId.toLong())
      __db.beginTransaction()
      try {
        _stmt_1.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteByUser.release(_stmt_1)
    }
  }

  /**
   * The bind order is userId, vertical, horizontal, bookShelfId at indices 1 to 4, which does not
   * match the parameter order. The floats widen to double exactly as stored, so 0.1f is written as
   * 0.10000000149011612, not 0.1.
   */
  public fun updateLayout(
    vertical: Float,
    horizontal: Float,
    userId: Int,
    bookShelfId: Int,
  ) {
    __db.assertNotSuspendingTransaction()
    val _stmt_1: androidx.sqlite.db.SupportSQLiteStatement = __preparedStmtOfUpdateLayout.acquire()
    try {
      var _argIndex_1: Int = 1
      _stmt_1.bindLong(_argIndex_1, userId.toLong())
      _argIndex_1 = 2
      _stmt_1.bindDouble(_argIndex_1, vertical.toDouble())
      _argIndex_1 = 3
      _stmt_1.bindDouble(_argIndex_1, horizontal.toDouble())
      _argIndex_1 = 4
      _stmt_1.bindLong(_argIndex_1, bookShelfId.toLong())
      __db.beginTransaction()
      try {
        _stmt_1.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateLayout.release(_stmt_1)
    }
  }

  /**
   * Binds orderFile, then tId, then userId. When the table's order column is later read back
   * through getFloat, such a double narrows back to the same float.
   */
  public fun updateOrder(orderFile: Float, tId: String, userId: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt_1: androidx.sqlite.db.SupportSQLiteStatement = __preparedStmtOfUpdateOrder.acquire()
    try {
      var _argIndex_1: Int = 1
      _stmt_1.bindDouble(_argIndex_1, orderFile.toDouble())
      _argIndex_1 = 2
      _stmt_1.bindString(_argIndex_1, tId)
      _argIndex_1 = 3
      _stmt_1.bindLong(_argIndex_1, userId.toLong())
      __db.beginTransaction()
      try {
        _stmt_1.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateOrder.release(_stmt_1)
    }
  }

  /**
   * The bind order is top, folderName, tid, sectionId at indices 1 to 4. Here top is a Float bound
   * as a double, while updateTop binds its top as a long.
   */
  public fun updateBookSection(
    sectionId: Int,
    folderName: String,
    top: Float,
    tid: String,
  ) {
    __db.assertNotSuspendingTransaction()
    val _stmt_1: androidx.sqlite.db.SupportSQLiteStatement = __preparedStmtOfUpdateBookSection.acquire()
    try {
      var _argIndex_1: Int = 1
      _stmt_1.bindDouble(_argIndex_1, top.toDouble())
      _argIndex_1 = 2
      _stmt_1.bindString(_argIndex_1, folderName)
      _argIndex_1 = 3
      _stmt_1.bindString(_argIndex_1, tid)
      _argIndex_1 = 4
      _stmt_1.bindLong(_argIndex_1, sectionId.toLong())
      __db.beginTransaction()
      try {
        _stmt_1.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateBookSection.release(_stmt_1)
    }
  }

  /**
   * The binding is identical to updateOrder, but the statement is __preparedStmtOfUpdateOrderFile.
   * Which column changes therefore depends on the statement object, not on this method's code.
   */
  public fun updateOrderFile(orderFile: Float, tId: String, userId: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt_1: androidx.sqlite.db.SupportSQLiteStatement = __preparedStmtOfUpdateOrderFile.acquire()
    try {
      var _argIndex_1: Int = 1
      _stmt_1.bindDouble(_argIndex_1, orderFile.toDouble())
      _argIndex_1 = 2
      _stmt_1.bindString(_argIndex_1, tId)
      _argIndex_1 = 3
      _stmt_1.bindLong(_argIndex_1, userId.toLong())
      __db.beginTransaction()
      try {
        _stmt_1.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfUpdateOrderFile.release(_stmt_1)
    }
  }

  /**
   * Returns the user's rows that have bookId above 0, with the highest orderFile first. For
   * example, orderFile values 1.5, 3.0 and 2.0 come back as 3.0, 2.0, 1.5. Rows with bookId 0 or
   * below are left out here, while getBooksOrderedByOrder keeps them.
   */
  public fun getBooksOrderedByFile(userId: Int): ArrayList<BookShelfEntity> {
    val _sql: String = "select * from book_shelf where userId=? and bookId > 0 order by orderFile desc"
    // The query object comes from Room's pool and is sized for one argument. It must be released
    // once the cursor is done, which the finally block at the end of this method does.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId.toLong())
    // The guard runs after binding but before the query executes. A failing call has then only
    // filled a pooled query that the finally block never reaches, because that try block starts
    // after the cursor exists.
    __db.assertNotSuspendingTransaction()
    // Passing false means the cursor Room returns is used directly, not copied into memory first.
    val _cursor: Cursor = androidx.room.util.query(__db, _statement, false)
    try {
      // The column positions are looked up by name once, before the loop, and reused for every
      // row. getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any of these
      // names, so renaming a column breaks every read here.
      val _cursorIndexOfUserId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "userId")
      val _cursorIndexOfSectionId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "sectionId")
      val _cursorIndexOfBookStatus: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookStatus")
      val _cursorIndexOfBookUpdate: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookUpdate")
      val _cursorIndexOfBookChapters: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookChapters")
      val _cursorIndexOfLastChapterId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "lastChapterId")
      val _cursorIndexOfLastChapterTitle: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "lastChapterTitle")
      val _cursorIndexOfIsGive: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "isGive")
      val _cursorIndexOfBookId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookId")
      val _cursorIndexOfBookName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookName")
      val _cursorIndexOfSubClassName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "subClassName")
      val _cursorIndexOfBadgeText: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "badgeText")
      val _cursorIndexOfBadgeColor: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "badgeColor")
      val _cursorIndexOfTId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "tId")
      val _cursorIndexOfFolderName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "folderName")
      val _cursorIndexOfOrderFile: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "orderFile")
      val _cursorIndexOfOrder: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "order")
      val _cursorIndexOfTop: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "top")
      val _cursorIndexOfCreateTime: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "createTime")
      val _cursorIndexOfBookUpdateState: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookUpdateState")
      val _cursorIndexOfBookChecked: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookChecked")
      val _cursorIndexOfTotalPv: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "totalPv")
      val _cursorIndexOfSourceTotalPv: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "sourceTotalPv")
      val _cursorIndexOfVert: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "vert")
      val _cursorIndexOfHorz: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "horz")
      // The list is presized from the cursor's row count, so reading count forces the whole result
      // to be counted before the first row is read.
      val _result: ArrayList<BookShelfEntity> = ArrayList<BookShelfEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item_1: BookShelfEntity
        val _tmpUserId: Int
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
        val _tmpSectionId: Int
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId)
        val _tmpBookStatus: Int
        _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus)
        val _tmpBookUpdate: Long
        _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate)
        val _tmpBookChapters: Int
        _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters)
        val _tmpLastChapterId: Int
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId)
        // Text columns are staged as nullable values checked with isNull, then forced non-null
        // when the entity is built below.
        val _tmpLastChapterTitle: String?
        if (_cursor.isNull(_cursorIndexOfLastChapterTitle)) {
          _tmpLastChapterTitle = null
        } else {
          _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle)
        }
        val _tmpIsGive: Int
        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive)
        val _tmpBookId: Int
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId)
        val _tmpBookName: String?
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName)
        }
        val _tmpSubClassName: String?
        if (_cursor.isNull(_cursorIndexOfSubClassName)) {
          _tmpSubClassName = null
        } else {
          _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName)
        }
        val _tmpBadgeText: String?
        if (_cursor.isNull(_cursorIndexOfBadgeText)) {
          _tmpBadgeText = null
        } else {
          _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText)
        }
        val _tmpBadgeColor: String?
        if (_cursor.isNull(_cursorIndexOfBadgeColor)) {
          _tmpBadgeColor = null
        } else {
          _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor)
        }
        val _tmpTId: String?
        if (_cursor.isNull(_cursorIndexOfTId)) {
          _tmpTId = null
        } else {
          _tmpTId = _cursor.getString(_cursorIndexOfTId)
        }
        val _tmpFolderName: String?
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
        }
        val _tmpOrderFile: Float
        // The REAL columns orderFile and order are read as Float, so doubles stored by the update
        // methods narrow back to float precision.
        _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile)
        val _tmpOrder: Float
        _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder)
        val _tmpTop: Int
        _tmpTop = _cursor.getInt(_cursorIndexOfTop)
        val _tmpCreateTime: Long
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
        val _tmpBookUpdateState: Boolean
        val _tmp: Int
        // SQLite has no boolean type, so any nonzero integer counts as true. Both 1 and 2 give
        // true, and only 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfBookUpdateState)
        _tmpBookUpdateState = _tmp != 0
        val _tmpBookChecked: Int
        _tmpBookChecked = _cursor.getInt(_cursorIndexOfBookChecked)
        val _tmpTotalPv: String?
        if (_cursor.isNull(_cursorIndexOfTotalPv)) {
          _tmpTotalPv = null
        } else {
          _tmpTotalPv = _cursor.getString(_cursorIndexOfTotalPv)
        }
        val _tmpSourceTotalPv: Int
        _tmpSourceTotalPv = _cursor.getInt(_cursorIndexOfSourceTotalPv)
        val _tmpImage: ImageEntity?
        val _tmpVert: String?
        if (_cursor.isNull(_cursorIndexOfVert) && _cursor.isNull(_cursorIndexOfHorz)) {
          _tmpImage = null
        } else {
          if (_cursor.isNull(_cursorIndexOfVert)) {
            _tmpVert = null
          } else {
            _tmpVert = _cursor.getString(_cursorIndexOfVert)
          }
          val _tmpHorz: String?
          if (_cursor.isNull(_cursorIndexOfHorz)) {
            _tmpHorz = null
          } else {
            _tmpHorz = _cursor.getString(_cursorIndexOfHorz)
          }
          _tmpImage = ImageEntity(_tmpVert,_tmpHorz)
        }
        // The arguments follow the entity's constructor order, not the cursor's column order.
        // Every text column except vert and horz must be non-null: a NULL there makes !! throw,
        // the method returns no list, and the finally block still closes the cursor.
        _item_1 = BookShelfEntity(_tmpUserId,_tmpSectionId,_tmpBookStatus,_tmpBookUpdate,_tmpBookChapters,_tmpLastChapterId,_tmpLastChapterTitle!!,_tmpIsGive,_tmpBookId,_tmpBookName!!,_tmpSubClassName!!,_tmpImage,_tmpBadgeText!!,_tmpBadgeColor!!,_tmpTId!!,_tmpFolderName!!,_tmpOrderFile,_tmpOrder,_tmpTop,_tmpCreateTime,_tmpBookUpdateState,_tmpBookChecked,_tmpTotalPv!!,_tmpSourceTotalPv)
        _result.add(_item_1)
      }
      return _result
    } finally {
      // The cursor is closed before the query is returned to the pool. This runs whether the loop
      // finished normally or a mapping step threw.
      _cursor.close()
      _statement.release()
    }
  }

  /** The user's shelf rows ([getBooksOrderedByOrder]), as the shelf migration loads them. */
  fun loadUserBooks(userId: Int): ArrayList<BookShelfEntity> = getBooksOrderedByOrder(userId)

  /**
   * Unlike getBooksOrderedByFile, this query keeps rows with any bookId, sorted by `order` with
   * the largest first. The backticks are needed because order is an SQL keyword, and dropping them
   * would make the statement fail to compile.
   */
  public fun getBooksOrderedByOrder(userId: Int): ArrayList<BookShelfEntity> {
    val _sql: String = "select * from book_shelf  where userId=? order by `order` desc"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId.toLong())
    __db.assertNotSuspendingTransaction()
    // The same read pattern applies here: the cursor is used directly, and the finally block
    // closes it and then releases the pooled query.
    val _cursor: Cursor = androidx.room.util.query(__db, _statement, false)
    try {
      val _cursorIndexOfUserId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "userId")
      val _cursorIndexOfSectionId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "sectionId")
      val _cursorIndexOfBookStatus: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookStatus")
      val _cursorIndexOfBookUpdate: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookUpdate")
      val _cursorIndexOfBookChapters: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookChapters")
      val _cursorIndexOfLastChapterId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "lastChapterId")
      val _cursorIndexOfLastChapterTitle: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "lastChapterTitle")
      val _cursorIndexOfIsGive: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "isGive")
      val _cursorIndexOfBookId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookId")
      val _cursorIndexOfBookName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookName")
      val _cursorIndexOfSubClassName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "subClassName")
      val _cursorIndexOfBadgeText: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "badgeText")
      val _cursorIndexOfBadgeColor: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "badgeColor")
      val _cursorIndexOfTId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "tId")
      val _cursorIndexOfFolderName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "folderName")
      val _cursorIndexOfOrderFile: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "orderFile")
      val _cursorIndexOfOrder: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "order")
      val _cursorIndexOfTop: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "top")
      val _cursorIndexOfCreateTime: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "createTime")
      val _cursorIndexOfBookUpdateState: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookUpdateState")
      val _cursorIndexOfBookChecked: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookChecked")
      val _cursorIndexOfTotalPv: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "totalPv")
      val _cursorIndexOfSourceTotalPv: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "sourceTotalPv")
      val _cursorIndexOfVert: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "vert")
      val _cursorIndexOfHorz: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "horz")
      // The list is presized from the cursor's row count. An empty result returns an empty list,
      // never null.
      val _result: ArrayList<BookShelfEntity> = ArrayList<BookShelfEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item_1: BookShelfEntity
        val _tmpUserId: Int
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
        val _tmpSectionId: Int
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId)
        val _tmpBookStatus: Int
        _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus)
        val _tmpBookUpdate: Long
        _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate)
        val _tmpBookChapters: Int
        _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters)
        val _tmpLastChapterId: Int
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId)
        val _tmpLastChapterTitle: String?
        if (_cursor.isNull(_cursorIndexOfLastChapterTitle)) {
          _tmpLastChapterTitle = null
        } else {
          _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle)
        }
        val _tmpIsGive: Int
        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive)
        val _tmpBookId: Int
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId)
        val _tmpBookName: String?
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName)
        }
        val _tmpSubClassName: String?
        if (_cursor.isNull(_cursorIndexOfSubClassName)) {
          _tmpSubClassName = null
        } else {
          _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName)
        }
        val _tmpBadgeText: String?
        if (_cursor.isNull(_cursorIndexOfBadgeText)) {
          _tmpBadgeText = null
        } else {
          _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText)
        }
        val _tmpBadgeColor: String?
        if (_cursor.isNull(_cursorIndexOfBadgeColor)) {
          _tmpBadgeColor = null
        } else {
          _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor)
        }
        val _tmpTId: String?
        if (_cursor.isNull(_cursorIndexOfTId)) {
          _tmpTId = null
        } else {
          _tmpTId = _cursor.getString(_cursorIndexOfTId)
        }
        val _tmpFolderName: String?
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
        }
        val _tmpOrderFile: Float
        _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile)
        val _tmpOrder: Float
        _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder)
        val _tmpTop: Int
        _tmpTop = _cursor.getInt(_cursorIndexOfTop)
        val _tmpCreateTime: Long
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
        val _tmpBookUpdateState: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfBookUpdateState)
        // A nonzero integer maps to true, as in the other readers, and only 0 gives false.
        _tmpBookUpdateState = _tmp != 0
        val _tmpBookChecked: Int
        _tmpBookChecked = _cursor.getInt(_cursorIndexOfBookChecked)
        val _tmpTotalPv: String?
        if (_cursor.isNull(_cursorIndexOfTotalPv)) {
          _tmpTotalPv = null
        } else {
          _tmpTotalPv = _cursor.getString(_cursorIndexOfTotalPv)
        }
        val _tmpSourceTotalPv: Int
        _tmpSourceTotalPv = _cursor.getInt(_cursorIndexOfSourceTotalPv)
        val _tmpImage: ImageEntity?
        val _tmpVert: String?
        if (_cursor.isNull(_cursorIndexOfVert) && _cursor.isNull(_cursorIndexOfHorz)) {
          _tmpImage = null
        } else {
          if (_cursor.isNull(_cursorIndexOfVert)) {
            _tmpVert = null
          } else {
            _tmpVert = _cursor.getString(_cursorIndexOfVert)
          }
          val _tmpHorz: String?
          if (_cursor.isNull(_cursorIndexOfHorz)) {
            _tmpHorz = null
          } else {
            _tmpHorz = _cursor.getString(_cursorIndexOfHorz)
          }
          _tmpImage = ImageEntity(_tmpVert,_tmpHorz)
        }
        // The same non-null rule applies as in getBooksOrderedByFile. A NULL in a forced text
        // column aborts the whole list, so no partial list is returned.
        _item_1 = BookShelfEntity(_tmpUserId,_tmpSectionId,_tmpBookStatus,_tmpBookUpdate,_tmpBookChapters,_tmpLastChapterId,_tmpLastChapterTitle!!,_tmpIsGive,_tmpBookId,_tmpBookName!!,_tmpSubClassName!!,_tmpImage,_tmpBadgeText!!,_tmpBadgeColor!!,_tmpTId!!,_tmpFolderName!!,_tmpOrderFile,_tmpOrder,_tmpTop,_tmpCreateTime,_tmpBookUpdateState,_tmpBookChecked,_tmpTotalPv!!,_tmpSourceTotalPv)
        _result.add(_item_1)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * The aggregate max always yields exactly one row, so the 0.0f fallback runs only if the cursor
   * has no row at all. For a user with no rows, that single row holds NULL, and the value comes
   * from getFloat reading that NULL.
   */
  public fun getMaxOrder(userId: Int): Float {
    val _sql: String = "select max(`order`) from book_shelf where userId=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = androidx.room.util.query(__db, _statement, false)
    try {
      val _result: Float
      // Column 0 is used directly because the query selects only the one aggregate value.
      if (_cursor.moveToFirst()) {
        val _tmp: Float
        _tmp = _cursor.getFloat(0)
        _result = _tmp
      } else {
        _result = 0.0f
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * This works like getMaxOrder but over orderFile. The same single-row rule decides when the 0.0f
   * fallback is reached.
   */
  public fun getMaxOrderFile(userId: Int): Float {
    val _sql: String = "select max(orderFile) from book_shelf where userId=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = androidx.room.util.query(__db, _statement, false)
    try {
      val _result: Float
      if (_cursor.moveToFirst()) {
        val _tmp: Float
        _tmp = _cursor.getFloat(0)
        _result = _tmp
      } else {
        _result = 0.0f
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Takes no arguments, so the pooled query is acquired with zero slots. It returns rows whose
   * userId is 0 or negative and whose bookId is above 0. With no ORDER BY, the row order is
   * whatever SQLite produces.
   */
  public fun getOfflineBooks(): ArrayList<BookShelfEntity> {
    val _sql: String = "select * from book_shelf where userId<=0 and bookId > 0"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    // The read pattern matches the other list readers: the cursor is used directly, column
    // positions are looked up once, and the finally block closes and releases.
    val _cursor: Cursor = androidx.room.util.query(__db, _statement, false)
    try {
      val _cursorIndexOfUserId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "userId")
      val _cursorIndexOfSectionId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "sectionId")
      val _cursorIndexOfBookStatus: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookStatus")
      val _cursorIndexOfBookUpdate: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookUpdate")
      val _cursorIndexOfBookChapters: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookChapters")
      val _cursorIndexOfLastChapterId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "lastChapterId")
      val _cursorIndexOfLastChapterTitle: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "lastChapterTitle")
      val _cursorIndexOfIsGive: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "isGive")
      val _cursorIndexOfBookId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookId")
      val _cursorIndexOfBookName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookName")
      val _cursorIndexOfSubClassName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "subClassName")
      val _cursorIndexOfBadgeText: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "badgeText")
      val _cursorIndexOfBadgeColor: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "badgeColor")
      val _cursorIndexOfTId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "tId")
      val _cursorIndexOfFolderName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "folderName")
      val _cursorIndexOfOrderFile: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "orderFile")
      val _cursorIndexOfOrder: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "order")
      val _cursorIndexOfTop: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "top")
      val _cursorIndexOfCreateTime: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "createTime")
      val _cursorIndexOfBookUpdateState: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookUpdateState")
      val _cursorIndexOfBookChecked: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookChecked")
      val _cursorIndexOfTotalPv: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "totalPv")
      val _cursorIndexOfSourceTotalPv: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "sourceTotalPv")
      val _cursorIndexOfVert: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "vert")
      val _cursorIndexOfHorz: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "horz")
      // The list is presized from the cursor's row count. When no rows match, the result is an
      // empty list.
      val _result: ArrayList<BookShelfEntity> = ArrayList<BookShelfEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: BookShelfEntity
        val _tmpUserId: Int
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
        val _tmpSectionId: Int
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId)
        val _tmpBookStatus: Int
        _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus)
        val _tmpBookUpdate: Long
        _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate)
        val _tmpBookChapters: Int
        _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters)
        val _tmpLastChapterId: Int
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId)
        val _tmpLastChapterTitle: String?
        if (_cursor.isNull(_cursorIndexOfLastChapterTitle)) {
          _tmpLastChapterTitle = null
        } else {
          _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle)
        }
        val _tmpIsGive: Int
        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive)
        val _tmpBookId: Int
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId)
        val _tmpBookName: String?
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName)
        }
        val _tmpSubClassName: String?
        if (_cursor.isNull(_cursorIndexOfSubClassName)) {
          _tmpSubClassName = null
        } else {
          _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName)
        }
        val _tmpBadgeText: String?
        if (_cursor.isNull(_cursorIndexOfBadgeText)) {
          _tmpBadgeText = null
        } else {
          _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText)
        }
        val _tmpBadgeColor: String?
        if (_cursor.isNull(_cursorIndexOfBadgeColor)) {
          _tmpBadgeColor = null
        } else {
          _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor)
        }
        val _tmpTId: String?
        if (_cursor.isNull(_cursorIndexOfTId)) {
          _tmpTId = null
        } else {
          _tmpTId = _cursor.getString(_cursorIndexOfTId)
        }
        val _tmpFolderName: String?
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
        }
        val _tmpOrderFile: Float
        _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile)
        val _tmpOrder: Float
        _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder)
        val _tmpTop: Int
        _tmpTop = _cursor.getInt(_cursorIndexOfTop)
        val _tmpCreateTime: Long
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
        val _tmpBookUpdateState: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfBookUpdateState)
        // A nonzero integer counts as true, and only 0 gives false.
        _tmpBookUpdateState = _tmp != 0
        val _tmpBookChecked: Int
        _tmpBookChecked = _cursor.getInt(_cursorIndexOfBookChecked)
        val _tmpTotalPv: String?
        if (_cursor.isNull(_cursorIndexOfTotalPv)) {
          _tmpTotalPv = null
        } else {
          _tmpTotalPv = _cursor.getString(_cursorIndexOfTotalPv)
        }
        val _tmpSourceTotalPv: Int
        _tmpSourceTotalPv = _cursor.getInt(_cursorIndexOfSourceTotalPv)
        val _tmpImage: ImageEntity?
        val _tmpVert: String?
        if (_cursor.isNull(_cursorIndexOfVert) && _cursor.isNull(_cursorIndexOfHorz)) {
          _tmpImage = null
        } else {
          if (_cursor.isNull(_cursorIndexOfVert)) {
            _tmpVert = null
          } else {
            _tmpVert = _cursor.getString(_cursorIndexOfVert)
          }
          val _tmpHorz: String?
          if (_cursor.isNull(_cursorIndexOfHorz)) {
            _tmpHorz = null
          } else {
            _tmpHorz = _cursor.getString(_cursorIndexOfHorz)
          }
          _tmpImage = ImageEntity(_tmpVert,_tmpHorz)
        }
        // The same forced non-null text columns apply here, so one offline row with a NULL name
        // ends the whole read with an exception.
        _item = BookShelfEntity(_tmpUserId,_tmpSectionId,_tmpBookStatus,_tmpBookUpdate,_tmpBookChapters,_tmpLastChapterId,_tmpLastChapterTitle!!,_tmpIsGive,_tmpBookId,_tmpBookName!!,_tmpSubClassName!!,_tmpImage,_tmpBadgeText!!,_tmpBadgeColor!!,_tmpTId!!,_tmpFolderName!!,_tmpOrderFile,_tmpOrder,_tmpTop,_tmpCreateTime,_tmpBookUpdateState,_tmpBookChecked,_tmpTotalPv!!,_tmpSourceTotalPv)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * count(*) always returns one non-null row, so this query returns the number of the user's rows
   * with bookId above 0. A user with no such rows gets 0.
   */
  public fun getBookCount(userId: Int): Int? {
    val _sql: String = "select count(*) from book_shelf where userId=? and bookId >0"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = androidx.room.util.query(__db, _statement, false)
    try {
      val _result: Int?
      if (_cursor.moveToFirst()) {
        val _tmp: Int?
        if (_cursor.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _cursor.getInt(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Binds userId at index 1 and tid at index 2 for a lookup that also requires bookId above 0.
   * Returns null when no row matches.
   */
  public fun getBookByTid(userId: Int, tid: String): BookShelfEntity? {
    val _sql: String = "select * from book_shelf where userId=? and tId = ? and bookId > 0"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, userId.toLong())
    _argIndex = 2
    _statement.bindString(_argIndex, tid)
    __db.assertNotSuspendingTransaction()
    // The cursor is used directly and closed in the finally block, even when building the entity
    // throws.
    val _cursor: Cursor = androidx.room.util.query(__db, _statement, false)
    try {
      val _cursorIndexOfUserId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "userId")
      val _cursorIndexOfSectionId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "sectionId")
      val _cursorIndexOfBookStatus: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookStatus")
      val _cursorIndexOfBookUpdate: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookUpdate")
      val _cursorIndexOfBookChapters: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookChapters")
      val _cursorIndexOfLastChapterId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "lastChapterId")
      val _cursorIndexOfLastChapterTitle: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "lastChapterTitle")
      val _cursorIndexOfIsGive: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "isGive")
      val _cursorIndexOfBookId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookId")
      val _cursorIndexOfBookName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookName")
      val _cursorIndexOfSubClassName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "subClassName")
      val _cursorIndexOfBadgeText: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "badgeText")
      val _cursorIndexOfBadgeColor: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "badgeColor")
      val _cursorIndexOfTId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "tId")
      val _cursorIndexOfFolderName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "folderName")
      val _cursorIndexOfOrderFile: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "orderFile")
      val _cursorIndexOfOrder: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "order")
      val _cursorIndexOfTop: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "top")
      val _cursorIndexOfCreateTime: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "createTime")
      val _cursorIndexOfBookUpdateState: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookUpdateState")
      val _cursorIndexOfBookChecked: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "bookChecked")
      val _cursorIndexOfTotalPv: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "totalPv")
      val _cursorIndexOfSourceTotalPv: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "sourceTotalPv")
      val _cursorIndexOfVert: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "vert")
      val _cursorIndexOfHorz: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "horz")
      val _result: BookShelfEntity?
      if (_cursor.moveToFirst()) {
        val _tmpUserId: Int
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
        val _tmpSectionId: Int
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId)
        val _tmpBookStatus: Int
        _tmpBookStatus = _cursor.getInt(_cursorIndexOfBookStatus)
        val _tmpBookUpdate: Long
        _tmpBookUpdate = _cursor.getLong(_cursorIndexOfBookUpdate)
        val _tmpBookChapters: Int
        _tmpBookChapters = _cursor.getInt(_cursorIndexOfBookChapters)
        val _tmpLastChapterId: Int
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId)
        val _tmpLastChapterTitle: String?
        if (_cursor.isNull(_cursorIndexOfLastChapterTitle)) {
          _tmpLastChapterTitle = null
        } else {
          _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle)
        }
        val _tmpIsGive: Int
        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive)
        val _tmpBookId: Int
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId)
        val _tmpBookName: String?
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName)
        }
        val _tmpSubClassName: String?
        if (_cursor.isNull(_cursorIndexOfSubClassName)) {
          _tmpSubClassName = null
        } else {
          _tmpSubClassName = _cursor.getString(_cursorIndexOfSubClassName)
        }
        val _tmpBadgeText: String?
        if (_cursor.isNull(_cursorIndexOfBadgeText)) {
          _tmpBadgeText = null
        } else {
          _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText)
        }
        val _tmpBadgeColor: String?
        if (_cursor.isNull(_cursorIndexOfBadgeColor)) {
          _tmpBadgeColor = null
        } else {
          _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor)
        }
        val _tmpTId: String?
        if (_cursor.isNull(_cursorIndexOfTId)) {
          _tmpTId = null
        } else {
          _tmpTId = _cursor.getString(_cursorIndexOfTId)
        }
        val _tmpFolderName: String?
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
        }
        val _tmpOrderFile: Float
        _tmpOrderFile = _cursor.getFloat(_cursorIndexOfOrderFile)
        val _tmpOrder: Float
        _tmpOrder = _cursor.getFloat(_cursorIndexOfOrder)
        val _tmpTop: Int
        _tmpTop = _cursor.getInt(_cursorIndexOfTop)
        val _tmpCreateTime: Long
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
        val _tmpBookUpdateState: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfBookUpdateState)
        _tmpBookUpdateState = _tmp != 0
        val _tmpBookChecked: Int
        _tmpBookChecked = _cursor.getInt(_cursorIndexOfBookChecked)
        val _tmpTotalPv: String?
        if (_cursor.isNull(_cursorIndexOfTotalPv)) {
          _tmpTotalPv = null
        } else {
          _tmpTotalPv = _cursor.getString(_cursorIndexOfTotalPv)
        }
        val _tmpSourceTotalPv: Int
        _tmpSourceTotalPv = _cursor.getInt(_cursorIndexOfSourceTotalPv)
        val _tmpImage: ImageEntity?
        val _tmpVert: String?
        if (_cursor.isNull(_cursorIndexOfVert) && _cursor.isNull(_cursorIndexOfHorz)) {
          _tmpImage = null
        } else {
          if (_cursor.isNull(_cursorIndexOfVert)) {
            _tmpVert = null
          } else {
            _tmpVert = _cursor.getString(_cursorIndexOfVert)
          }
          val _tmpHorz: String?
          if (_cursor.isNull(_cursorIndexOfHorz)) {
            _tmpHorz = null
          } else {
            _tmpHorz = _cursor.getString(_cursorIndexOfHorz)
          }
          _tmpImage = ImageEntity(_tmpVert,_tmpHorz)
        }
        // The forced text columns apply here too. A matching row with a NULL in any of them throws
        // instead of returning null, so null from this method always means no matching row.
        _result = BookShelfEntity(_tmpUserId,_tmpSectionId,_tmpBookStatus,_tmpBookUpdate,_tmpBookChapters,_tmpLastChapterId,_tmpLastChapterTitle!!,_tmpIsGive,_tmpBookId,_tmpBookName!!,_tmpSubClassName!!,_tmpImage,_tmpBadgeText!!,_tmpBadgeColor!!,_tmpTId!!,_tmpFolderName!!,_tmpOrderFile,_tmpOrder,_tmpTop,_tmpCreateTime,_tmpBookUpdateState,_tmpBookChecked,_tmpTotalPv!!,_tmpSourceTotalPv)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
}
