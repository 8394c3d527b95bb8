package app.framework.common.ui.reader_group

import android.content.Context
import notifier.TopNotifierView

/**
 * Makes a value from a context when first asked, for a lazy (kind 5: the reader's task-done notice
 * view, ReaderBroadcastReceiver).
 */
@Suppress("UNCHECKED_CAST")
class ContextValueFactory<T>(val context: Context, val kind: Int) : () -> T {
    override fun invoke(): T = when (kind) {
        else -> TopNotifierView(context)
    } as T
}
