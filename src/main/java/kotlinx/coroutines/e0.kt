package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * kotlinx.coroutines' top-level builders under the callers' recovered name: each member hands on
 * to the library (launch, SupervisorJob, cancel, CoroutineScope).
 */
object e0 {
    /** launch in [scope]; a null context or start (the callers' defaults, mask bits 1 and 2) is the default. */
    @JvmStatic
    fun E(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    @JvmStatic
    fun f(): CompletableJob = SupervisorJob()

    @JvmStatic
    fun m(context: CoroutineContext, cause: CancellationException?) = context.cancel(cause)

    @JvmStatic
    fun c(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
