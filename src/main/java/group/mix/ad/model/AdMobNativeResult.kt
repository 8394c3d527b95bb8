package group.mix.ad.model

/** A cached native ad, under the name the full-screen native screens test for (an AdMob native). */
typealias AdMobNativeResult = app.ads.model.NativeCachedAd
