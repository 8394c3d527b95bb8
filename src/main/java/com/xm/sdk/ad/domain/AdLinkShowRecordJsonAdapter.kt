/*
 * Maps AdLinkShowRecord to and from a JSON object whose keys first_show_time and remain_count are
 * bound to time and remainCount. fromJson scans the object once, stores each matched value in a
 * nullable local and skips unknown keys, then builds the record after endObject. toJson writes
 * both keys in that order. The long and int adapters both come from the Moshi given to the
 * constructor.
 */
package com.xm.sdk.ad.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdLinkShowRecordJsonAdapter (moshi: Moshi) : JsonAdapter<AdLinkShowRecord>() {
    /**
     * selectName returns 0 for first_show_time and 1 for remain_count, which matches the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first_show_time", "remain_count")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "time")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "remainCount")

    override fun fromJson(reader: JsonReader): AdLinkShowRecord {
        var time: Long? = null
        var remainCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws unexpectedNull, because the Long property cannot hold
                // null.
                0 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "first_show_time", reader)
                1 -> remainCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainCount", "remain_count", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so missingProperty is thrown, e.g.
        // {"remain_count":3} fails on time.
        return AdLinkShowRecord(
            time ?: throw Util.missingProperty("time", "first_show_time", reader),
            remainCount ?: throw Util.missingProperty("remainCount", "remain_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdLinkShowRecord?) {
        // A null record is rejected here, and no JSON is written for it.
        val adLinkShowRecord = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("first_show_time")
        longAdapter.toJson(writer, adLinkShowRecord.time)
        writer.name("remain_count")
        intAdapter.toJson(writer, adLinkShowRecord.remainCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdLinkShowRecord)"
}
