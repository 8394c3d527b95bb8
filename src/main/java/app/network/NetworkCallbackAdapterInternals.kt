package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.y_2
import tracker.NetworkMonitor
import tracker.NetworkStateReader
import android.os.Handler
import android.os.Looper

/**
 * The Glide connectivity monitor (kind 0) and WorkManager network-request tracker (kind 2) forms
 * of NetworkCallbackAdapter (library internals); nothing in the app constructs them, so this file
 * stays out of the build.
 */
class NetworkCallbackAdapterInternals(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ConnectivityManager.NetworkCallback() {

    /**
     * Only kinds 0 and 2 react here; every other kind keeps the default behaviour.
     */
    override fun onAvailable(network: Network) {
        when (kind) {
            // Network callbacks arrive off the main thread, so the cached flag is updated through
            // a post to the main handler.
            0 -> Handler(Looper.getMainLooper()).post(CacheState(this, true, 0))
            2 -> y_2.e(target as y_2, network, true)
            else -> super.onAvailable(network)
        }
    }

    /**
     * Here any kind other than 0 and 1 reports the loss to the target as y_2.
     */
    override fun onLost(network: Network) {
        when (kind) {
            0 -> Handler(Looper.getMainLooper()).post(CacheState(this, false, 0))
            else -> y_2.e(target as y_2, network, false)
        }
    }
}
