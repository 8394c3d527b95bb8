/*
 * Reads and writes AdClickRecord as a JSON object of the form {"date": ..., "count": ...}.
 * fromJson collects each field into a nullable local while it walks the object, then builds the
 * record, and fails if a value is null or a key is absent. toJson emits the same two keys in the
 * same order. Both directions reuse the string and int adapters resolved from the constructor's
 * Moshi.
 */
package com.xm.sdk.ad.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdClickRecordJsonAdapter (moshi: Moshi) : JsonAdapter<AdClickRecord>() {
    /**
     * The position in this list is the index that selectName returns: 0 for date and 1 for count.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "count")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "count")

    override fun fromJson(reader: JsonReader): AdClickRecord {
        var date: String? = null
        var count: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                -1 -> {
                    // Unmatched keys are consumed together with their values, so an extra field is
                    // ignored, e.g. {"date":"d","count":1,"x":2} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If date or count never appeared, its local is still null here and missingProperty names
        // the absent JSON key.
        return AdClickRecord(
            date ?: throw Util.missingProperty("date", "date", reader),
            count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdClickRecord?) {
        // A null record is rejected; to write nullable values, the adapter must be wrapped with
        // the nullSafe call named in the message.
        val adClickRecord = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, adClickRecord.date)
        writer.name("count")
        intAdapter.toJson(writer, adClickRecord.count)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdClickRecord)"
}
