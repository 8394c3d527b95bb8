package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes ChapterCommentDataModel, which has no properties yet: every key is skipped on
 * read, and an empty object is written.
 */
class ChapterCommentDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterCommentDataModel>() {
    override fun fromJson(reader: JsonReader): ChapterCommentDataModel {
        reader.beginObject()
        while (reader.hasNext()) {
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        return ChapterCommentDataModel()
    }

    override fun toJson(writer: JsonWriter, value: ChapterCommentDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterCommentDataModel)"
}
