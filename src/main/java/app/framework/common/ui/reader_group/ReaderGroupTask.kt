/*
 * A background Action whose kind picks one task, with first and second cast to that task's inputs.
 * Kinds 0 and 2 publish data to a view model subject, and kind 2 wraps a book list as an empty or
 * success LoadResult. Kinds 1, 3, 4 and 5 read or write Room data: a bookshelf transaction,
 * deleting or inserting a search-history keyword, and renaming the active user. The remaining kind
 * clears download data for a set of ids. The database kinds block, so callers such as
 * ReaderGroupFocusListener subscribe them on Schedulers.io().
 */
package app.framework.common.ui.reader_group

import com.alvozo.app.ui.library.LibraryViewModel
import com.alvozo.app.ui.reader.end.ReaderEndViewModel
import com.alvozo.app.ui.search.hint.SearchHintViewModel
import com.elritix.data.UserRepository
import com.elritix.data.database.AppDatabase
import com.elritix.data.search.database.AppDataBase
import dbholder.DatabaseHolder
import download.DownloadManager
import io.reactivex.functions.Action
import loadstate.EmptyState
import app.net.mime.LoadResult
import loadstate.SuccessState
import app.book.query.DeleteAndUpdateQuery
import com.elritix.data.search.database.SearchHistoryEntity
import app.search.SearchViewModel
import searchsource.SearchLocalSource

class ReaderGroupTask(val kind: Int, val first: Any, val second: Any) : Action {
  override fun run() {
    when (kind) {
        0 -> {
          val viewModel = first as ReaderViewModel
          val pages = second as IntArray
          viewModel.errorPageSubject.onNext(pages)
        }
        1 -> {
          val libraryViewModel = first as LibraryViewModel
          val source = second as String
          val repository = libraryViewModel.bookShelfRepository
          val coreStore = repository.coreStore
          val localSource = coreStore.database
          val balance = coreStore.getBalance()
          val bookShelfDatabase = localSource.holder.database as AppDatabase
          // Everything done by the built body runs inside one Room transaction, so it commits or
          // rolls back as a whole.
          bookShelfDatabase
              .runInTransaction(androidx.activity.n_2(localSource, balance, source, 10))
        }
        2 -> {
          val endViewModel = first as ReaderEndViewModel
          val books = second as ArrayList<*>
          val subject = endViewModel.booksSubject
          // An empty list becomes EmptyState with null data, and a non-empty one becomes
          // SuccessState carrying the list.
          val result: LoadResult<*> =
            if (books.isEmpty()) {
              LoadResult(EmptyState, null)
            } else {
              LoadResult(SuccessState, books)
            }
          subject.onNext(result)
        }
        3 -> {
          val hintViewModel = first as SearchHintViewModel
          val source = second as String
          val repository = hintViewModel.repository
          val localSource = (repository.c as com.google.common.reflect.x_2).d as SearchLocalSource
          val db = ((localSource.holder as DatabaseHolder).database as AppDataBase).searchHistoryDao()
          val roomDatabase = db.db as androidx.room.RoomDatabase
          // Room fails fast here when called inside a suspending transaction, because the calls
          // below block.
          roomDatabase.assertNotSuspendingTransaction()
          val statement: androidx.room.SharedSQLiteStatement = db.deleteStatement as DeleteAndUpdateQuery
          val sqlStatement = statement.acquire()
          // The keyword is bound to the first placeholder of the shared delete statement.
          sqlStatement.bindString(1, source)
          // The outer finally returns the statement to its shared slot even if the delete throws.
          // The inner finally ends the transaction, which rolls back unless
          // setTransactionSuccessful was reached.
          try {
            roomDatabase.beginTransaction()
            try {
              sqlStatement.executeUpdateDelete()
              roomDatabase.setTransactionSuccessful()
            } finally {
              roomDatabase.endTransaction()
            }
          } finally {
            statement.release(sqlStatement)
          }
        }
        4 -> {
          val userRepository = first as UserRepository
          val nick = second as String
          val localSource = userRepository.coreStore.database
          val userDao = (localSource.holder.database as AppDatabase).userDao()
          val user = userDao.getActiveUser()
          // With no active user, nothing is written.
          if (user != null) {
            user.nick = nick
            // The edited user is written back through insertUser rather than through an update
            // call.
            userDao.insertUser(user)
          }

        }
        5 -> {
          val searchViewModel = first as SearchViewModel
          val source = second as String
          val repository = searchViewModel.repository
          // The term is trimmed again here, so a keyword from any caller is stored without
          // surrounding whitespace.
          val string = source.trim().toString()
          val localSource = (repository.c as com.google.common.reflect.x_2).d as SearchLocalSource
          val dao = ((localSource.holder as DatabaseHolder).database as AppDataBase).searchHistoryDao()
          val history = SearchHistoryEntity()
          history.keyword = string
          val roomDatabase = dao.db as androidx.room.RoomDatabase
          roomDatabase.assertNotSuspendingTransaction()
          roomDatabase.beginTransaction()
          try {
            dao.insertAdapter.insert(history)
            roomDatabase.setTransactionSuccessful()
          } finally {
            roomDatabase.endTransaction()
          }
        }
        else -> {
          // Each element must be a Number, since the loop casts the set to Set<Number>. An empty
          // set does nothing.
          val ids = first as Set<*>
          val repository = (second as DownloadManager).repository
          for (number in ids as Set<Number>) {
            val id = number.toInt()
            // For each id, the saved downloaded-chapter list is reset to empty, the database entry
            // is deleted and the cache is cleared, in that order.
            repository.saveDownloadedChapterIds(id, emptyList())
            val coreStore = repository.coreStore
            coreStore.database.deleteEntry(id, coreStore.getBalance())
            repository.clearCache(id)
          }
        }

    }
  }


}
