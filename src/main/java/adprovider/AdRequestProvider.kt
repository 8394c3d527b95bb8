package adprovider

import com.google.android.gms.ads.AdRequest

/** Builds the AdRequest of a SCAR load from the ad string (the query) that the load carries. */
fun interface AdRequestProvider {
    fun buildRequest(query: String): AdRequest
}
