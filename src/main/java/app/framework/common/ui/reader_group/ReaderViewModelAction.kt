package app.framework.common.ui.reader_group

import com.elritix.data.database.AppDatabase
import functions.Callback2
import io.reactivex.functions.Action

/**
 * The reader view model's answers under the name the fragment's actions use. Made with a kind
 * alone it hands a stream's value to ReaderStateHandler's case of that kind (0 and 1 the tort
 * notice's content ids or its error, 4 a complaint's result). Made with a bookmark id it is the
 * Action that deletes that bookmark.
 */
class ReaderViewModelAction(val viewModel: ReaderViewModel, val bookmarkId: Int, val kind: Int) :
    Callback2, Action {

    constructor(viewModel: ReaderViewModel, kind: Int) : this(viewModel, 0, kind)

    override fun invoke(p1: Any?): Any? = ReaderStateHandler(viewModel, kind).invoke(p1)

    override fun run() {
        val database = viewModel.repository.store.localStore.database.appDatabase as AppDatabase
        val query = database.bookmarkDao().queryById
        val statement = query.acquire()
        statement.bindLong(1, bookmarkId.toLong())
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            query.release(statement)
        }
    }
}
