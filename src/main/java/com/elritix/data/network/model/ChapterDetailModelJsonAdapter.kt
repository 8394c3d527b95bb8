/*
 * Converts ChapterDetailModel to and from JSON with three shared adapters: Int for the numeric
 * fields, String for name and content, and a nullable SimpleChapterModel adapter for the two
 * neighbour links. fromJson starts each local at the model's default and overwrites it as keys
 * arrive in any order. It builds the model after the closing brace, and toJson writes the nine
 * properties in a fixed order. content passes through as a plain string, with no decoding here.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ChapterDetailModel field by field under the JSON names below. A key absent from
 * the JSON leaves its property at the default; an explicit null for a non-null property throws.
 */
class ChapterDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterDetailModel>() {
    /**
     * Each name's position is its branch number in fromJson, so a new key must be added at the
     * same index in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapterId", "index", "name", "chapterCode", "vip", "content", "prevChapter", "nextChapter", "status")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "chapterId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * This adapter is declared nullable, so prevChapter and nextChapter are the only properties
     * where a JSON null is accepted instead of throwing.
     */
    private val nullableSimpleChapterModelAdapter: JsonAdapter<SimpleChapterModel?> =
        moshi.adapter(SimpleChapterModel::class.java, emptySet(), "prevChapter")

    override fun fromJson(reader: JsonReader): ChapterDetailModel {
        var chapterId: Int = 0
        var index: Int = 0
        var name: String = ""
        var chapterCode: Int = 0
        var vip: Int = 0
        var content: String = ""
        var prevChapter: SimpleChapterModel? = null
        var nextChapter: SimpleChapterModel? = null
        var status: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> chapterId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chapterId", "chapterId", reader)
                1 -> index = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("index", "index", reader)
                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> chapterCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chapterCode", "chapterCode", reader)
                4 -> vip = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vip", "vip", reader)
                5 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                // With no null check, an explicit null and an absent key both end as null. For
                // example, {"chapterId":7,"prevChapter":null} gives chapterId 7 and prevChapter
                // null.
                6 -> prevChapter = nullableSimpleChapterModelAdapter.fromJson(reader)
                7 -> nextChapter = nullableSimpleChapterModelAdapter.fromJson(reader)
                // status keeps 0 when the key is absent, as in {"chapterId":7}, while a JSON null
                // here throws like every other non-null property.
                8 -> status = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChapterDetailModel(
            chapterId = chapterId,
            index = index,
            name = name,
            chapterCode = chapterCode,
            vip = vip,
            content = content,
            prevChapter = prevChapter,
            nextChapter = nextChapter,
            status = status,
        )
    }

    override fun toJson(writer: JsonWriter, value: ChapterDetailModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapterId")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("index")
        intAdapter.toJson(writer, value.index)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("chapterCode")
        intAdapter.toJson(writer, value.chapterCode)
        writer.name("vip")
        intAdapter.toJson(writer, value.vip)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("prevChapter")
        // A null neighbour is handed to the nullable adapter as it stands, unlike a null model,
        // which the check at the top of toJson rejects.
        nullableSimpleChapterModelAdapter.toJson(writer, value.prevChapter)
        writer.name("nextChapter")
        nullableSimpleChapterModelAdapter.toJson(writer, value.nextChapter)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterDetailModel)"
}
