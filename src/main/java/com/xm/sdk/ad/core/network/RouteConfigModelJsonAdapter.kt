/*
 * Reads and writes RouteConfigModel as a JSON object with three list members. Moshi builds list
 * adapters for the parameterized types List<RouteRuleModel> and List<AreaRuleModel>, and these
 * decode each element with that element type's own adapter. The single area-rule list adapter
 * serves both area_ads and area_content. Values are gathered into nullable locals, and the model
 * is built only after the object ends.
 */
package com.xm.sdk.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RouteConfigModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RouteConfigModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("route", "area_ads",
      "area_content")

  private val listOfRouteRuleModelAdapter: JsonAdapter<List<RouteRuleModel>> = moshi.adapter<List<RouteRuleModel>>(Types.newParameterizedType(List::class.java,
      RouteRuleModel::class.java), emptySet(), "routeSite")

  private val listOfAreaRuleModelAdapter: JsonAdapter<List<AreaRuleModel>> = moshi.adapter<List<AreaRuleModel>>(Types.newParameterizedType(List::class.java,
      AreaRuleModel::class.java), emptySet(), "areaAds")

  /**
   * An empty array is accepted and gives an empty list; only a JSON null or a missing key throws.
   * For {"route":[],"area_ads":[],"area_content":[]} all three lists are empty.
   */
  override fun fromJson(reader: JsonReader): RouteConfigModel {
    var routeSite: List<RouteRuleModel>? = null
    var areaAds: List<AreaRuleModel>? = null
    var areaContent: List<AreaRuleModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> routeSite = listOfRouteRuleModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("routeSite", "route", reader)
        1 -> areaAds = listOfAreaRuleModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("areaAds", "area_ads", reader)
        2 -> areaContent = listOfAreaRuleModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("areaContent", "area_content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RouteConfigModel(
        routeSite = routeSite ?: throw Util.missingProperty("routeSite", "route", reader),
        areaAds = areaAds ?: throw Util.missingProperty("areaAds", "area_ads", reader),
        areaContent = areaContent ?: throw Util.missingProperty("areaContent", "area_content",
            reader)
    )
  }

  /**
   * Keys are always written in the order route, area_ads, area_content, whatever order they were
   * read in.
   */
  override fun toJson(writer: JsonWriter, value_: RouteConfigModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("route")
    listOfRouteRuleModelAdapter.toJson(writer, value_.routeSite)
    writer.name("area_ads")
    listOfAreaRuleModelAdapter.toJson(writer, value_.areaAds)
    writer.name("area_content")
    listOfAreaRuleModelAdapter.toJson(writer, value_.areaContent)
    writer.endObject()
  }

  /**
   * The capacity 38 is 21 characters for the prefix, 16 for the model name and 1 for ')'.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RouteConfigModel").append(')') 
    }
}
