/*
 * Supplies a new, empty Path each time it is invoked.
 */
package group.deny.highlight.shape

import android.graphics.Path

internal object HighlightPathFactory : () -> Path {

    override fun invoke(): Path {
        return Path()
    }
}
