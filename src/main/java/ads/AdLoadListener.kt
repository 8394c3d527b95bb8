package ads

/** Told when a SCAR ad has loaded. */
interface AdLoadListener {
    fun onAdLoaded()
}
