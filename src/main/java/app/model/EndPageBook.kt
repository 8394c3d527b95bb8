/*
 * Describes one book recommended on an end page, with its chapters, tags, cover, counts and badge
 * texts.
 */
package app.model

import com.elritix.domain.model.Image

data class EndPageBook(
    val bookId: Int,
    val wordCount: Int,
    val label: String,
    val status: Int,
    val subclassId: Int,
    val authorName: String,
    val shortIntro: String,
    val sectionId: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val name: String,
    val bookAddonIcon: String,
    val intro: String,
    val subclassName: String,
    val readNumber: Int,
    val cover: Image?,
    val totalRows: Int,
    val posId: Int,
    val continueChapterId: Int,
    val badgeText: String,
    val recommendText: String,
    val chapters: List<EndPageChapterContent>,
    val score: Float,
    val totalPv: String,
    val bookTags: List<Any>
) {
    /**
     * Declared in the body, so it stays mutable and is left out of equals, hashCode, toString and
     * copy; a copied book always starts unselected.
     */
    var isSelected = false

    /** One recommendation comes per offset, so the recommendation count is the page count. */
    val pageCount: Int get() = totalRows
}
