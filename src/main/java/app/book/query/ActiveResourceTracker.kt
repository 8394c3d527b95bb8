package app.book.query

import com.elritix.data.database.AppDatabase_Impl

class ActiveResourceTracker {
    @JvmField
    var delegate: Any? = null

    @JvmField
    var activeResources: Any? = null

    @JvmField
    var resourceQueue: Any? = null

    @JvmField
    var engine: Any? = null

    /** The dependencies MediaSourceHolder's provider form hands in: executor, event store, scheduler, guard. */
    @JvmField
    var executor: Any? = null

    @JvmField
    var store: Any? = null

    @JvmField
    var holder: Any? = null

    @JvmField
    var guard: Any? = null

    /**
     * QueryAdapter variant 9 is built here but not kept.
     */
    constructor(database: AppDatabase_Impl) {
        delegate = database
        activeResources = androidx.work.impl.model.b_2(database, 18)
        QueryAdapter(database, 9)
        resourceQueue = QueryAdapter(database, 10)
        engine = QueryAdapter(database, 11)
    }

    constructor()

    /*
     * The reader's history of a book (where the user stopped) is the library row of that book and
     * user; the history DAO reads and writes it through the library DAO.
     */
    fun findByBook(userId: Int, bookId: Int): entity.ReadHistoryEntity? =
        (delegate as AppDatabase_Impl).bookSettingDao().find(userId, bookId)

    fun insert(entity: entity.ReadHistoryEntity) = (delegate as AppDatabase_Impl).bookSettingDao().insert(entity)

    /** Adds a history_op row (a book read, waiting to be synced) in its own transaction. */
    fun insertOp(entity: app.book.model.HistoryOpEntity) {
        val database = delegate as AppDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (activeResources as androidx.work.impl.model.b_2).e(entity)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
