/*
 * Walks a directory tree depth-first and maps the hashed name of each regular file to its absolute
 * path, for lookups after an update.
 */
package app.offline

import com.elritix.compontent.jsbridge.offline.util.FileUtils
import java.io.File
import java.util.HashMap

object OfflineFileIndex {
    val pathIndex = HashMap<String, String>()

    fun indexFiles(file: File) {
        if (file.exists()) {
            if (file.isDirectory) {
                val listFiles = file.listFiles()
                if (listFiles != null) {
                    for (subFile in listFiles) {
                        indexFiles(subFile)
                    }
                }
            } else if (file.isFile) {
                // Files whose names hash alike overwrite each other, so the last one visited wins.
                pathIndex[FileUtils.hashName(file.name)] = file.absolutePath
            }
        }
    }
}
