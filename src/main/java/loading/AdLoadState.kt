package loading

/** One ad being loaded: the adapter whose cache keeps it, its unit and the ad itself. */
class AdLoadState(val cache: Any?, val unit: Any?, val ad: Any?)
