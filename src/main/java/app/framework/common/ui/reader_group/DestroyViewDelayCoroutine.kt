package app.framework.common.ui.reader_group

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin

/**
 * Suspends until the fragment's job is cancelled and fully finished, so callers resume only
 * afterwards.
 */
internal class DestroyViewDelayCoroutine(
    private val fragment: ReaderGroupFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stop the fragment's running work and wait until it has finished.
        fragment.coroutineJob.cancelAndJoin()
    }
}
