/*
 * Converts the ranking page's tabs between JSON and RankingTabListModel, using a list adapter for
 * RankingTabModel that Moshi resolves when this adapter is built. fromJson matches each key by its
 * index in options in a single pass. toJson always writes the one key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes RankingTabListModel field by field under the JSON names below. A key absent
 * from the JSON leaves its property at the default; an explicit null for a non-null property
 * throws.
 */
class RankingTabListModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingTabListModel>() {
    /**
     * selectName maps "list" to 0, so the branches below must follow the order of names listed
     * here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listRankingTabModelAdapter: JsonAdapter<List<RankingTabModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RankingTabModel::class.java), emptySet(), "list")

    override fun fromJson(reader: JsonReader): RankingTabListModel {
        // Left empty when the key is absent, so {} yields no tabs.
        var list: List<RankingTabModel> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The last "list" key wins. A JSON null throws JsonDataException, naming the
                // property and the path.
                0 -> list = listRankingTabModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list", "list", reader)
                else -> {
                    // An unknown key has both its name and its value consumed, so the next hasNext
                    // check starts at a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RankingTabListModel(
            list = list,
        )
    }

    override fun toJson(writer: JsonWriter, value: RankingTabListModel?) {
        // Refuses null because this adapter handles only the non-null type.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listRankingTabModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RankingTabListModel)"
}
