/*
 * Turns one JSON object into an ActOperationListModel and back, with one shared Moshi adapter per
 * value type. fromJson starts from the model's defaults and reads the keys in whatever order they
 * arrive. It builds the model only once the object closes. toJson writes both keys every time,
 * defaults included, and each list item goes through the ActOperationModel adapter that Moshi
 * resolves for the list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ActOperationListModel field by field under the JSON names below. A key absent
 * from the JSON leaves its property at the default; an explicit null for a non-null property
 * throws.
 */
class ActOperationListModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActOperationListModel>() {
    /**
     * The index of each name here is its branch number in fromJson, so a new key must be added at
     * the same position in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "items")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "total")

    private val listActOperationModelAdapter: JsonAdapter<List<ActOperationModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ActOperationModel::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): ActOperationListModel {
        var total: Int = 0
        var items: List<ActOperationModel> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a name not listed, which lands in the else branch. A
            // repeated key overwrites the earlier value, so {"total":2,"total":5} yields total 5.
            when (reader.selectName(options)) {
                0 -> total = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("total", "total", reader)
                1 -> items = listActOperationModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActOperationListModel(
            total = total,
            items = items,
        )
    }

    override fun toJson(writer: JsonWriter, value: ActOperationListModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("items")
        listActOperationModelAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ActOperationListModel)"
}
