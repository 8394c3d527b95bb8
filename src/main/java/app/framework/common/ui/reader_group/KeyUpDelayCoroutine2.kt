/*
 * Suspends the calling coroutine for 500 ms and then returns; cancellation during the wait ends it
 * early.
 */
package app.framework.common.ui.reader_group

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class KeyUpDelayCoroutine2(
    private val fragment: ReaderGroupFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
    }
}
