package scheduling

/** The upload scheduler's settings under the job scheduler's name: PrioritySchedulerConfig. */
typealias SchedulerSettings = PrioritySchedulerConfig
