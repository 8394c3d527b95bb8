/*
 * Wraps a FeedDetailReply as a FeedbackItem, passing 2 to its constructor.
 */
package feedback

import app.model.FeedDetailReply

data class Reply(val reply: FeedDetailReply) : FeedbackItem(2)
