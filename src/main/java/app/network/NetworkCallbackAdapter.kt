/*
 * Listens for network events and, when kind is 1, treats target as a NetworkMonitor and replaces
 * its state with a fresh NetworkState on every loss or capability change. Any other kind defers to
 * the base ConnectivityManager.NetworkCallback behaviour. On API 28 and newer, capability changes
 * are read straight from the delivered capabilities. Older versions and lost networks re-query the
 * active network through NetworkStateReader.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.work.impl.constraints.NetworkState
import tracker.NetworkMonitor
import tracker.NetworkStateReader

/** Network callback whose reaction to each event is selected by [kind]. */
class NetworkCallbackAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ConnectivityManager.NetworkCallback() {

    override fun onLost(network: Network) {
        when (kind) {
            1 -> {
                androidx.work.Logger.get()
                val tag = NetworkStateReader.TAG
                // The cast throws ClassCastException if target is not a NetworkMonitor; once it
                // passes, target is smart-cast for the state assignment below.
                target as NetworkMonitor
                // The lost network itself is not inspected; the state comes from whatever network
                // the connectivity manager now reports as active.
                target.state = NetworkStateReader.activeNetworkState(target.connectivityManager)
            }
            else -> super.onLost(network)
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (kind) {
            1 -> {
                androidx.work.Logger.get()
                val tag = NetworkStateReader.TAG
                capabilities.toString()

                target as NetworkMonitor
                val state = if (Build.VERSION.SDK_INT >= 28) {
                    // The arguments are, in order: connected, validated, metered and not roaming.
                    // Metered is the inverse of NOT_METERED, so capabilities holding INTERNET and
                    // NOT_METERED but not VALIDATED or NOT_ROAMING give (true, false, false,
                    // false).
                    NetworkState(
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
                        !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
                    )
                } else {
                    // Below API 28 the delivered capabilities are not used, and the active network
                    // is read instead.
                    NetworkStateReader.activeNetworkState(target.connectivityManager)
                }
                target.state = state
            }
            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }
}
