/*
 * Reads and writes RouteRuleModel as a JSON object with one string member and four integer
 * members. It uses the same mint, maxt, mv and mvr keys as OutRouteConfigModelJsonAdapter and has
 * route_regex in place of ct. route_regex goes through a String adapter, and one Int adapter
 * serves all four numbers. fromJson checks that every value is present only after endObject, and
 * toJson writes the five keys in a fixed order.
 */
package com.xm.sdk.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RouteRuleModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RouteRuleModel>() {
  /**
   * In fromJson, branch 0 is route_regex and branches 1 to 4 are the integers, following this
   * list's order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("route_regex", "mint", "maxt", "mv",
      "mvr")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "routeRegex")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "minTime")

  /**
   * The regex text is kept as a plain string and is not compiled or checked here. For
   * {"route_regex":"^/a","mint":1,"maxt":2,"mv":3,"mvr":4} the rule gets those values. If mvr is
   * left out, a missing-property error names mvr and its key.
   */
  override fun fromJson(reader: JsonReader): RouteRuleModel {
    var routeRegex: String? = null
    var minTime: Int? = null
    var maxTime: Int? = null
    var mv: Int? = null
    var mvr: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> routeRegex = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("routeRegex",
            "route_regex", reader)
        1 -> minTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minTime", "mint",
            reader)
        2 -> maxTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxTime", "maxt",
            reader)
        3 -> mv = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mv", "mv", reader)
        4 -> mvr = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mvr", "mvr", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RouteRuleModel(
        routeRegex = routeRegex ?: throw Util.missingProperty("routeRegex", "route_regex", reader),
        minTime = minTime ?: throw Util.missingProperty("minTime", "mint", reader),
        maxTime = maxTime ?: throw Util.missingProperty("maxTime", "maxt", reader),
        mv = mv ?: throw Util.missingProperty("mv", "mv", reader),
        mvr = mvr ?: throw Util.missingProperty("mvr", "mvr", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RouteRuleModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("route_regex")
    stringAdapter.toJson(writer, value_.routeRegex)
    writer.name("mint")
    intAdapter.toJson(writer, value_.minTime)
    writer.name("maxt")
    intAdapter.toJson(writer, value_.maxTime)
    writer.name("mv")
    intAdapter.toJson(writer, value_.mv)
    writer.name("mvr")
    intAdapter.toJson(writer, value_.mvr)
    writer.endObject()
  }

  /**
   * The capacity 36 is 21 characters for the prefix, 14 for the model name and 1 for ')'.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RouteRuleModel").append(')') 
    }
}
