package adloading

/**
 * What a SCAR load listener holds: the adapter whose loaded ads it files into ([cache]), the
 * placement the ad was loaded for and the ad itself.
 */
class AdLoadContext(@JvmField val cache: Any?, @JvmField val placement: Any?, @JvmField val ad: Any?)
