package app.model

data class ExtendBookShelf(val bookShelf: BookShelf, val chapterId: Int, val chapterPosition: Int, val indexPosition: Int, val chapterTitle: String?,  val readTime: Long, val favorite: Boolean, val autoSubscribe: Boolean, val favTime: Long, val list: ArrayList<ExtendBookShelf> = ArrayList()) {
    /**
     * Body vars stay out of equals, hashCode and copy, so copy resets them.
     */
    var progress: Int = 0
    var unreadCount = 0
    var currentChapterPosition = bookShelf.bookUpdate
    var currentReadTime = readTime

    /** The reading position in the book, under the name the shelf's diff compares. */
    val index: Int get() = indexPosition
}
