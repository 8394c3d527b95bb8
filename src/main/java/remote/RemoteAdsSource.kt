package remote

import app.data.remote.ApiService

/** The ad placements' server side: the app's [api]. */
class RemoteAdsSource(@JvmField val api: ApiService)
