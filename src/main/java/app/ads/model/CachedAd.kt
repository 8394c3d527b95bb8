package app.ads.model

/** A cached ad of the pool, as the reader's bottom banner takes it from the page's cache. */
typealias CachedAd = AdItem

/** A cached banner ad, as the reader's bottom banner shows its view. */
typealias BannerCachedAd = BannerAdItem
