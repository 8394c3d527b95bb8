/*
 * Always resolves to Size.ORIGINAL; all instances compare equal and share one hash code.
 */
package app.size

class OriginalSizeResolver : SizeResolver {
    override suspend fun resolveSize() = Size.ORIGINAL

    override fun equals(other: Any?): Boolean = this === other || other is OriginalSizeResolver

    override fun hashCode(): Int = Size.ORIGINAL.hashCode()
}
