package storage

import com.tencent.mmkv.MMKV

/**
 * The ad records (link shows, clicks) kept as JSON strings by key. [holder] is what the owner
 * hands in beside the store: the ad API, or the Moshi that reads the records.
 */
class AdClickRecordDao(@JvmField var holder: Any?) {

    fun save(key: String, json: String) {
        MMKV.defaultMMKV().encode(key, json)
    }

    companion object {
        /** The record saved under [key], or "" when there is none. */
        @JvmStatic
        fun read(key: String): String = MMKV.defaultMMKV().decodeString(key) ?: ""
    }
}
