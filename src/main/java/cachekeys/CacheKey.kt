package cachekeys

/** The key a FileCache stores a file under. */
interface CacheKey
