package app.framework.common.ui.reader_group

import app.model.BookShelf
import app.model.ChapterPurchase
import app.model.User
import com.alvozo.app.ui.library.LibraryShelfViewModel

// The reader's and the shelf's models under the names the reader's database tasks read them by.

/** The user's VIP level, which the reader keeps as its page style (whether ad pages show). */
val User.pageStyle: Int get() = vipLevel

/** 1 while the book's subscription runs (its endTime, epoch seconds, is still ahead), else 0. */
val ChapterPurchase.vipLevel: Int get() = if (endTime > System.currentTimeMillis() / 1000L) 1 else 0

/** The folders whose books the shelf holds, by name (the folders a drag can reorder within). */
val LibraryShelfViewModel.loadedFolders: Set<String> get() = folderBooks.keys

/** A shelf entry's place in the hand-made order: a book's orderFile, a folder's order. */
val BookShelf.sort: Float get() = if (bookId > 0) orderFile else order

/** 1 for an entry pinned to the top, which a drag onto it leaves in place. */
val BookShelf.status: Int get() = top

val BookShelf.tid: String get() = tId
