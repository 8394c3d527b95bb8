package referrer

/** Waits on the install referrer that the Play Store's referrer client reads. */
interface ReferrerCallback
