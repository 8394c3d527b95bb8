package com.alvozo.app.ui.ranking

import com.airbnb.epoxy.EpoxyModel

/** Epoxy's EpoxyModel.id under the name RankingController gives it. */
fun <T : EpoxyModel<*>> T.modelId(id: CharSequence): T = apply { id(id) }
