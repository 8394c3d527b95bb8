package model

/** A banner of the home feed: the store's recommend banner (the page's click kind 6 reads it). */
typealias BannerItem = app.model.StoreRecommendBanner
