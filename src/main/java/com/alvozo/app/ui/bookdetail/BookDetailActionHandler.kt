package com.alvozo.app.ui.bookdetail

import com.alvozo.app.ui.home.RecommendSensorData
import comment.Comment

/**
 * actionType 0 reports exposure for the "details" page. Any other type expects an Int and a
 * Comment, and a mismatch throws ClassCastException.
 */
class BookDetailActionHandler(private val fragment:BookDetailFragment, private val actionType:Int): functions.TwoArgCallback {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when(actionType){
            0->{
                val isFollow = p1 as Boolean
                val model =p2 as RecommendSensorData
                fragment.recommendViewModel.reportExposure(
                    isFollow,
                    "details",
                    model
                )
            }
            else->{
                val mediaId = p1 as Int
                val item = p2 as Comment

                // The comment action runs through runWithLogin instead of directly.
                fragment.runWithLogin(665, "details", PendingCommentAction(fragment,item, mediaId))
            }
        }
        return Unit
    }
}

// The controller's item-visible and reply callbacks under the name the detail fragment gives them.
typealias DetailControllerListener = BookDetailActionHandler
