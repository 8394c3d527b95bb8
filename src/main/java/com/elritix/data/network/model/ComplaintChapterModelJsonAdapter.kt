/*
 * Converts ComplaintChapterModel to and from a JSON object with the keys "code", "desc" and "data"
 * using Moshi. fromJson reads the object once, keeps each recognised value in a local and clears
 * that property's bit in a mask. It then builds the model through the plain constructor when every
 * key was seen, or otherwise through the reflective defaults constructor, which it looks up once
 * and caches. toJson writes all three keys in a fixed order through the same child adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ComplaintChapterModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ComplaintChapterModel>() {

    /**
     * Cached defaults constructor. It is volatile so a lookup made on one thread is seen by
     * others; concurrent first calls may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<ComplaintChapterModel>? = null

    /**
     * The index order here picks the when branch in fromJson: 0 is "code", 1 is "desc" and 2 is
     * "data".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    private val complaintChapterDataModelAdapter: JsonAdapter<ComplaintChapterDataModel> =
        moshi.adapter(ComplaintChapterDataModel::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ComplaintChapterModel {
        // Starts at 0 rather than null because, when "code" is missing, this value still goes
        // through newInstance into a primitive int parameter, which cannot take null; the mask bit
        // makes the constructor ignore it.
        var code: Int? = 0
        var desc: String? = null
        var data_: ComplaintChapterDataModel? = null
        // Bits still set mark properties absent from the JSON, left to their defaults
        var mask0 = -1

        reader.beginObject()
        // A JSON null for any known key throws through Util.unexpectedNull. A repeated key
        // overwrites the earlier value and clears a bit that is already clear.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "desc",
                        "desc",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    data_ = complaintChapterDataModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields in the
                    // response do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0, 1 and 2 cleared is -8, meaning all three keys were read and the casts
        // below cannot fail.
        if (mask0 == -8) {
            return ComplaintChapterModel(
                code = code as Int,
                desc = desc as String,
                data_ = data_ as ComplaintChapterDataModel
            )
        }
        // The signature is the three properties, then the mask int, then the marker. For example,
        // a body with only "code" leaves a mask of -2, so the constructor fills desc and data_
        // from their defaults.
        val localConstructor = constructorRef
            ?: ComplaintChapterModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                ComplaintChapterDataModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(code, desc, data_, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ComplaintChapterModel?) {
        // Null input is rejected; callers that need nullable values must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written even when it equals a default, so the output always carries
        // all three keys.
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("data")
        complaintChapterDataModelAdapter.toJson(writer, value.data_)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ComplaintChapterModel)"
}
