/*
 * After a cancellable 100 ms pause, turns the reader page forward when direNext is true and back
 * otherwise.
 */
package app.framework.common.ui.reader_group

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PageChangeCoroutine(
    private val direNext: Boolean,
    private val fragment: ReaderGroupFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100L)
        if (direNext) {
            fragment.binding.readerPageView.nextPage()
        } else {
            fragment.binding.readerPageView.previousPage()
        }
        // After the page turn, the container's vertical offset and full opacity are restored.
        fragment.binding.readerContainer.translationY = 0.0f
        fragment.binding.readerContainer.setAlpha(1.0f)
    }
}
