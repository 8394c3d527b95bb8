/*
 * Converts the discover page's channel list between JSON and DiscoverChannelListModel. Each
 * element is handed to a list adapter that Moshi resolves for DiscoverChannelModel. fromJson reads
 * the object's keys once, matching them by index against options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes DiscoverChannelListModel field by field under the JSON names below. A key
 * absent from the JSON leaves its property at the default; an explicit null for a non-null
 * property throws.
 */
class DiscoverChannelListModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoverChannelListModel>() {
    /**
     * selectName returns 0 for "list", so the when branches must follow the order of names given
     * here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listDiscoverChannelModelAdapter: JsonAdapter<List<DiscoverChannelModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DiscoverChannelModel::class.java), emptySet(), "list")

    override fun fromJson(reader: JsonReader): DiscoverChannelListModel {
        // Starts empty, so an input of {} gives a model with no channels.
        var list: List<DiscoverChannelModel> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "list" appears twice, the later value wins. An explicit null for it throws
                // JsonDataException, which names the property and the JSON path.
                0 -> list = listDiscoverChannelModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list", "list", reader)
                else -> {
                    // An unknown key such as "total" has both its name and its value skipped, so
                    // the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DiscoverChannelListModel(
            list = list,
        )
    }

    override fun toJson(writer: JsonWriter, value: DiscoverChannelListModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is always written, even when the list is empty.
        writer.name("list")
        listDiscoverChannelModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DiscoverChannelListModel)"
}
