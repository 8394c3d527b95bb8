package com.elritix.data.network.model

/**
 * One section of the store's recommendations: its id and style ("1" picks, "2" a ranked list,
 * "tj" shuffled picks, or a layout number HomeController reads), its title and "more" link, the
 * times a free or limited offer has left, its books, and the groups, genres, channels and ranking
 * tabs that its layout shows.
 */
data class StoreRecommendModel(
    val id: Int = 0,
    val type: String = "",
    val title: String = "",
    val showTitle: Boolean = false,
    val hint: String = "",
    val moreLabel: String = "",
    val moreLink: String = "",
    val action: String = "",
    val freeElapseTime: Long = 0L,
    val limitedElapseTime: Long = 0L,
    val books: List<BookModel> = emptyList(),
    val bookGroups: List<List<BookModel>> = emptyList(),
    val genres: List<app.model.StoreCategoryNew> = emptyList(),
    val channels: List<app.model.Channel> = emptyList(),
    val identities: List<app.model.RankTitle> = emptyList(),
)
