/*
 * Declares the user-book operations in one contract. Fetches, history deletes and uploads, prices
 * and download observation return RxJava Single or Flowable values that do nothing until
 * subscribed. Download, clear, chapter delete and save calls return nothing, and getHistory and
 * getDownloadedChapterIds answer directly.
 */
package repository

import app.model.Download
import app.model.HistoryOp
import io.reactivex.Single

/**
 * The user's books as UserBookRepository serves them: downloads, reading history, cached and
 * downloaded chapters, and the book requests made for the signed-in user.
 */
interface UserBookSource {
    fun download(download: Download)
    fun clearHistory()
    fun clearCache(bookId: Int)
    fun deleteHistory(books: ArrayList<String>): io.reactivex.internal.operators.single.SingleMap<Any, Any>
    fun deleteDownloadedChapters(bookId: Int)
    fun fetchBookChapters(bookId: Int, forcePullDatabase: Boolean): Single<*>
    fun getBooksInfo(bookIds: IntArray, isRefresh: Boolean): Single<*>
    fun fetchBookChaptersRemote(bookId: Int, forcePullDatabase: Boolean): Single<*>
    fun getCachedChapterIds(bookId: Int): io.reactivex.internal.operators.flowable.FlowableMap<Any, Any>
    /**
     * Returns a plain list at once, whereas getCachedChapterIds delivers its ids through a
     * Flowable.
     */
    fun getDownloadedChapterIds(bookId: Int): List<Int>
    fun getFreeChapterDownload(bookId: Int, chapterId: Int?): io.reactivex.internal.operators.single.SingleMap<Any, Any>
    fun getHistory(): ArrayList<HistoryOp>
    fun getShareInfo(type: Int, id: Int): Single<*>
    fun getBookSubscription(bookId: Int): Single<*>
    fun getChapterPrice(bookId: Int, chapterId: Int): io.reactivex.internal.operators.single.e_2
    fun observeDownloads(): io.reactivex.internal.operators.flowable.FlowableMap<*, Any?>
    fun uploadHistory(books: ArrayList<String>): io.reactivex.internal.operators.single.SingleMap<Any, Any>
    fun saveDownloadedChapterIds(bookId: Int, chapters: List<Int>)
}
