/*
 * Adapts a three-argument function to one of three actions chosen by kind, casting the untyped
 * arguments for that action. Kind 0 and kind 1 send recommend or book exposure events through a
 * HomeFragment owner, and every other kind forwards a book click to a HomeController owner and
 * returns its result.
 */
package com.alvozo.app.ui.home

import app.model.Book
import app.model.StoreRecommend

class HomeFunctionDispatcher(
    private val owner: Any,
    private val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // The owner's class must match the kind, because each branch casts owner before use and a
        // mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                val fragment = owner as HomeFragment
                val recommendId = p1 as String
                // The Boolean is passed through as isVisible, and the page is always reported as
                // home.
                val isLocked = p2 as Boolean
                val position = p3 as Int
                fragment.exposureViewModel.trackRecommendExposure(
                    position = position,
                    recommendId = recommendId,
                    page = "home",
                    isVisible = isLocked
                )
                return Unit
            }
            1 -> {
                val fragment = owner as HomeFragment
                // The argument order differs from kind 0: the flag comes first here, then book id
                // and tag.
                val isLocked = p1 as Boolean
                val bookId = p2 as String
                val tag = p3 as String
                fragment.exposureViewModel.trackBookExposure(
                    bookId = bookId,
                    tag = tag,
                    isVisible = isLocked
                )
                return Unit
            }
            else -> {
                // Any kind other than 0 or 1, including negative values, lands here.
                val controller = owner as HomeController
                val book = p1 as Book
                val group = p2 as StoreRecommend
                val sensorData = p3 as ItemSensorData
                return controller.onBookClickedNoTag(
                    book = book,
                    group = group,
                    sensorData = sensorData
                )
            }
        }
    }
}
