package app.model

import com.elritix.domain.model.Image

/**
 * A book on a ranking list. The fields after recommendText are set on copies as the list is
 * shown and clicked: the tag picked, the tab it came from, the one-based rank and the ids the
 * clicks and exposures are reported with.
 */
data class RankBook(
    val bookId: Int,
    val wordCount: Int,
    val label: String,
    val status: Int,
    val subclassId: Int,
    val authorName: String,
    val shortIntro: String,
    val cover: Image?,
    val sectionId: Int,
    val name: String,
    val bookAddonIcon: String,
    val intro: String,
    val score: Float,
    val subclassName: String,
    val readNumber: Int,
    val totalRows: Int,
    val posId: Int,
    val continueChapterId: Int,
    val badgeText: String,
    val recommendText: String,
    val totalPv: String = "0",
    val tags: String = "",
    val classLabel: String = "",
    val tabName: String = "",
    val rank: Int = 0,
    val recId: String = "",
    val recTrace: String = "",
    val trackId: String = "",
    val trackSource: String = "",
) {
    /**
     * The book a home ranking section shows, for the section at [rankId]: its reads are shown
     * only past 1000; the section, tab and recommend ids go to its rank fields.
     */
    fun toRankedBook(rankId: Int): Book =
        Book(bookId, name, if (readNumber > 1000) totalPv else "0", cover, sectionId, tabName, recId, subclassName, readNumber, rankId)
}
