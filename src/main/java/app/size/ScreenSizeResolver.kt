package app.size

import android.content.Context

/** Resolves to a square whose side is the longer edge of the screen. */
class ScreenSizeResolver(
    private val context: Context
) : SizeResolver {
    override suspend fun resolveSize(): Size {
        val displayMetrics = context.resources.displayMetrics
        // The longer edge is used on both sides, so 1080x2340 resolves to 2340x2340 whatever the
        // orientation.
        return MaxDimension(maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)).let { Size(it, it) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Two resolvers are equal only when they hold an equal context, which matches hashCode.
        return other is ScreenSizeResolver && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
