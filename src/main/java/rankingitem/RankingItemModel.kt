package rankingitem

/** The ranking row's model under the name RankingController uses. */
typealias RankingItemModel = com.alvozo.app.ui.ranking.epoxy_models.RankingModel_
