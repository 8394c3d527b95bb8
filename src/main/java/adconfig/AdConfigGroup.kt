package adconfig

/** The ad-link config (its links, timing and domain list) under the loader's name. */
typealias AdConfigGroup = ad.config.AdConfigData
