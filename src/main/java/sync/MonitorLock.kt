package sync

/** A plain object to synchronize on; [kind] names the state it guards. */
class MonitorLock(val kind: Int)
