package tracker

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.net.ConnectivityManagerCompat
import androidx.work.impl.constraints.NetworkState

/** The active network's state as WorkManager's network tracker reads it, under the name the network callback uses. */
object NetworkStateReader {
    /** The network tracker's log tag. */
    @JvmField
    val TAG: String = androidx.work.Logger.tagWithPrefix("NetworkStateTracker")

    /** The active network's state: connected, validated, metered and not roaming. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun activeNetworkState(connectivityManager: ConnectivityManager): NetworkState {
        val info = connectivityManager.activeNetworkInfo
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return NetworkState(
            info != null && info.isConnected,
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true,
            ConnectivityManagerCompat.isActiveNetworkMetered(connectivityManager),
            info != null && !info.isRoaming,
        )
    }
}
