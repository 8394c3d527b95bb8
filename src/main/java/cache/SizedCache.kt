package cache

import androidx.collection.LruCache

/** A cache that keeps at most [maxSize] entries, dropping the least recently used first. */
class SizedCache(maxSize: Int) : LruCache<Any, Any>(maxSize)
