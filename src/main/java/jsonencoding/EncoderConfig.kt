package jsonencoding

/**
 * How objects are written as JSON: per class, an object encoder (the object's fields as a map) or
 * a value encoder (the value to write in its place); the fallback for any other class; whether
 * null fields are left out.
 */
class EncoderConfig(
    @JvmField val objectEncoders: Map<Class<*>, (Any) -> Map<String, Any?>>,
    @JvmField val valueEncoders: Map<Class<*>, (Any) -> Any?>,
    @JvmField val fallbackEncoder: (Any) -> Any?,
    @JvmField val ignoreNullValues: Boolean,
)
