package app.threading

import okhttp3.internal.threadFactory
import java.util.concurrent.ThreadFactory

/** Mode 0 delegates to the shaded OkHttp helper; any other mode builds the thread directly. */
class NamedThreadFactory(val mode: Int, val name: String, val isDaemon: Boolean) : ThreadFactory {

    override fun newThread(runnable: Runnable): Thread {
        return when (mode) {
            0 -> threadFactory(name, isDaemon).newThread(runnable)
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
