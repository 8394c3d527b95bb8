package scheduling

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag

/**
 * How one priority's uploads are scheduled: [delta] the first retry's delay in ms,
 * [maxAllowedDelay] the longest delay, [flags] the conditions the job waits for.
 */
class PriorityConfig(val delta: Long, val maxAllowedDelay: Long, val flags: Set<Flag>)
