package scheduling

/** Schedules the upload of recorded events. */
interface Scheduler
