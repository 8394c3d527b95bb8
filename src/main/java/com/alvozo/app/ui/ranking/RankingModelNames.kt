package com.alvozo.app.ui.ranking

/** A ranking page's rows (RankingController's RankBooks) under the name its book-list step gives them. */
typealias FeedItemMerged = app.model.RankBook

/**
 * The ranking group of the page [tag] shows, as the rankings' pager numbers its tabs (the tab's
 * rankGroupId); the ranking page asks it once its group's tab arrives and keeps nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun com.alvozo.app.ui.main.MainViewModel.getTabIndex(tag: String, tab: com.elritix.domain.model.RankingTab): Int = tab.rankGroupId
