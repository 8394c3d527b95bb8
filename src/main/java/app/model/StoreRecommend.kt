package app.model

import com.elritix.domain.model.State
import model.RecommendTag

/**
 * One section of the store (home or channel) page. `type` picks how the section is laid out:
 * 129 genres, 134 channels, 140 ranking tabs with their books, 141 top tags, 146 book groups,
 * 112 and the rest book lists and grids.
 */
data class StoreRecommend(
    val id: Int,
    val type: Int,
    val title: String,
    val showTitle: Boolean,
    val hint: String,
    val moreLabel: String,
    val moreLink: String,
    val action: String,
    val freeElapseTime: Long,
    val limitedElapseTime: Long,
    val books: List<Book>,
    val bookGroups: List<List<Book>>,
    val genres: List<StoreCategoryNew>,
    val channels: List<Channel>,
    val tags: List<RecommendTag>,
    /** The ranking tabs of a type 140 section; the selected one is the section shown. */
    val identities: List<RankTitle>,
    /** What a "change" click asks for: position name, show type and count. */
    val refreshType: String,
    val refreshPage: String,
    val refreshSize: Int,
) {
    /** The link of the top tag last clicked in this section. */
    var tagLink: String = ""

    /** Load state of the section's books, kept outside copy() so it is set on each new copy. */
    var state: State = State.SUCCESS
        private set

    fun updateState(state: State) {
        this.state = state
    }
}
