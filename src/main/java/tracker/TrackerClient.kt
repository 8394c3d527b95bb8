package tracker

/**
 * The ad event tracker's client: while none is set (the analytics stand-ins record nothing),
 * AdEventTracker drops every record.
 */
interface TrackerClient
