/*
 * Turns a JSON object into a UserVipOwnerModel and back for Moshi. Four shared adapters, one each
 * for String, Boolean, Long and Int, serve all nineteen properties. fromJson seeds a local per
 * property, lets selectName pick which local each key fills, skips unknown keys and calls the
 * constructor once the object closes. toJson writes all nineteen keys in the options order. The
 * options table and the when branches share one index order, so adding or moving a property means
 * changing both together.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes UserVipOwnerModel field by field under the JSON names below. A key absent from
 * the JSON leaves its property at the default; an explicit null for a non-null property throws.
 */
class UserVipOwnerModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserVipOwnerModel>() {
    /**
     * Position here is the index selectName returns: "desc" is 0, "vipType" 11, "avatar" 18. Each
     * number must match its branch in fromJson, or a value lands in the wrong local.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "opening", "expiryTime", "autoRenewing", "skuId", "purchaseToken", "platform", "memberH5", "memberPrivilegeH5", "memberDesc", "vipDesc", "vipType", "isHasActive", "subscript", "vipPausedStatus", "pausedAutoResumeTime", "vipLevel", "vipTime", "avatar")

    /**
     * Shared by the ten String properties. The "desc" argument only names the property in the
     * error Moshi raises if it cannot supply an adapter, and the same holds for the other three
     * adapters.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    /**
     * The boxed Boolean type gives an adapter that returns null for a JSON null instead of
     * failing, so the elvis in fromJson can report the property by name; the Long and Int adapters
     * below work the same way.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "opening")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "expiryTime")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "vipType")

    override fun fromJson(reader: JsonReader): UserVipOwnerModel {
        // These starting values mirror the constructor defaults, so a key the server leaves out
        // keeps that default. If a default in UserVipOwnerModel changes, the matching local must
        // change too.
        var desc: String = ""
        var opening: Boolean = false
        var expiryTime: Long = 0L
        var autoRenewing: Boolean = false
        var skuId: String = ""
        var purchaseToken: String = ""
        var platform: String = ""
        var memberH5: String = ""
        var memberPrivilegeH5: String = ""
        var memberDesc: String = ""
        var vipDesc: String = ""
        var vipType: Int = 0
        var isHasActive: Boolean = false
        var subscript: String = ""
        var vipPausedStatus: Int = 0
        var pausedAutoResumeTime: Long = 0L
        var vipLevel: Int = 0
        var vipTime: Long = 0L
        var avatar: String = ""
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"vipType":2,"opening":true,"extra":1} gives index 11, then 1, then -1. The
            // result has vipType 2 and opening true, "extra" is skipped, and the other seventeen
            // properties keep their defaults.
            when (reader.selectName(options)) {
                // A JSON null here throws the JsonDataException from Util.unexpectedNull, which
                // names the property, the JSON key and the reader's path; the same applies to
                // every branch below.
                0 -> desc = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("desc", "desc", reader)
                1 -> opening = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("opening", "opening", reader)
                2 -> expiryTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expiryTime", "expiryTime", reader)
                3 -> autoRenewing = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("autoRenewing", "autoRenewing", reader)
                4 -> skuId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("skuId", "skuId", reader)
                5 -> purchaseToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("purchaseToken", "purchaseToken", reader)
                6 -> platform = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("platform", "platform", reader)
                7 -> memberH5 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("memberH5", "memberH5", reader)
                8 -> memberPrivilegeH5 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("memberPrivilegeH5", "memberPrivilegeH5", reader)
                9 -> memberDesc = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("memberDesc", "memberDesc", reader)
                10 -> vipDesc = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vipDesc", "vipDesc", reader)
                11 -> vipType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vipType", "vipType", reader)
                12 -> isHasActive = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isHasActive", "isHasActive", reader)
                13 -> subscript = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subscript", "subscript", reader)
                14 -> vipPausedStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vipPausedStatus", "vipPausedStatus", reader)
                15 -> pausedAutoResumeTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pausedAutoResumeTime", "pausedAutoResumeTime", reader)
                16 -> vipLevel = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vipLevel", "vipLevel", reader)
                17 -> vipTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vipTime", "vipTime", reader)
                18 -> avatar = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                else -> {
                    // For a -1 the key's name is still unread, so it is skipped before its value;
                    // without both skips the reader would fall out of step with the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property is passed by name, so the constructor's own defaults are never used here;
        // the locals above stand in for them.
        return UserVipOwnerModel(
            desc = desc,
            opening = opening,
            expiryTime = expiryTime,
            autoRenewing = autoRenewing,
            skuId = skuId,
            purchaseToken = purchaseToken,
            platform = platform,
            memberH5 = memberH5,
            memberPrivilegeH5 = memberPrivilegeH5,
            memberDesc = memberDesc,
            vipDesc = vipDesc,
            vipType = vipType,
            isHasActive = isHasActive,
            subscript = subscript,
            vipPausedStatus = vipPausedStatus,
            pausedAutoResumeTime = pausedAutoResumeTime,
            vipLevel = vipLevel,
            vipTime = vipTime,
            avatar = avatar,
        )
    }

    override fun toJson(writer: JsonWriter, value: UserVipOwnerModel?) {
        // The signature allows null only to match JsonAdapter; a null model fails here rather than
        // being written as a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all nineteen keys in the options order, defaults included, so an empty string or
        // a zero goes out as such rather than being left out.
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("opening")
        booleanAdapter.toJson(writer, value.opening)
        writer.name("expiryTime")
        longAdapter.toJson(writer, value.expiryTime)
        writer.name("autoRenewing")
        booleanAdapter.toJson(writer, value.autoRenewing)
        writer.name("skuId")
        stringAdapter.toJson(writer, value.skuId)
        writer.name("purchaseToken")
        stringAdapter.toJson(writer, value.purchaseToken)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("memberH5")
        stringAdapter.toJson(writer, value.memberH5)
        writer.name("memberPrivilegeH5")
        stringAdapter.toJson(writer, value.memberPrivilegeH5)
        writer.name("memberDesc")
        stringAdapter.toJson(writer, value.memberDesc)
        writer.name("vipDesc")
        stringAdapter.toJson(writer, value.vipDesc)
        writer.name("vipType")
        intAdapter.toJson(writer, value.vipType)
        writer.name("isHasActive")
        booleanAdapter.toJson(writer, value.isHasActive)
        writer.name("subscript")
        stringAdapter.toJson(writer, value.subscript)
        writer.name("vipPausedStatus")
        intAdapter.toJson(writer, value.vipPausedStatus)
        writer.name("pausedAutoResumeTime")
        longAdapter.toJson(writer, value.pausedAutoResumeTime)
        writer.name("vipLevel")
        intAdapter.toJson(writer, value.vipLevel)
        writer.name("vipTime")
        longAdapter.toJson(writer, value.vipTime)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserVipOwnerModel)"
}
