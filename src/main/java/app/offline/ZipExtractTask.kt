/*
 * Extracts a downloaded package zip into its destination directory entry by entry. Afterwards it
 * deletes the zip and, if no entry failed, records the directory as the package's filePath.
 * Counting down the shared latch at the end is what lets PackageUpdateCallback's wait for all
 * downloads finish.
 */
package app.offline

import com.elritix.compontent.jsbridge.offline.util.ZipExtractor
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipFile
import kotlin.jvm.internal.Ref
import offline.OfflinePackageInfo

class ZipExtractTask(
    val zipFilePath: String,
    val destDirPath: String,
    val packageInfo: OfflinePackageInfo,
    val latch: CountDownLatch,
    val success: Ref.BooleanRef
) {
    @Throws(IOException::class)
    fun unzip() {
        // A path made only of whitespace gives null, and extraction is skipped.
        val srcFile = if (zipFilePath.all { Character.isWhitespace(it) }) null else File(zipFilePath)
        val destDir = if (destDirPath.all { Character.isWhitespace(it) }) null else File(destDirPath)

        var extracted = true
        if (srcFile != null && destDir != null) {
            val directories = arrayListOf<File>()
            ZipFile(srcFile).use { zipFile ->
                val entries = zipFile.entries()
                while (entries.hasMoreElements()) {
                    val zipEntry = entries.nextElement()

                    // 修复反斜杠问题
                    val zipEntryFixedName = zipEntry.name.replace("\\", "/")

                    // 检查目录遍历攻击
                    if (zipEntryFixedName.contains("../")) {
                        // Entries whose fixed name contains "../" are skipped rather than
                        // extracted and do not count as failures.
                        continue
                    }

                    // 解压文件
                    val createSuccess = ZipExtractor.extractEntry(
                        destDir,
                        directories,
                        zipFile,
                        zipEntry,
                        zipEntryFixedName
                    )
                    // The first failing entry stops extraction and marks the whole update
                    // unsuccessful through the shared flag.
                    if (!createSuccess) {
                        extracted = false
                        success.element = false
                        break
                    }
                }
            }
        }


        // 删除zip文件
        File(zipFilePath).delete()

        // 更新packageInfo
        if (extracted) {
            // On failure filePath stays unset, so PackageUpdateCallback leaves this package out of
            // the saved records.
            packageInfo.filePath = destDirPath
        }
        latch.countDown()
    }
}
