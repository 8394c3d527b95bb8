package local

/** The ad placements' local side: the holder of the ads database (a local.DatabaseProvider). */
class LocalAdsSource(@JvmField val databaseProvider: Any?)
