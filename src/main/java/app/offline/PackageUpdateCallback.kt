/*
 * Handles the package-list response. It parses the list and compares each entry with the records
 * saved under "package_info" by model name and update time. It then downloads and extracts the
 * entries still pending, saves the records that ended with a file path, and deletes other entries
 * in the root directory. Downloads run in parallel, and this method waits on a second latch for
 * all of them before writing. Each early return and the normal end count down the outer latch,
 * which releases OfflinePackageManager.checkUpdate. success becomes true only when nothing was
 * pending or no extraction failed.
 */
package app.offline

import com.elritix.compontent.jsbridge.offline.net.HttpClient
import com.elritix.compontent.jsbridge.offline.util.FileUtils
import com.elritix.compontent.jsbridge.offline.util.JsonUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import offline.OfflinePackageInfo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PackageUpdateCallback(
    val manager: OfflinePackageManager,
    val latch: CountDownLatch,
    val success: Ref.BooleanRef
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        latch.countDown()
    }

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) {
            response.close()
            latch.countDown()
            return
        }
        val body = response.body
        if (body == null) {
            latch.countDown()
            return
        }

        // 解析新离线包版本信息
        val responseText = try {
            body.string()
        } catch (e: IOException) {
            e.printStackTrace()
            latch.countDown()
            return
        }
        var newPackages: List<OfflinePackageInfo>? = null
        try {
            newPackages = OfflinePackageManager.parsePackageList(manager, responseText)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (newPackages == null) {
            latch.countDown()
            return
        }

        // 按url去重
        val newPkgMap = newPackages.associateBy { it.url }
        val list = newPkgMap.values.toMutableList()

        // 读取配置
        val packageInfoJson = JsonUtils.getPreferences().getString("package_info", "")
        val localPkgList: List<OfflinePackageInfo> =
            if (!packageInfoJson.isNullOrEmpty()) {
                JsonUtils.parseItems(JSONArray(packageInfoJson), true)
            } else {
                ArrayList()
            }
        // Saved records are keyed the same way by modelName, and a later duplicate replaces an
        // earlier one.
        val localPkgMap = localPkgList.associateBy { it.modelName }
        for (pkg in list) {
            val localPkg = localPkgMap[pkg.modelName]
            if (localPkg != null) {
                // Example: a remote entry with updateTime 5 against a saved one with 5 and a
                // filePath reuses that path and is not downloaded. With a remote updateTime of 6
                // it keeps its own pendingUpgrade value and is fetched again.
                if (pkg.updateTime <= localPkg.updateTime) {
                    if (localPkg.filePath.isNullOrEmpty()) {
                        continue
                    }
                    pkg.pendingUpgrade = false
                    pkg.filePath = localPkg.filePath
                }
            }
        }

        // 筛选待更新的离线包
        val pendingList =
            mutableListOf<OfflinePackageInfo>()
        for (pkg in list) {
            if (pkg.pendingUpgrade) pendingList.add(pkg)
        }
        if (!pendingList.isEmpty()) {
            val allSuccess = Ref.BooleanRef()
            allSuccess.element = true
            // One count per pending package; ZipExtractTask.unzip counts it down once, so the
            // await below returns after every package has been handled.
            val countDownLatch = CountDownLatch(pendingList.size)
            for (packageInfo in pendingList) {
                val path =
                    OfflineConfig.rootDirPath + "/" + FileUtils.hashName(packageInfo.modelName + packageInfo.updateTime)
                val zipFilePath = "$path.zip"
                val taskCallBack = ZipExtractTask(zipFilePath, path, packageInfo, countDownLatch, allSuccess)
                val callback = androidx.work.impl.model.c(17, taskCallBack, zipFilePath)
                (manager.apiService.delegate as HttpClient).fetch(packageInfo.url, callback)
            }
            try {
                countDownLatch.await()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // allSuccess starts true and ZipExtractTask sets it false when an entry fails to
            // extract.
            success.element = allSuccess.element

            // 过滤已下载出错的配置
            val installInfoList =
                mutableListOf<OfflinePackageInfo>()
            // Only packages with a filePath are saved: reused local ones and those whose
            // extraction set it. A package that failed is therefore absent from the records and is
            // treated as new on the next check.
            for (pkg in newPackages) {
                if (!pkg.filePath.isNullOrEmpty()) installInfoList.add(pkg)
            }
            val packageInfoArray = JSONArray()
            for (pkg in installInfoList) {
                val item = JSONObject()
                item.put("update_time", pkg.updateTime)
                item.put("name", pkg.modelName)
                item.put("url", pkg.url)
                item.put("filePath", pkg.filePath)
                item.put("size", pkg.packageSize)
                packageInfoArray.put(item)
            }
            val editor = JsonUtils.getPreferences().edit()
            editor.putString("package_info", packageInfoArray.toString())
            editor.commit()

            // 删除文件夹中的废弃文件
            val installPkgPaths: List<String> =
                installInfoList.map { it.filePath ?: "" }.toList()
            val rootPath = OfflineConfig.rootDirPath
            val dir = File(rootPath)
            if (dir.exists() && dir.isDirectory) {
                val pkgFiles = dir.listFiles()
                if (pkgFiles != null && pkgFiles.isNotEmpty()) {
                    for (file in pkgFiles) {
                        // Anything in the root directory whose absolute path is not a saved
                        // package directory is removed, including directories of replaced
                        // versions.
                        if (!installPkgPaths.contains(file.absolutePath)) {
                            if (file.isFile) {
                                if (!file.delete()) {
                                    // When a deletion fails the method returns here, with success
                                    // already set and the saved records already written.
                                    latch.countDown()
                                    return
                                }
                            } else if (file.isDirectory) {
                                if (!FileUtils.deleteDir(file)) {
                                    latch.countDown()
                                    return
                                }
                            }
                        }
                    }
                }
                // File.delete on a directory succeeds only when it is empty, so the root stays in
                // place while packages are installed.
                dir.delete()
            }
        } else {
            // 没有更新包，实际check更新已经结束
            success.element = true
        }
        latch.countDown()
    }

}
