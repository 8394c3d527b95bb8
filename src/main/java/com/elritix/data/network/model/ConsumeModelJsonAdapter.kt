/*
 * Reads and writes ConsumeModel as a JSON object holding two nested ConsumeItemModel objects,
 * under the keys "auto_read" and "audiobook". One child adapter decodes and encodes both values.
 * fromJson records which keys were present in a mask. It then builds the model directly when both
 * keys were read, or through a cached reflective constructor that fills the missing ones from
 * their defaults. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConsumeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConsumeModel>() {

    @Volatile
    private var constructorRef: Constructor<ConsumeModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("auto_read", "audiobook")

    /**
     * The same adapter is shared by autoRead and audioBook, since both hold the same type.
     */
    private val consumeItemModelAdapter: JsonAdapter<ConsumeItemModel> =
        moshi.adapter(ConsumeItemModel::class.java, emptySet(), "autoRead")

    override fun fromJson(reader: JsonReader): ConsumeModel {
        // These locals are references, so they can stay null when absent; the mask makes the
        // constructor ignore that null.
        var autoRead: ConsumeItemModel? = null
        var audioBook: ConsumeItemModel? = null
        // Bits still set mark properties absent from the JSON, left to their defaults
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws with the property name and the snake_case key,
                    // rather than falling back to a default.
                    autoRead = consumeItemModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("autoRead", "auto_read", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    audioBook = consumeItemModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("audioBook", "audiobook", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read.
        if (mask0 == -4) {
            return ConsumeModel(
                autoRead = autoRead as ConsumeItemModel,
                audioBook = audioBook as ConsumeItemModel
            )
        }
        // Example: a body with only "audiobook" gives a mask of -1 & ~2 = -3. Bit 0 is still set,
        // so autoRead comes from its default.
        val localConstructor = constructorRef
            ?: ConsumeModel::class.java.getDeclaredConstructor(
                ConsumeItemModel::class.java,
                ConsumeItemModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask follows the two properties, and null fills the marker parameter.
        return localConstructor.newInstance(autoRead, audioBook, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ConsumeModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written in a fixed order, so the output always has the form fromJson
        // expects.
        writer.beginObject()
        writer.name("auto_read")
        consumeItemModelAdapter.toJson(writer, value.autoRead)
        writer.name("audiobook")
        consumeItemModelAdapter.toJson(writer, value.audioBook)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConsumeModel)"
}
