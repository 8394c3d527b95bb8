/*
 * Reads and writes OutRouteConfigModel as a JSON object with five integer members keyed mint,
 * maxt, mv, mvr and ct. fromJson stores each value in a nullable local and builds the model only
 * after endObject, so a JSON null fails at once and an absent key fails at construction. One Int
 * adapter serves all five members.
 */
package com.xm.sdk.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OutRouteConfigModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OutRouteConfigModel>() {
  /**
   * The when branches 0 to 4 in fromJson are positions in this list, so reordering these keys
   * without reordering the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mint", "maxt", "mv", "mvr", "ct")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "minTime")

  /**
   * A key seen twice keeps its last value, because each branch reassigns. For
   * {"mint":1,"maxt":5,"mv":2,"mvr":3,"ct":4,"x":9} the key x and its value are skipped, and the
   * model gets the other five numbers.
   */
  override fun fromJson(reader: JsonReader): OutRouteConfigModel {
    var minTime: Int? = null
    var maxTime: Int? = null
    var mv: Int? = null
    var mvr: Int? = null
    var ct: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> minTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minTime", "mint",
            reader)
        1 -> maxTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxTime", "maxt",
            reader)
        2 -> mv = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mv", "mv", reader)
        3 -> mvr = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mvr", "mvr", reader)
        4 -> ct = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ct", "ct", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OutRouteConfigModel(
        minTime = minTime ?: throw Util.missingProperty("minTime", "mint", reader),
        maxTime = maxTime ?: throw Util.missingProperty("maxTime", "maxt", reader),
        mv = mv ?: throw Util.missingProperty("mv", "mv", reader),
        mvr = mvr ?: throw Util.missingProperty("mvr", "mvr", reader),
        ct = ct ?: throw Util.missingProperty("ct", "ct", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OutRouteConfigModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mint")
    intAdapter.toJson(writer, value_.minTime)
    writer.name("maxt")
    intAdapter.toJson(writer, value_.maxTime)
    writer.name("mv")
    intAdapter.toJson(writer, value_.mv)
    writer.name("mvr")
    intAdapter.toJson(writer, value_.mvr)
    writer.name("ct")
    intAdapter.toJson(writer, value_.ct)
    writer.endObject()
  }

  /**
   * The capacity 41 is the label's length: 21 for the prefix, 19 for the model name and 1 for ')'.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OutRouteConfigModel").append(')') 
    }
}
