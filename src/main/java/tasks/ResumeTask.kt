package tasks

/** A posted resume of a suspended coroutine. */
fun interface ResumeTask : Runnable
