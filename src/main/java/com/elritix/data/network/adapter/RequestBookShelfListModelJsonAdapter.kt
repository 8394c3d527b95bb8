/*
 * Decodes a shelf entry by building a new RequestBookShelfListModel for each known key, carrying
 * the other six fields over from the previous value, so the constructor defaults stay for keys
 * that never appear. toJson writes all seven fields in constructor order.
 */
package com.elritix.data.network.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes RequestBookShelfListModel's properties under their own names; other keys are
 * skipped on read.
 */
class RequestBookShelfListModelJsonAdapter(moshi: Moshi) : JsonAdapter<RequestBookShelfListModel>() {
    override fun fromJson(reader: JsonReader): RequestBookShelfListModel {
        var value = RequestBookShelfListModel()
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key replaces the earlier value: for {"top":1,"top":2}, top ends at 2. A
            // JSON null under a known key is not skipped, so nextInt, nextString or nextDouble
            // throws on it.
            value = when (reader.nextName()) {
                "bookId" -> RequestBookShelfListModel(reader.nextInt(), value.tId, value.folderName, value.orderFile, value.order, value.top, value.createTime)
                "tId" -> RequestBookShelfListModel(value.bookId, reader.nextString(), value.folderName, value.orderFile, value.order, value.top, value.createTime)
                "folderName" -> RequestBookShelfListModel(value.bookId, value.tId, reader.nextString(), value.orderFile, value.order, value.top, value.createTime)
                "orderFile" -> RequestBookShelfListModel(value.bookId, value.tId, value.folderName, reader.nextDouble().toFloat(), value.order, value.top, value.createTime)
                "order" -> RequestBookShelfListModel(value.bookId, value.tId, value.folderName, value.orderFile, reader.nextDouble().toFloat(), value.top, value.createTime)
                "top" -> RequestBookShelfListModel(value.bookId, value.tId, value.folderName, value.orderFile, value.order, reader.nextInt(), value.createTime)
                "createTime" -> RequestBookShelfListModel(value.bookId, value.tId, value.folderName, value.orderFile, value.order, value.top, reader.nextLong())
                else -> value.also { reader.skipValue() }
            }
        }
        reader.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, value: RequestBookShelfListModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Kotlin does not widen Int or Float to long or double, so these values go through
        // JsonWriter's Number overload.
        writer.name("bookId").value(value.bookId)
        writer.name("tId").value(value.tId)
        writer.name("folderName").value(value.folderName)
        writer.name("orderFile").value(value.orderFile)
        writer.name("order").value(value.order)
        writer.name("top").value(value.top)
        writer.name("createTime").value(value.createTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RequestBookShelfListModel)"
}
