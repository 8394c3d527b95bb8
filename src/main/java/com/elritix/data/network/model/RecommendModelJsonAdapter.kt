/*
 * Turns a JSON object into a RecommendModel and back for Moshi. fromJson opens the object and
 * matches each key against the options table. It hands the value under "books" to the list
 * adapter, skips every other key, and builds the model after the closing brace. toJson writes
 * "books" through the same list adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes RecommendModel field by field under the JSON names below. A key absent from the
 * JSON leaves its property at the default; an explicit null for a non-null property throws.
 */
class RecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendModel>() {
    /**
     * selectName returns 0 for "books" and -1 for any other key, so {"books":[],"page":2} reads
     * books and skips page.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("books")

    private val listBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(), "books")

    override fun fromJson(reader: JsonReader): RecommendModel {
        var books: List<BookModel> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> books = listBookModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("books", "books", reader)
                else -> {
                    // A -1 from selectName leaves the name unread, so the name must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecommendModel(
            books = books,
        )
    }

    override fun toJson(writer: JsonWriter, value: RecommendModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("books")
        listBookModelAdapter.toJson(writer, value.books)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecommendModel)"
}
