package group.mix.ad.admob

/** The AdMob loader under the name its start-up function extends. */
typealias AdMobStrategy = group.mix.ad.loader.admob.AdMobLoader
