package model

import com.elritix.data.network.model.ShelfGradeBookModel

/** The books the server suggests for a VIP reader's shelf, as the grade request returns them. */
class ShelfGradeBooks(val response: Map<String, List<ShelfGradeBookModel>>) {
    val books: List<ShelfGradeBookModel>
        get() = response["data"].orEmpty()
}
