package app.framework.common.ui.reader_group

import app.book.model.BookmarkEntity
import com.elritix.data.database.AppDatabase
import io.reactivex.functions.Action
import locator.RepositoryLocator

/**
 * The reader menu's bookmark button on a page without a bookmark: saves one for the user at the
 * page's position in the chapter ([chapterPosition]), with the chapter's place in the catalog,
 * its title and the page's opening words.
 */
class AddBookmarkAction(
    val viewModel: ReaderViewModel,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val markDesc: String,
) : Action {
    override fun run() {
        val database = viewModel.repository.store.localStore.database.appDatabase as AppDatabase
        val entity = BookmarkEntity(
            viewModel.bookId, chapterId, chapterPosition, indexPosition, chapterTitle, markDesc,
            System.currentTimeMillis(), RepositoryLocator.userId()
        )
        database.runInTransaction { database.bookmarkDao().insertionAdapter.insert(entity) }
    }
}

/** The same button on a bookmarked page: deletes the user's bookmarks of the chapter at [positions]. */
class DeleteBookmarksAction(val positions: Set<Int>, val viewModel: ReaderViewModel, val chapterId: Int) : Action {
    override fun run() {
        val database = viewModel.repository.store.localStore.database.appDatabase as AppDatabase
        val query = database.bookmarkDao().queryByKeys
        val userId = RepositoryLocator.userId()
        database.runInTransaction {
            for (position in positions) {
                val statement = query.acquire()
                statement.bindLong(1, viewModel.bookId.toLong())
                statement.bindLong(2, userId.toLong())
                statement.bindLong(3, position.toLong())
                statement.bindLong(4, chapterId.toLong())
                try {
                    statement.executeUpdateDelete()
                } finally {
                    query.release(statement)
                }
            }
        }
    }
}
