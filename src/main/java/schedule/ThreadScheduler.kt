package schedule

/** The SDK's name for an Rx scheduler (its main-thread hook hands one back). */
typealias ThreadScheduler = io.reactivex.Scheduler
