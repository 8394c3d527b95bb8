/*
 * Turns a JSON object into a SimpleBookCatalogModel and back for Moshi. fromJson reads keys until
 * the object ends and routes the value under "chapters" to a list-of-SimpleChapterModel adapter
 * taken from the Moshi instance. It passes over unknown keys. toJson writes that one key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes SimpleBookCatalogModel field by field under the JSON names below. A key absent
 * from the JSON leaves its property at the default; an explicit null for a non-null property
 * throws.
 */
class SimpleBookCatalogModelJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleBookCatalogModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chapters")

    /**
     * The adapter Moshi resolves for List<SimpleChapterModel>; "chapters" only labels the error
     * Moshi raises if it can find none.
     */
    private val listSimpleChapterModelAdapter: JsonAdapter<List<SimpleChapterModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SimpleChapterModel::class.java), emptySet(), "chapters")

    override fun fromJson(reader: JsonReader): SimpleBookCatalogModel {
        // Starts empty, so {} yields a catalog with no chapters; if "chapters" appears twice, the
        // later list wins.
        var chapters: List<SimpleChapterModel> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> chapters = listSimpleChapterModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chapters", "chapters", reader)
                else -> {
                    // An unknown key such as "bookId" is consumed name first, then value, so the
                    // loop stays in step with the reader.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SimpleBookCatalogModel(
            chapters = chapters,
        )
    }

    override fun toJson(writer: JsonWriter, value: SimpleBookCatalogModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapters")
        listSimpleChapterModelAdapter.toJson(writer, value.chapters)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SimpleBookCatalogModel)"
}
