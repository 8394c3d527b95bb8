package state

/** One kind of change, told to a listener. */
interface StateEvent {
    fun dispatch(listener: StateListener, entry: StateEntry, flag: Boolean)
}
