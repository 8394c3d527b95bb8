package com.alvozo.app.ui.ranking

import com.alvozo.app.ui.ranking.epoxy_models.RankingModel_

/** Epoxy's onMutation check of the ranking row's model, as RankingController calls it while setting the row's fields. */
internal fun RankingModel_.onMutation() = notifyMutation()
