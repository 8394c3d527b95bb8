package scheduling

import com.google.android.datatransport.Priority
import time.Clock

/** The upload scheduler's settings: one config per priority, timed by [clock]. */
class PrioritySchedulerConfig(val clock: Clock, val configs: Map<Priority, PriorityConfig>) {

    /**
     * The delay before the next upload attempt: the config's delta doubled for each attempt after
     * the first, at least until [nextRequestTime], at most the config's longest delay.
     */
    fun getScheduleDelay(priority: Priority, nextRequestTime: Long, attemptNumber: Int): Long {
        val config = configs.getValue(priority)
        val untilNext = nextRequestTime - clock.getTime()
        val shift = (attemptNumber - 1).coerceIn(0, 30)
        val backoff = if (config.delta > Long.MAX_VALUE shr shift) Long.MAX_VALUE else config.delta shl shift
        return minOf(maxOf(backoff, untilNext), config.maxAllowedDelay)
    }
}
