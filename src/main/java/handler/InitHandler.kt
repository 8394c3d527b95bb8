package handler

/** One of the SDK's handlers, by [kind] (29: the one the SDK sets up as its primary handler). */
class InitHandler(val kind: Int)
