package executor

import android.util.Log
import java.util.concurrent.Executor

/**
 * Runs each command on [delegate]; a command that throws is logged and dropped, so the thread
 * it runs on goes on. [kind] only tells the callers' executors apart.
 */
class SafeExecutor(private val delegate: Executor, private val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        delegate.execute {
            try {
                command.run()
            } catch (e: Exception) {
                Log.e("SafeExecutor", "Background execution failure.", e)
            }
        }
    }
}
