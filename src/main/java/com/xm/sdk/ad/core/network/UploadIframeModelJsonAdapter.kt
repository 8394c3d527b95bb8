/*
 * Converts UploadIframeModel to and from a JSON object whose keys link_id, url and
 * iframe_area_list map to the properties linkId, url and ids. fromJson walks the object once,
 * keeps each matched value in a nullable local and skips unknown keys, then builds the model only
 * after the object is closed. toJson writes the three keys in a fixed order. Both directions share
 * the child adapters, which are resolved once from the Moshi given to the constructor.
 */
package com.xm.sdk.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class UploadIframeModelJsonAdapter(moshi: Moshi) : JsonAdapter<UploadIframeModel>() {
    /**
     * The position of each name here is the index that selectName returns and the when branches
     * match: 0 is link_id, 1 is url and 2 is iframe_area_list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("link_id", "url", "iframe_area_list")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "linkId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "ids")

    override fun fromJson(reader: JsonReader): UploadIframeModel {
        var linkId: Int? = null
        var url: String? = null
        var ids: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key fails at once with unexpectedNull and does
                // not fall through to the missing-property check.
                0 -> linkId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkId", "link_id", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> ids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "iframe_area_list", reader)
                -1 -> {
                    // Both the name and its value must be consumed so the reader sits at the next
                    // key, e.g. {"x":[1],"url":"a"} skips x together with its whole array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key overwrites its earlier value, so the last one wins. A key that never
        // appeared leaves its local null, and missingProperty is thrown.
        return UploadIframeModel(
            linkId ?: throw Util.missingProperty("linkId", "link_id", reader),
            url ?: throw Util.missingProperty("url", "url", reader),
            ids ?: throw Util.missingProperty("ids", "iframe_area_list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UploadIframeModel?) {
        val uploadIframeModel = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("link_id")
        intAdapter.toJson(writer, uploadIframeModel.linkId)
        writer.name("url")
        stringAdapter.toJson(writer, uploadIframeModel.url)
        writer.name("iframe_area_list")
        listOfStringAdapter.toJson(writer, uploadIframeModel.ids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UploadIframeModel)"
}
