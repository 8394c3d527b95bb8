package state

/** Hears the changes of a list of entries and the start and end of a pass over it. */
interface StateListener {
    fun onItemUpdated(entry: StateEntry)
    fun onItemRemoved(entry: StateEntry)
    fun onItemAdded(entry: StateEntry)
    fun onStart()
    fun onFinish()
}
