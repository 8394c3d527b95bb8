/*
 * Each instance is a one-argument function whose behavior is fixed by its index: length checks on
 * edited text, clamps to a floor, wrapping of results in LoadResult, and checks on recommend
 * groups. The LoadResult branches follow one pattern. Data becomes LoadSuccess with the data, an
 * empty list becomes LoadEmpty with null, and a failure becomes LoadError with a code and
 * description. Several indexes only cast the input and return Unit, so they do nothing beyond
 * throwing ClassCastException on a wrong type. Any index above 28 or below 0 returns the ids of a
 * recommend group's items.
 */
package com.alvozo.app.ui.bookdetail

import app.feed.HomeFeedData
import app.model.Book
import app.model.ExtendBookShelf
import app.model.Message
import app.model.Pagination
import app.model.RecommendGroup
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import app.net.mime.LoadEmpty
import app.net.mime.LoadError
import app.net.mime.LoadResult
import app.net.mime.LoadSuccess
import functions.Callback2

// Mapping and filter functions used by the book detail screens, chosen by index.
class BookDetailMapper(val index: Int) : Callback2 {
    /**
     * The cast in each branch is that index's input contract. A null input fails every branch that
     * casts to a non-null type; index 9 is the exception and returns the input unchanged.
     */
    override fun invoke(it: Any?): Any? {
        return when (index) {
            // True once the text passes 500 characters; for example, 500 gives false and 501 gives
            // true. A null editable counts as length 0.
            0 -> ((it as TextViewAfterTextChangeEvent).editable?.length ?: 0) > 500
            1 -> DetailController.fromFlag(it as Boolean)
            2 -> LoadResult(LoadSuccess, it as Message)
            3 -> LoadResult(LoadSuccess, it as Message)
            // Raises anything below 1 to 1 and keeps larger values; for example, 0 or -3 become 1.
            4 -> (it as Int).coerceAtLeast(1)
            5 -> (it as Float).coerceAtLeast(0f)
            // Unlike indexes 5 and 7, the floor here is 1f; for example, 0.4f becomes 1f.
            6 -> (it as Float).coerceAtLeast(1f)
            7 -> (it as Float).coerceAtLeast(0f)
            8 -> {
                it as Double
                Unit
            }
            9 -> it
            10 -> LoadResult(LoadSuccess, it as Message)
            11 -> ((it as TextViewAfterTextChangeEvent).editable?.length ?: 0) > 500
            12 -> {
                val list = it as List<*>
                // An empty list gives LoadEmpty with no data. Index 15 behaves the same way.
                if (list.isEmpty()) LoadResult(LoadEmpty, null)
                else LoadResult(LoadSuccess, list)
            }
            13 -> ((it as TextViewAfterTextChangeEvent).editable?.length ?: 0) > 500
            14 -> {
                val editable = (it as TextViewAfterTextChangeEvent).editable
                if (editable != null) {
                    // Precondition: the text has at least 500 characters, which the check of index
                    // 13 gives. For example, 520 characters become 500 by deleting the range 500
                    // to 520.
                    editable.delete(500, editable.length)
                }
                Unit
            }
            15 -> {
                val list = it as List<*>
                if (list.isEmpty()) LoadResult(LoadEmpty, null)
                else LoadResult(LoadSuccess, list)
            }
            16 -> {
                val error = it as Throwable
                // The code and description are taken from the throwable and put into LoadError,
                // with no data attached.
                val code = androidx.media3.exoplayer.errorCodeChecked(error, "it", error)
                val desc = androidx.media3.exoplayer.getErrorDescription("desc", error)
                LoadResult(LoadError(code, desc), null)
            }
            17 -> (it as Pagination)
                .let {
                    // A total of 0 counts as an error with code 0 and an empty description, not as
                    // LoadEmpty as in the list branches.
                    if (it.total == 0) LoadResult(
                        LoadError(0, ""),
                        null
                    ) else LoadResult(LoadSuccess, it)
                }
            // Each book is wrapped in its own HomeFeedData, in the same order.
            18 -> (it as List<Book>)
                .let { books ->
                    if (books.isEmpty()) LoadResult(LoadEmpty, null)
                    else LoadResult(LoadSuccess, books.map { HomeFeedData(it) })
                }
            19 -> {
                it as ExtendBookShelf
                Unit
            }
            20 -> {
                it as ExtendBookShelf
                Unit
            }
            21 -> {
                it as ExtendBookShelf
                Unit
            }
            22 -> {
                it as ExtendBookShelf
                Unit
            }
            23 -> {
                it as ExtendBookShelf
                Unit
            }
            24 -> {
                it as ExtendBookShelf
                Unit
            }
            25 -> {
                it as Boolean
                Unit
            }
            // Indexes 26 to 28 share this test, which is true when the group holds at least one
            // item.
            26 -> (it as RecommendGroup).data.isNotEmpty()
            27 -> (it as RecommendGroup).data.isNotEmpty()
            28 -> (it as RecommendGroup).data.isNotEmpty()
            else -> (it as RecommendGroup).data.map { it.id }
        }
    }
}

// Nothing reaches kind 1; it hands the flag on unchanged (kind 3).
fun DetailController.Companion.fromFlag(flag: Boolean): Any = flag

// A recommend group's items are books; the else branch reads their ids (kind 3).
private val Any.id get() = (this as Book).id
