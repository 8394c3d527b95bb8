/*
 * Reads and writes ConsumeItemModel as a JSON object with a single "price" integer. Unknown keys
 * are skipped. A missing price is left to the model's default through the reflective constructor,
 * which takes the mask.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConsumeItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConsumeItemModel>() {

    @Volatile
    private var constructorRef: Constructor<ConsumeItemModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("price")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "price")

    override fun fromJson(reader: JsonReader): ConsumeItemModel {
        // 0 is only a placeholder. It must not be null because it is passed to a primitive int
        // parameter even when "price" is absent.
        var price: Int? = 0
        // Bits still set mark properties absent from the JSON, left to their defaults
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price",
                        "price",
                        reader
                    )
                    // With only one property, clearing bit 0 from -1 always gives -2, so the value
                    // is assigned directly.
                    mask0 = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When "price" never appeared the mask stays -1, and the defaults constructor below
        // supplies price, ignoring the 0 placeholder.
        if (mask0 == -2) {
            return ConsumeItemModel(
                price = price as Int
            )
        }
        // The signature is price, then the mask int, then the marker. It is looked up on first
        // need and cached in constructorRef.
        val localConstructor = constructorRef
            ?: ConsumeItemModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(price, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ConsumeItemModel?) {
        // Null values are refused; wrap the adapter with nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // price is always written, even at its default, producing an object such as {"price":0}.
        writer.beginObject()
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConsumeItemModel)"
}
