package app.searchmodel

import app.model.KolInfo
import app.model.Pagination
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.domain.model.Image

/** The list book the search, tag and genre lists show, from the server's. */
fun SearchBookModel.toSearchBook(): SearchBook = SearchBook(
    id, sectionId, name, authorName, intro, tags, subclassName, bookTag, status, wordCount,
    className, label, cover?.let { Image(it.url, it.thumbUrl) }, score, totalPv, chapterCount,
    voteNumber, readNumber, traceId,
)

/** One page of such a list: its books, total, next page and author entry. */
fun PaginationModel<SearchBookModel>.toSearchBookPage(): Pagination = Pagination(
    data.map { it.toSearchBook() },
    total,
    next,
    allTotal,
    kolInfo?.let { KolInfo(it.id, it.bookId, it.deepLink) },
)
