/*
 * Lifecycle Observer that forwards each change to a Callback2. As a FunctionAdapter, it exposes
 * that callback as its function delegate.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val function: functions.Callback2) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Equality and hashCode both rest on the wrapped function, so two wrappers around one callback
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if ((other !is Observer<*>) || other !is FunctionAdapter) {
            return false
        }
        return (function as Function<*>) == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function as Function<*>
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
