/*
 * Wraps a FeedItem as a FeedbackItem, passing 1 to its constructor.
 */
package feedback

import app.model.FeedItem

data class Header(val feedback: FeedItem) : FeedbackItem(1)
