/*
 * Runs one offline-package update check synchronously. It starts the package-list request, blocks
 * the calling thread on a latch until PackageUpdateCallback counts it down, then rebuilds
 * OfflineFileIndex from the root directory when the stored "package_enable" flag is 1.
 * parsePackageList is what the callback uses to read the response and store that flag.
 */
package app.offline

import com.elritix.compontent.jsbridge.offline.net.HttpClient
import com.elritix.compontent.jsbridge.offline.util.JsonUtils
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import offline.OfflinePackageInfo
import org.json.JSONException
import org.json.JSONObject

class OfflinePackageManager {
    var updating: Boolean = false
    val apiService: HttpClient = HttpClient(HttpClient())


    /**
     * check update
     */
    fun checkUpdate(): Boolean {
        // A second call made while one is running returns false at once rather than waiting.
        if (updating) {
            return false
        }
        updating = true
        val isSuccessFul = Ref.BooleanRef()
        val latch = CountDownLatch(1)

        val task = PackageUpdateCallback(this, latch, isSuccessFul)
        (apiService.delegate as HttpClient).fetch("${OfflineConfig.baseUrl}v1/offline_package.top_resource", task)
        try {
            latch.await()
        } catch (ex: InterruptedException) {
            ex.printStackTrace()
        }

        //遍历建路径索引
        OfflineFileIndex.pathIndex.clear()
        if (JsonUtils.getPreferences().getInt("package_enable", 0) == 1) {
            System.currentTimeMillis()
            OfflineFileIndex.indexFiles(File(OfflineConfig.rootDirPath))
            System.currentTimeMillis()
        }


        updating = false
        return isSuccessFul.element
    }

    companion object {
        // 解析离线包列表，code不为200时返回null
        @Throws(JSONException::class)
        fun parsePackageList(manager: OfflinePackageManager, response: String): List<OfflinePackageInfo>? {
            val root = JSONObject(response)
            val code = root.getInt("code")
            // getString throws JSONException when "desc" is absent, so such a response fails
            // parsing even with code 200.
            root.getString("desc")
            if (code == 200) {
                val data = root.getJSONObject("data")
                val enable = data.getInt("enable")
                val items = data.getJSONArray("items")
                val editor = JsonUtils.getPreferences().edit()
                editor.putInt("package_enable", enable)
                editor.commit()

                val list = JsonUtils.parseItems(items, false)
                return list
            } else {
                return null
            }
        }
    }
}
