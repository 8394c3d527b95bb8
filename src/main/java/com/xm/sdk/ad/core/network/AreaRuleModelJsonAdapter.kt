/*
 * Reads and writes AreaRuleModel as JSON with Moshi. All three properties are required, so
 * fromJson needs no mask and no reflective constructor. It collects values while walking the
 * object and throws if any is absent or null, and toJson writes the three properties in a fixed
 * order.
 */
package com.xm.sdk.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AreaRuleModelJsonAdapter(moshi: Moshi) : JsonAdapter<AreaRuleModel>() {
  /**
   * Index 0 goes to areaRegex, 1 to routeRegex and 2 to ct in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("area_regex", "route_regex", "")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "areaRegex")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "")

  public override fun fromJson(reader: JsonReader): AreaRuleModel {
    var areaRegex: String? = null
    var routeRegex: String? = null
    var ct: Int? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> areaRegex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("areaRegex", "area_regex",
            reader)
        1 -> routeRegex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routeRegex",
            "route_regex", reader)
        2 -> ct = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("", "", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing properties are checked in order, so when several are absent the error names
    // areaRegex first.
    return AreaRuleModel(
        areaRegex = areaRegex ?: throw Util.missingProperty("areaRegex", "area_regex", reader),
        routeRegex = routeRegex ?: throw Util.missingProperty("routeRegex", "route_regex", reader),
        ct = ct ?: throw Util.missingProperty("", "", reader)
    )
  }

  /**
   * A null value throws; wrap the adapter with nullSafe() to write null.
   */
  public override fun toJson(writer: JsonWriter, value_: AreaRuleModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("area_regex")
    stringAdapter.toJson(writer, value_.areaRegex)
    writer.name("route_regex")
    stringAdapter.toJson(writer, value_.routeRegex)
    writer.name("")
    intAdapter.toJson(writer, value_.ct)
    writer.endObject()
  }

  /**
   * 35 is the exact length of the built string.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AreaRuleModel").append(')')}
}
