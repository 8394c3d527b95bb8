/*
 * Wraps a FeedItem as a FeedbackItem, passing 3 to its constructor.
 */
package feedback

import app.model.FeedItem

data class UserReply(val userReply: FeedItem) : FeedbackItem(3)
