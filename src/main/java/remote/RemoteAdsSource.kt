package remote

/** The ad placements' server side: the app's [api] (an ApiService). */
class RemoteAdsSource(@JvmField val api: Any?)
