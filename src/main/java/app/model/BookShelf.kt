package app.model

import com.elritix.domain.model.Image

/**
 * bookUpdateState is the only var, and changing it changes hashCode. Don't mutate a shelf used as
 * a hash key. cover alone may be null.
 */
data class  BookShelf (
    val sectionId :Int,
    val bookStatus :Int,
    val bookUpdate: Long,
    val bookChapters : Int,
    val lastChapterId:Int,
    val lastChapterTitle : String,
    val isGive :Int,
    val  cover : Image?,
    val badgeText : String,
    val badgeColor: String,
    val tId :String,
    val bookId : Int,
    val folderName : String,
    val userId : Int,
    val bookName : String, //书名
    val subClassName : String,
    val orderFile :Float,
    val order : Float ,
    val top : Int ,
    val createTime : Long,
    var  bookUpdateState : Boolean,
    val subclassName: String,
    val bookChecked : Boolean,
    val totalPv: String ,
    val sourceTotalPv : Int
) {
    /** A folder stands on the shelf as an entry with no book (bookId 0) and its folderName. */
    val isFolder: Boolean get() = bookId == 0

    /** 0 for a folder, 1 for a book; a folder's name (the move action's names). */
    val type: Int get() = if (isFolder) 0 else 1
    val name: String get() = folderName
}
