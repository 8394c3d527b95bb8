package app.bookdetail.epoxy

/** The detail page's recommend-grid model under the name the search grid's spacing reads it by. */
typealias RecommendItemModel = detailmodels.RecommendItemModel
