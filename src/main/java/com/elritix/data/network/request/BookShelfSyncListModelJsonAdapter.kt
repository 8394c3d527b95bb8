/*
 * Turns a JSON object into a BookShelfSyncListModel and back for Moshi. fromJson reads each key
 * and matches it through the options table to one of four adapters. It skips keys it does not know
 * and builds the request after the object closes. toJson writes the five keys in the same order.
 * Only "extra" may carry a JSON null.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.data.network.adapter.RequestBookShelfListModel
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes BookShelfSyncListModel field by field under the JSON names below. A key absent
 * from the JSON leaves its property at the default; an explicit null for a non-null property
 * throws.
 */
class BookShelfSyncListModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookShelfSyncListModel>() {
    /**
     * Index order: forceSync 0, type 1, platform 2, list 3, extra 4; the when branches in fromJson
     * depend on exactly these numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("forceSync", "type", "platform", "list", "extra")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "forceSync")

    /**
     * Serves both type and platform, the two Int properties.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "type")

    private val listRequestBookShelfListModelAdapter: JsonAdapter<List<RequestBookShelfListModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RequestBookShelfListModel::class.java), emptySet(), "list")

    /**
     * Unlike the other three adapters, this one's result is not checked, so a JSON null leaves
     * extra null and a string fills it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "extra")

    override fun fromJson(reader: JsonReader): BookShelfSyncListModel {
        var forceSync: Boolean = false
        var type: Int = 0
        var platform: Int = 0
        var list: List<RequestBookShelfListModel> = emptyList()
        var extra: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> forceSync = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("forceSync", "forceSync", reader)
                1 -> type = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> platform = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("platform", "platform", reader)
                // Each list entry is read by whatever adapter the Moshi instance holds for
                // RequestBookShelfListModel; a null list throws, while an empty one is kept.
                3 -> list = listRequestBookShelfListModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list", "list", reader)
                4 -> extra = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BookShelfSyncListModel(
            forceSync = forceSync,
            type = type,
            platform = platform,
            list = list,
            extra = extra,
        )
    }

    override fun toJson(writer: JsonWriter, value: BookShelfSyncListModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("forceSync")
        booleanAdapter.toJson(writer, value.forceSync)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("platform")
        intAdapter.toJson(writer, value.platform)
        writer.name("list")
        listRequestBookShelfListModelAdapter.toJson(writer, value.list)
        // When extra is null the adapter writes a null value, which a JsonWriter drops along with
        // the name unless serializeNulls is set.
        writer.name("extra")
        nullableStringAdapter.toJson(writer, value.extra)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookShelfSyncListModel)"
}
