package tracker

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import app.network.NetworkCallbackAdapter

/**
 * The network constraint's tracker: the state of the default network, kept current by the
 * network callback (NetworkCallbackAdapter kind 1) while tracking.
 */
class NetworkMonitor(context: Context, taskExecutor: TaskExecutor) : ConstraintTracker<NetworkState>(context, taskExecutor) {
    val connectivityManager: ConnectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = NetworkCallbackAdapter(this, 1)

    override val initialState: NetworkState
        get() = NetworkStateReader.activeNetworkState(connectivityManager)

    override fun startTracking() = connectivityManager.registerDefaultNetworkCallback(callback)

    override fun stopTracking() = connectivityManager.unregisterNetworkCallback(callback)
}
