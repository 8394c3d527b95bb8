package io.ktor.util

import app.net.mime.LoadResult
import resource.Success

/**
 * The success step of the list requests (recommend 3, search results 5, PriteRix 6, tag details
 * 16, tag books 17), mapped before their error fallback: the mapped model becomes a successful
 * LoadResult holding it, the form their result subjects take.
 */
class d(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = LoadResult(Success, value)
}
