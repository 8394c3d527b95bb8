package com.elritix.data

import okhttp3.ResponseBody

/**
 * A repository's step on a stream, [kind] picking it: 4 reads the shelf sync's answer
 * (bookshelf.sync's raw body) as its text; any other kind passes its value on. The shelf pull's steps
 * are [BookshelfSyncFunction]'s.
 */
open class RepositoryFunction(val repository: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        4 -> (value as ResponseBody).use { it.string() }
        else -> value
    }
}
