package diskcache

import androidx.work.impl.model.y_2
import cachekeys.CacheKey
import java.io.File

/** A cache of files by key: the file of a key (null when absent), storing one, and clearing all. */
interface FileCache {
    fun get(id: CacheKey): File?

    fun put(id: CacheKey, token: y_2)

    fun clear()
}
