package jsonencoding

import org.json.JSONArray
import org.json.JSONObject
import java.io.Writer

/**
 * Writes values to [jsonWriter] as JSON with the encoders of an EncoderConfig: maps as objects,
 * collections and arrays as arrays, strings, numbers and booleans as they are, any other object
 * through the encoder registered for its class, else the fallback.
 */
class JsonEncoderContext(
    @JvmField val jsonWriter: Writer,
    private val objectEncoders: Map<Class<*>, (Any) -> Map<String, Any?>>,
    private val valueEncoders: Map<Class<*>, (Any) -> Any?>,
    private val fallbackEncoder: (Any) -> Any?,
    private val ignoreNullValues: Boolean,
) {
    /** The writer, under the transport backend's name. */
    val writer: Writer get() = jsonWriter

    fun add(value: Any?): JsonEncoderContext {
        jsonWriter.write(toJson(value).let { if (it is String) JSONObject.quote(it) else it.toString() })
        return this
    }

    fun encode(value: Any?): JsonEncoderContext = add(value)

    fun finish() {
        jsonWriter.flush()
    }

    private fun toJson(value: Any?): Any = when (value) {
        null -> JSONObject.NULL
        is String, is Number, is Boolean -> value
        is Map<*, *> -> JSONObject().also { json ->
            for ((key, item) in value) {
                if (item != null || !ignoreNullValues) json.put(key.toString(), toJson(item))
            }
        }
        is Iterable<*> -> JSONArray().also { array -> value.forEach { array.put(toJson(it)) } }
        is Array<*> -> toJson(value.asList())
        else -> {
            val objectEncoder = objectEncoders[value.javaClass]
            val valueEncoder = valueEncoders[value.javaClass]
            when {
                objectEncoder != null -> toJson(objectEncoder(value))
                valueEncoder != null -> toJson(valueEncoder(value))
                else -> toJson(fallbackEncoder(value))
            }
        }
    }
}
