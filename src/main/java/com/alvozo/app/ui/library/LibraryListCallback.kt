/*
 * One callback type serves LibraryBookListViewModel in three ways chosen by type. Type 0 sets
 * bookListSubject true when errorCodeOf gives -3. Type 1 returns the repository's book-info
 * request for the ids, and any other type publishes the list to folderSubject.
 */
package com.alvozo.app.ui.library

import androidx.media3.exoplayer.errorCodeOf

class LibraryListCallback(private val viewModel: LibraryBookListViewModel, private val type: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (type) {
            0 -> {
                val error = p1 as Throwable
                if (errorCodeOf(error, error) == -3) {
                    viewModel.bookListSubject.onNext(true)
                }
            }
            1 -> {
                val list = p1 as List<Int>
                // This is the only branch whose result is not Unit, and its caller casts it to
                // Completable.
                return viewModel.bookRepository.getBooksInfo(list.toIntArray(), true)
            }
            else -> {
                // 书籍文件夹
                viewModel.folderSubject.onNext(p1 as List<String>)
            }
        }
        return Unit
    }
}
