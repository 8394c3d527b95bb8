package state

/** One item whose change a StateEvent reports. */
interface StateEntry
