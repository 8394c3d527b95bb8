package model

import com.elritix.domain.model.ActOperation

/**
 * The shelf's banner: the operation slots shown over the shelf and how many there are
 * (LibraryCallback's banner kind stores it on LibraryFragment.recommendBanner; the indicator shows
 * from two on).
 */
data class RecommendBannerModel(val count: Int, val items: List<ActOperation>) {
    constructor(items: List<ActOperation>) : this(items.size, items)
}

/** The banner data under the name LibraryCallback reads it by. */
typealias RecommendBannerData = RecommendBannerModel

/** The mine tab's banner data (operation position 19) under the name MineClickHandler reads it by. */
typealias BannerData = app.model.ActOperationGroup
