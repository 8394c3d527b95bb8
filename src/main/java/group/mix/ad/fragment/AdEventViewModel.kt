package group.mix.ad.fragment

import ad.tracking.AdEventTracker
import ad.tracking.AdQueue

/**
 * The ad delegates' shared reporter: the reward pages offered to the user, and, after a reward,
 * the shows the consume manager queued (AdQueue), each reported once.
 */
class AdEventViewModel private constructor() {

    /** Each reward page now on offer counts as an inventory chance. */
    fun trackShowImpression(pages: List<String>) {
        pages.forEach { AdEventTracker.trackInventory(it, "200") }
    }

    /** The queued shows go to the tracker and leave the queue. */
    fun startReportTask() {
        val records = ArrayList(AdQueue.pending)
        AdQueue.pending.removeAll(records.toSet())
        records.forEach { AdEventTracker.trackAdImpression(it.event) }
    }

    companion object {
        @get:JvmName("instanceValue")
        private val instance by lazy { AdEventViewModel() }

        @JvmStatic
        fun getInstance(): AdEventViewModel = instance
    }
}

/** Logs a stream's error and lets the stream end (the delegates' subscriptions). */
fun onErrorLogger(): io.reactivex.functions.Consumer<Throwable> =
    io.reactivex.functions.Consumer { group.mix.ad.manager.AdLogger.e("AdDelegate", it.message ?: it.toString()) }
