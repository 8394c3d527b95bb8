package tokencache

/** Picks how the access token cache stores its token; [kind] 15 is the shared preferences store. */
class CachingStrategyFactory(@JvmField val kind: Int)
