package batch

/** The log requests sent in one upload. */
class EventBatch(val logRequests: List<Any?>)
