/*
 * Maps the fifteen properties of ActOperationModel to and from a JSON object with four shared
 * adapters, one per value type: Int, String, Long and FloatArray. fromJson seeds every local from
 * the model's default, lets each matched key overwrite its local, and skips unknown keys. It calls
 * the constructor only at the end, so the order of keys in the payload does not matter. toJson
 * writes every property in the order of options, including those still at their defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ActOperationModel field by field under the JSON names below. A key absent from
 * the JSON leaves its property at the default; an explicit null for a non-null property throws.
 */
class ActOperationModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActOperationModel>() {
    /**
     * Each name's position is the number of its when branch. Inserting a name shifts every later
     * index, so this list and the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "desc", "url", "groupId", "startTime", "endTime", "updateTime", "popPosition", "popType", "popRelationId", "image", "cancelRect", "confirmRect", "type")

    /**
     * The last argument only names the property in error messages; this one adapter also serves
     * groupId, popPosition, popType, popRelationId and type. Using boxed Integer lets a JSON null
     * come back as null, so fromJson can reject it with the property's own name.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The three time fields use Long, so a value such as 3000000000 reads fine here but would fail
     * if it went through intAdapter.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "startTime")

    /**
     * cancelRect and confirmRect both read a JSON array of numbers: [0.1,0.2,0.9,0.5] gives a
     * FloatArray of four, while an empty array or an absent key gives an empty one.
     */
    private val floatArrayAdapter: JsonAdapter<FloatArray> =
        moshi.adapter(FloatArray::class.java, emptySet(), "cancelRect")

    override fun fromJson(reader: JsonReader): ActOperationModel {
        var id: Int = 0
        var title: String = ""
        var desc: String = ""
        var url: String = ""
        var groupId: Int = 0
        var startTime: Long = 0L
        var endTime: Long = 0L
        var updateTime: Long = 0L
        var popPosition: Int = 0
        var popType: Int = 0
        var popRelationId: Int = 0
        var image: String = ""
        var cancelRect: FloatArray = floatArrayOf()
        var confirmRect: FloatArray = floatArrayOf()
        var type: Int = 0
        reader.beginObject()
        // Loops until the object's closing brace, and a key that appears twice keeps its last
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> desc = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("desc", "desc", reader)
                3 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                4 -> groupId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("groupId", "groupId", reader)
                5 -> startTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                6 -> endTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                7 -> updateTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updateTime", "updateTime", reader)
                8 -> popPosition = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("popPosition", "popPosition", reader)
                9 -> popType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("popType", "popType", reader)
                10 -> popRelationId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("popRelationId", "popRelationId", reader)
                11 -> image = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image", "image", reader)
                12 -> cancelRect = floatArrayAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cancelRect", "cancelRect", reader)
                13 -> confirmRect = floatArrayAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("confirmRect", "confirmRect", reader)
                14 -> type = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                else -> {
                    // Both the name and its value are discarded, nested objects or arrays
                    // included, so an unknown server field does not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits after this object, where an enclosing list
        // adapter expects to read the next element.
        reader.endObject()
        return ActOperationModel(
            id = id,
            title = title,
            desc = desc,
            url = url,
            groupId = groupId,
            startTime = startTime,
            endTime = endTime,
            updateTime = updateTime,
            popPosition = popPosition,
            popType = popType,
            popRelationId = popRelationId,
            image = image,
            cancelRect = cancelRect,
            confirmRect = confirmRect,
            type = type,
        )
    }

    override fun toJson(writer: JsonWriter, value: ActOperationModel?) {
        if (value == null) {
            // A null model is refused here; callers that may pass null need the nullSafe() wrapper
            // named in the message.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Keys go out in the same order as options, so a round trip of a parsed model writes the
        // same fifteen names.
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("groupId")
        intAdapter.toJson(writer, value.groupId)
        writer.name("startTime")
        longAdapter.toJson(writer, value.startTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        writer.name("updateTime")
        longAdapter.toJson(writer, value.updateTime)
        writer.name("popPosition")
        intAdapter.toJson(writer, value.popPosition)
        writer.name("popType")
        intAdapter.toJson(writer, value.popType)
        writer.name("popRelationId")
        intAdapter.toJson(writer, value.popRelationId)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("cancelRect")
        floatArrayAdapter.toJson(writer, value.cancelRect)
        writer.name("confirmRect")
        floatArrayAdapter.toJson(writer, value.confirmRect)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ActOperationModel)"
}
