package app.searchmodel

import com.elritix.domain.model.Image

/**
 * A book as search, tag and genre lists show it: name, intro, comma-separated tags, status (2 is
 * complete), cover, score and view count ("0" hides the count).
 */
data class SearchBook(
    val id: Int,
    val sectionId: Int,
    val name: String,
    val authorName: String,
    val intro: String,
    val tags: String,
    val subclassName: String,
    val bookTag: String,
    val status: Int,
    val wordCount: Int,
    val className: String,
    val label: String,
    val cover: Image?,
    val bookScore: Float,
    val totalPv: String,
    val chapterCount: Int,
    val voteNumber: Int,
    val readNumber: Int,
    val traceId: String,
) {
    /** The trace id under the name the store's controllers read. */
    val trackingInfo: String get() = traceId
}
