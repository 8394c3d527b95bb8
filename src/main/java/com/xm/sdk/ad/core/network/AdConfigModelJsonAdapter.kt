/*
 * Reads and writes AdConfigModel as JSON with Moshi. fromJson records in a bit mask which of the
 * two defaulted properties it has read. If either is missing, it builds the object through the
 * reflective defaults constructor cached in constructorRef. irb has no default and is checked on
 * its own.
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

internal class AdConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("", "", "")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
          emptySet(), "")

  @Volatile
  private var constructorRef: Constructor<AdConfigModel>? = null

  public override fun fromJson(reader: JsonReader): AdConfigModel {
    var irb: Int? = null
    var cdWebview: List<Int>? = null
    // Starts at 0 rather than null, so the cdCt!! below cannot fail.
    var cdCt: Int? = 0
    var mask = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Reading irb clears no mask bit; a missing irb is caught by the null check when the
        // object is built, and an explicit null throws here.
        0 -> irb = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("", "", reader)
        1 -> {
          cdWebview = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("", "", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          cdCt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("", "", reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, so this holds when both cdWebview and cdCt were
    // read; bit 0 is never cleared.
    if (mask == 0xfffffff9.toInt()) {
      return AdConfigModel(
          irb = irb ?: throw Util.missingProperty("", "", reader),
          cdWebview = cdWebview as List<Int>,
          cdCt = cdCt!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdConfigModel> =
          this.constructorRef ?: AdConfigModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
      // A missing irb throws missingProperty here, just as in the first branch.
      return localConstructor.newInstance(irb ?: throw Util.missingProperty("", "", reader),
          cdWebview, cdCt, mask, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AdConfigModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("")
    // Writes the value and then the next property name.
    intAdapter.toJson(writer, value_.irb)
    writer.name("")
    listOfIntAdapter.toJson(writer, value_.cdWebview)
    writer.name("")
    intAdapter.toJson(writer, value_.cdCt)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AdConfigModel").append(')')}
}
