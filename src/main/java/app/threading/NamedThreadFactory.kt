package app.threading

import com.applovin.shadow.okhttp3.internal.Util
import java.util.concurrent.ThreadFactory

/** Mode 0 delegates to the shaded OkHttp helper; any other mode builds the thread directly. */
class NamedThreadFactory(val mode: Int, val name: String, val isDaemon: Boolean) : ThreadFactory {

    override fun newThread(runnable: Runnable): Thread {
        return when (mode) {
            0 -> Util.b(name, isDaemon, runnable)
            else -> {
                // Every thread from this factory gets the same name; the daemon flag must be set
                // before the thread starts.
                val thread = Thread(runnable, name)
                thread.isDaemon = isDaemon
                thread
            }
        }
    }
}
