/*
 * Converts RouteConfigHsModel to and from a one-member JSON object keyed fb, reading the value
 * with Moshi's String adapter.
 */
package com.xm.sdk.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RouteConfigHsModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RouteConfigHsModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fb")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "fb")

  /**
   * A JSON null for fb throws at once, and an object without fb throws after endObject. Other keys
   * are skipped with their values, so {"fb":"a","z":[1]} yields fb "a".
   */
  override fun fromJson(reader: JsonReader): RouteConfigHsModel {
    var fb: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fb", "fb", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RouteConfigHsModel(
        fb = fb ?: throw Util.missingProperty("fb", "fb", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RouteConfigHsModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fb")
    stringAdapter.toJson(writer, value_.fb)
    writer.endObject()
  }

  /**
   * The capacity 40 is 21 characters for the prefix, 18 for the model name and 1 for ')'.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RouteConfigHsModel").append(')') 
    }
}
