/*
 * Reads and writes BindAccountModel, whose only property is the account list. Each element goes
 * through the AccountItemModel adapter that Moshi supplies for List<AccountItemModel>. An object
 * with no "accounts" key, such as {}, yields an empty list, while "accounts": null throws.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes BindAccountModel field by field under the JSON names below. A key absent from
 * the JSON leaves its property at the default; an explicit null for a non-null property throws.
 */
class BindAccountModelJsonAdapter(moshi: Moshi) : JsonAdapter<BindAccountModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accounts")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi builds a list adapter that reads
     * each entry as an AccountItemModel rather than a raw map.
     */
    private val listAccountItemModelAdapter: JsonAdapter<List<AccountItemModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AccountItemModel::class.java), emptySet(), "accounts")

    override fun fromJson(reader: JsonReader): BindAccountModel {
        var accounts: List<AccountItemModel> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accounts = listAccountItemModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accounts", "accounts", reader)
                else -> {
                    // Unknown keys are consumed, name and value alike, so the loop can move on to
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BindAccountModel(
            accounts = accounts,
        )
    }

    override fun toJson(writer: JsonWriter, value: BindAccountModel?) {
        // A null model is rejected before anything is written, so the writer is never left with a
        // half-open object.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accounts")
        listAccountItemModelAdapter.toJson(writer, value.accounts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BindAccountModel)"
}
