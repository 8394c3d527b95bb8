/*
 * Holds the offline package's SharedPreferences, opened lazily in private mode from
 * OfflineConfig.CONTEXT, and turns a JSONArray of package entries into OfflinePackageInfo objects.
 */
package com.elritix.compontent.jsbridge.offline.util

import android.content.Context
import android.content.SharedPreferences
import app.offline.OfflineConfig
import offline.OfflinePackageInfo
import org.json.JSONArray
import org.json.JSONException

object JsonUtils {
    //sp存储文件名
    private const val SP_FILE_NAME = "sp_h5_offline"
    /**
     * OfflineConfig.CONTEXT must already be set when sharedPreferences or getPreferences() is
     * first read, because the lazy block reads it at that moment.
     */
    private val sharedPreferencesDelegate =
        lazy {
            OfflineConfig.CONTEXT.getSharedPreferences(
                SP_FILE_NAME, Context
                    .MODE_PRIVATE
            )
        }
    val sharedPreferences: SharedPreferences by sharedPreferencesDelegate

    fun getPreferences(): SharedPreferences = sharedPreferences

    fun parseItems(
        jsonArray: JSONArray,
        withFilePath: Boolean
    ): ArrayList<OfflinePackageInfo> {
        val infoList = ArrayList<OfflinePackageInfo>()
        try {
            for (i in 0 until jsonArray.length()) {
                val jsonItem = jsonArray.getJSONObject(i)
                // filePath is read, and so required, only when withFilePath is true; otherwise it
                // is null.
                val offlinePackageInfo = OfflinePackageInfo(
                    updateTime = jsonItem.getInt("update_time"),
                    modelName = jsonItem.getString("name"),
                    url = jsonItem.getString("url"),
                    packageSize = jsonItem.getLong("size"),
                    filePath = if (withFilePath) jsonItem.getString("filePath") else null
                )
                infoList.add(offlinePackageInfo)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return infoList
    }

}
