/*
 * Reads and writes ConfigModel as a JSON object with seven keys, several of which differ from the
 * Kotlin property names. fromJson collects each recognised key into a local and clears one mask
 * bit per property. When all seven keys are present it calls the plain constructor. Otherwise it
 * passes the mask to a cached reflective constructor, which replaces every unread property with
 * ConfigModel's declared default. toJson always emits all seven keys, using the JSON names.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigModel>() {

    /**
     * Volatile cache for the defaults constructor. It is filled on the first body that lacks a key
     * and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigModel>? = null

    /**
     * The position in this list is the index that selectName returns, so it must stay in step with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pr2",
        "guessYouLikeType",
        "autoTurnPageNum",
        "adsMove",
        "forcedAds",
        "kpAdsYc",
        "pr3Open"
    )

    private val personalizedConfigModelAdapter: JsonAdapter<PersonalizedConfigModel> =
        moshi.adapter(PersonalizedConfigModel::class.java, emptySet(), "pr2")

    /**
     * This single Int adapter serves guessYouLikeType, autoTurnPageNum, adsMove and
     * homeForYouSwitch.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "guessYouLikeType")

    /**
     * Built as the parameterized type List<ForceAdModel>, so each array element is decoded by the
     * ForceAdModel adapter.
     */
    private val listOfForceAdModelAdapter: JsonAdapter<List<ForceAdModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ForceAdModel::class.java),
            emptySet(),
            "forceAd"
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "hotOpenAppAdDelay")

    override fun fromJson(reader: JsonReader): ConfigModel {
        var pr2: PersonalizedConfigModel? = null
        // The primitive-backed locals start at 0 or 0L rather than null because they reach
        // primitive constructor parameters even when their key is absent. pr2 and forceAd are
        // references and may stay null there.
        var guessYouLikeType: Int? = 0
        var autoTurnPageNum: Int? = 0
        var adsMove: Int? = 0
        var forceAd: List<ForceAdModel>? = null
        var hotOpenAppAdDelay: Long? = 0L
        var homeForYouSwitch: Int? = 0
        // Bits still set mark properties absent from the JSON, left to their defaults
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pr2 = personalizedConfigModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pr2", "pr2", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    guessYouLikeType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "guessYouLikeType",
                        "guessYouLikeType",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    autoTurnPageNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "autoTurnPageNum",
                        "autoTurnPageNum",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    adsMove = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adsMove",
                        "adsMove",
                        reader
                    )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // The error names both the property forceAd and the JSON key forcedAds, so a
                    // null in the response can be traced to its key.
                    forceAd = listOfForceAdModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("forceAd", "forcedAds", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    hotOpenAppAdDelay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hotOpenAppAdDelay",
                        "kpAdsYc",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    homeForYouSwitch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "homeForYouSwitch",
                        "pr3Open",
                        reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with bits 0 to 6 cleared, which means every key was read.
        if (mask0 == -128) {
            return ConfigModel(
                pr2 = pr2 as PersonalizedConfigModel,
                guessYouLikeType = guessYouLikeType as Int,
                autoTurnPageNum = autoTurnPageNum as Int,
                adsMove = adsMove as Int,
                forceAd = forceAd as List<ForceAdModel>,
                hotOpenAppAdDelay = hotOpenAppAdDelay as Long,
                homeForYouSwitch = homeForYouSwitch as Int
            )
        }
        // Example: a body holding only "pr2" and "kpAdsYc" gives -1 & ~1 & ~0x20 = -34. The
        // constructor then supplies guessYouLikeType 1, autoTurnPageNum 3, adsMove 0, an empty
        // forceAd list and homeForYouSwitch 0.
        val localConstructor = constructorRef
            ?: ConfigModel::class.java.getDeclaredConstructor(
                PersonalizedConfigModel::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The arguments follow the signature above: the seven properties, then the mask, then null
        // in the marker slot.
        return localConstructor.newInstance(
            pr2,
            guessYouLikeType,
            autoTurnPageNum,
            adsMove,
            forceAd,
            hotOpenAppAdDelay,
            homeForYouSwitch,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfigModel?) {
        // A null value is rejected; nullable use needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written under their JSON names, not the property names, so the output can
        // be read back by fromJson.
        writer.beginObject()
        writer.name("pr2")
        personalizedConfigModelAdapter.toJson(writer, value.pr2)
        writer.name("guessYouLikeType")
        intAdapter.toJson(writer, value.guessYouLikeType)
        writer.name("autoTurnPageNum")
        intAdapter.toJson(writer, value.autoTurnPageNum)
        writer.name("adsMove")
        intAdapter.toJson(writer, value.adsMove)
        writer.name("forcedAds")
        listOfForceAdModelAdapter.toJson(writer, value.forceAd)
        writer.name("kpAdsYc")
        longAdapter.toJson(writer, value.hotOpenAppAdDelay)
        writer.name("pr3Open")
        intAdapter.toJson(writer, value.homeForYouSwitch)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfigModel)"
}
