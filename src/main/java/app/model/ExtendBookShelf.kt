package app.model

data class ExtendBookShelf(val bookShelf: BookShelf, val chapterId: Int, val chapterPosition: Int, val indexPosition: Int, val chapterTitle: String?,  val readTime: Long, val favorite: Boolean, val autoSubscribe: Boolean, val favTime: Long, val list: ArrayList<ExtendBookShelf> = ArrayList()) {
    /**
     * Body vars stay out of equals, hashCode and copy, so copy resets them.
     */
    /** A shelf row with no reading record yet. */
    constructor(bookShelf: BookShelf) : this(bookShelf, 0, 0, 0, null, 0L, false, false, 0L)

    var progress: Int = 0
    var unreadCount = 0
    var currentChapterPosition = bookShelf.bookUpdate
    var currentReadTime = readTime

    /** The reading position in the book, under the name the shelf's diff compares. */
    val index: Int get() = indexPosition

    /** The shelf row and a folder's books, under the names the move action reads. */
    val shelf: BookShelf get() = bookShelf
    val books: ArrayList<ExtendBookShelf> get() = list
}
