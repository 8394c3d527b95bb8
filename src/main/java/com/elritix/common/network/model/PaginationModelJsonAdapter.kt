/*
 * Moshi adapter that converts between a JSON object and PaginationModel<T>, with the element type
 * T taken from the single entry of types. Reading walks the object once, matches each name to its
 * index in options, decodes it with that field's delegate adapter and records in a bitmask which
 * of the six fields appeared. When all six appear the primary constructor is called; otherwise the
 * Kotlin defaults constructor is found by reflection, cached, and given the mask. Writing emits
 * the six names in a fixed order.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class PaginationModelJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<PaginationModel<T>>() {
    init {
        // Moshi passes the type arguments of PaginationModel<T>, and exactly one, T, is needed
        // because types[0] builds the List<T> type below.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "total",
        "next_offset",
        "next_id",
        "all_total",
        "kol_info"
    )

    /**
     * Adapter for List<T> built from types[0]; a JSON null for data still fails in fromJson,
     * because the result is checked there.
     */
    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "total")

    /**
     * Shared by next_offset and all_total, both nullable integers, so a JSON null gives a null Int
     * rather than an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "next")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nextToken")

    private val nullableKolInfoModelAdapter: JsonAdapter<KolInfoModel?> =
        moshi.adapter(KolInfoModel::class.java, emptySet(), "kolInfo")

    /**
     * The defaults constructor is looked up on the first read that lacks a field and reused after
     * that; volatile makes the cached value visible to other threads, and two first calls at once
     * may both look it up.
     */
    @Volatile
    private var constructorRef: Constructor<PaginationModel<T>>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PaginationModel").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PaginationModel<T> {
        var data_: List<T>? = null
        var total: Int? = 0
        var next: Int? = null
        var nextToken: String? = null
        var allTotal: Int? = null
        var kolInfo: KolInfoModel? = null
        // Each property clears its bit once it has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 for any other name, whose name
            // and value are then skipped.
            when (reader.selectName(options)) {
                0 -> {
                    data_ = listOfTNullableAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "data_", "data", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "total", "total", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    next = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    nextToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    allTotal = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    kolInfo = nullableKolInfoModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six bits are cleared only when every field was read: -1 with bits 0 to 5 cleared is
        // -64. If only data and total came, bits 2 to 5 stay set and mask0 is -4.
        if (mask0 == -64) {
            // Every property was present, so the constructor is called directly
            return PaginationModel(
                data_ as List<T>,
                total as Int,
                next,
                nextToken,
                allTotal,
                kolInfo,
            )
        }
        // Missing properties take their defaults through the synthetic defaults constructor
        val localConstructor: Constructor<PaginationModel<T>> = this.constructorRef
            ?: (PaginationModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                KolInfoModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ) as Constructor<PaginationModel<T>>).also { this.constructorRef = it }
        // Each bit still set in the mask tells the defaults constructor to use that parameter's
        // declared default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            data_,
            total,
            next,
            nextToken,
            allTotal,
            kolInfo,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaginationModel<T>?) {
        // This adapter accepts only non-null values, so nullable uses must be wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // All six names are written in options order; for null values the nullable adapters write
        // a JSON null, which the writer drops together with its name unless serializeNulls is on.
        listOfTNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("next_offset")
        nullableIntAdapter.toJson(writer, value_.next)
        writer.name("next_id")
        nullableStringAdapter.toJson(writer, value_.nextToken)
        writer.name("all_total")
        nullableIntAdapter.toJson(writer, value_.allTotal)
        writer.name("kol_info")
        nullableKolInfoModelAdapter.toJson(writer, value_.kolInfo)
        writer.endObject()
    }
}
