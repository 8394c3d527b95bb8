package app.json

/** Moshi's shared values under the name the cache-saving actions give them. */
object JsonUtils {
    /** No qualifier annotations (Moshi's Util.NO_ANNOTATIONS). */
    @JvmField
    val EMPTY_ANNOTATIONS: Set<Annotation> = com.squareup.moshi.internal.Util.NO_ANNOTATIONS
}
