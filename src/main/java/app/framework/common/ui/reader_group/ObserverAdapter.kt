package app.framework.common.ui.reader_group

import androidx.lifecycle.Observer

/** A LiveData observer of the reader fragment that hands each value to one of its callbacks. */
class ObserverAdapter(val function: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
