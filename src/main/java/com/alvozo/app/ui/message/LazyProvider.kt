package com.alvozo.app.ui.message

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.alvozo.app.ui.search.hint.SearchRecommendAdapter
import com.alvozo.app.ui.search.result.SearchEmptyRecommendAdapter

/**
 * Lazy values that need no owner: 19 the recommendation adapter, 20 the empty-result
 * recommendation adapter, any other an Epoxy visibility tracker.
 */
class LazyProvider(private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            19 -> SearchRecommendAdapter()
            20 -> SearchEmptyRecommendAdapter()
            else -> EpoxyVisibilityTracker()
        }
    }
}
