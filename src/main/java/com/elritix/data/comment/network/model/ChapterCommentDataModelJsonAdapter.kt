/*
 * Parses and writes the chapter comment JSON by hand with Moshi's streaming reader and writer.
 * fromJson walks the top-level object and hands each element of the paragraphs and list arrays to
 * readParagraph or readComment through readArray, which consumes the brackets around the
 * per-element callback. Each reader keeps its fields in local variables and builds its model only
 * after its object closes. toJson writes every field, empty arrays included, in one fixed order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes ChapterCommentDataModel: total, paragraphs [{offset, count, marked}] and list
 * [{type, avatar, nickname, content, replyTime}]; unknown keys and null values are skipped, missing
 * ones keep their defaults.
 */
class ChapterCommentDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterCommentDataModel>() {
    override fun fromJson(reader: JsonReader): ChapterCommentDataModel {
        var total = 0
        val paragraphs = ArrayList<ParagraphCommentCountModel>()
        val list = ArrayList<ChapterEndCommentModel>()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            // This check runs before the key is matched, so a null under a known key leaves that
            // field at its default instead of making nextInt or nextString throw.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
                continue
            }
            // A repeated total overwrites the earlier one, but repeated array keys append to the
            // same list: {"paragraphs":[a],"paragraphs":[b]} yields two paragraph entries.
            when (name) {
                "total" -> total = reader.nextInt()
                "paragraphs" -> readArray(reader) { paragraphs.add(readParagraph(reader)) }
                "list" -> readArray(reader) { list.add(readComment(reader)) }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return ChapterCommentDataModel(total, paragraphs, list)
    }

    /**
     * The callback must consume exactly one array element per pass; the loop ends when hasNext
     * reports the array's end.
     */
    private fun readArray(reader: JsonReader, item: () -> Unit) {
        reader.beginArray()
        while (reader.hasNext()) {
            item()
        }
        reader.endArray()
    }

    private fun readParagraph(reader: JsonReader): ParagraphCommentCountModel {
        var offset = 0
        var count = 0
        var marked = false
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
                continue
            }
            when (name) {
                "offset" -> offset = reader.nextInt()
                "count" -> count = reader.nextInt()
                "marked" -> marked = reader.nextBoolean()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return ParagraphCommentCountModel(offset, count, marked)
    }

    private fun readComment(reader: JsonReader): ChapterEndCommentModel {
        var type = 0
        var avatar = ""
        var nickname = ""
        var content = ""
        var replyTime = 0L
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
                continue
            }
            when (name) {
                "type" -> type = reader.nextInt()
                "avatar" -> avatar = reader.nextString()
                "nickname" -> nickname = reader.nextString()
                "content" -> content = reader.nextString()
                "replyTime" -> replyTime = reader.nextLong()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return ChapterEndCommentModel(type, avatar, nickname, content, replyTime)
    }

    /**
     * Output holds every key with a non-null value, so fromJson reads it back to an equal set of
     * fields.
     */
    override fun toJson(writer: JsonWriter, value: ChapterCommentDataModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Ints are widened to Long for JsonWriter.value; fromJson reads them back with nextInt.
        writer.name("total").value(value.total.toLong())
        writer.name("paragraphs").beginArray()
        for (p in value.paragraphs) {
            writer.beginObject()
            writer.name("offset").value(p.offset.toLong())
            writer.name("count").value(p.count.toLong())
            writer.name("marked").value(p.marked)
            writer.endObject()
        }
        writer.endArray()
        writer.name("list").beginArray()
        for (c in value.list) {
            writer.beginObject()
            writer.name("type").value(c.type.toLong())
            writer.name("avatar").value(c.avatar)
            writer.name("nickname").value(c.nickname)
            writer.name("content").value(c.content)
            writer.name("replyTime").value(c.replyTime)
            writer.endObject()
        }
        writer.endArray()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterCommentDataModel)"
}
