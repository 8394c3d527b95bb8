package mapper

import com.bumptech.glide.c
import com.facebook.appevents.g_2
import com.elritix.data.search.network.model.SearchFilterModel
import com.elritix.data.bookset.network.model.BookSetEndRecommendListModel

import app.model.NewGenreList

import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.SuccessState

import functions.Callback2
import app.searchmodel.toSearchBookPage

import com.elritix.domain.bookset.model.BookSetEndRecommendList
import com.elritix.domain.bookset.model.BookSetOtherBook

import androidx.media3.exoplayer.errorCodeChecked
import androidx.media3.exoplayer.getErrorDescription

/**
 * type selects the conversion. Any type outside 0–4 treats the input as a Throwable and yields an
 * error LoadResult.
 */
class ResponseMapper(val type: Int) : Callback2 {
    companion object {
        /** A server message as the app's Message, as the preference upload maps its answer. */
        @JvmStatic
        fun toMessage(model: com.elritix.common.network.model.MessageModel): app.model.Message =
            com.bumptech.glide.c.V(model)
    }

    override fun invoke(o: Any?): Any? {
        return when (type) {
            0 -> g_2.R(o as SearchFilterModel)
            1 -> g_2.R(o as SearchFilterModel)
            2 -> {
                // A non-Throwable input throws ClassCastException. Otherwise the value is dropped
                // and Unit returned.
                o as Throwable
                Unit
            }
            3 -> {
                val model = o as BookSetEndRecommendListModel
                // A cover goes through c.U only when non-null, so a null cover stays null.
                val list = model.books.map { book ->
                    BookSetOtherBook(
                        book.id, book.name, book.authorName, book.intro, book.label, book.className,
                        book.status, book.wordCount, book.cover?.let { c.U(it) }, book.score, book.readNum,
                        book.sectionId, book.lastChapterId, book.lastChapterTitle, book.updateTime,
                        book.totalChapters, book.badgeText
                    )
                }
                BookSetEndRecommendList(model.count, list)
            }
            4 -> LoadResult(SuccessState, o as NewGenreList)
            // The reading preference choices as the preference list shows them.
            21 -> (o as com.elritix.data.preference.network.model.ReadingPrefersModel).list.map { prefs.ReadingPrefer(it.name, it.checked, it.id) }
            // A page of the channel's books for load-more: no books means no more.
            22 -> (o as app.model.UpdateBookList).let {
                if (it.list.isEmpty()) LoadResult(app.net.mime.MimeTypeB, null) else LoadResult(SuccessState, it)
            }
            // A search page (the channel page's keyword search): its books as the lists show them.
            24 -> LoadResult(SuccessState, (o as com.elritix.common.network.model.PaginationModel<com.elritix.data.network.model.SearchBookModel>).toSearchBookPage())
            // A book-name search's page as the app's Pagination, which BookMapper turns into its books.
            27 -> (o as com.elritix.common.network.model.PaginationModel<com.elritix.data.network.model.SearchBookModel>).toSearchBookPage()
            else -> {
                val e = o as Throwable
                val code = errorCodeChecked(e, "it", e)
                val desc = getErrorDescription("desc", e)
                // The error result always carries null data.
                LoadResult(ErrorState(code, desc), null)
            }
        }
    }
}
