package com.elritix.data.network.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes CloudBookModel, which has no properties yet: every key is skipped on read, and
 * an empty object is written.
 */
class CloudBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CloudBookModel>() {
    override fun fromJson(reader: JsonReader): CloudBookModel {
        reader.beginObject()
        while (reader.hasNext()) {
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        return CloudBookModel()
    }

    override fun toJson(writer: JsonWriter, value: CloudBookModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CloudBookModel)"
}
