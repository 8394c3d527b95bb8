/*
 * Reads and writes AdConfigDataModel as a JSON object with Moshi, handing each property's value to
 * its own nested adapter. fromJson matches each name against the options table, reads the value
 * and clears that property's bit in mask. Once the object ends, the mask decides between the plain
 * constructor and the defaults constructor, which is looked up by reflection and kept in
 * constructorRef. toJson writes all four properties in a fixed order.
 */
package com.xm.sdk.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util

internal class AdConfigDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigDataModel>() {
  /**
   * Positions in this table are the branch numbers in fromJson: 0 md5, 1 links, 2 config, 3 kv.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("", "link_list", "config", "")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "")

  private val listOfLinkConfigModelAdapter: JsonAdapter<List<LinkConfigModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LinkConfigModel::class.java),
          emptySet(), "links")

  private val adConfigModelAdapter: JsonAdapter<AdConfigModel> =
      moshi.adapter(AdConfigModel::class.java, emptySet(), "config")

  private val kvConfigModelAdapter: JsonAdapter<KvConfigModel> =
      moshi.adapter(KvConfigModel::class.java, emptySet(), "")

  /**
   * Volatile, so a constructor cached by one thread is seen by the others; if two threads race
   * here, each just looks it up once.
   */
  @Volatile
  private var constructorRef: Constructor<AdConfigDataModel>? = null

  public override fun fromJson(reader: JsonReader): AdConfigDataModel {
    var md5: String? = null
    var links: List<LinkConfigModel>? = null
    var config: AdConfigModel? = null
    var kv: KvConfigModel? = null
    // Starts with all bits set, and bits 0 to 3 are cleared when md5, links, config or kv is read;
    // a bit still set tells the defaults constructor to use that property's default.
    var mask = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of falling back to the default.
          md5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("", "", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          links = listOfLinkConfigModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
              "link_list", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          config = adConfigModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config",
              reader)
          mask = mask and 4.inv()
        }
        3 -> {
          kv = kvConfigModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("", "", reader)
          mask = mask and 8.inv()
        }
        -1 -> {
          // Unknown names are skipped together with their values, so the reader stays positioned
          // on the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when the low four bits are all cleared, that is, when every property was
    // read; with only link_list and config present the mask is 0xfffffff9 and the else branch
    // runs.
    if (mask == 0xfffffff0.toInt()) {
      return AdConfigDataModel(
          md5 = md5 as String,
          links = links as List<LinkConfigModel>,
          config = config as AdConfigModel,
          kv = kv as KvConfigModel
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdConfigDataModel> =
          this.constructorRef ?: AdConfigDataModel::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, AdConfigModel::class.java, KvConfigModel::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
      // The trailing null fills the marker slot, and properties still null here are replaced by
      // their defaults because their mask bits remain set.
      return localConstructor.newInstance(md5, links, config, kv, mask, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AdConfigDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("")
    stringAdapter.toJson(writer, value_.md5)
    writer.name("link_list")
    listOfLinkConfigModelAdapter.toJson(writer, value_.links)
    writer.name("config")
    adConfigModelAdapter.toJson(writer, value_.config)
    writer.name("")
    kvConfigModelAdapter.toJson(writer, value_.kv)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the built string.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AdConfigDataModel").append(')')}
}
