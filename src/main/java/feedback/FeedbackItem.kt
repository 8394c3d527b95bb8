package feedback

/**
 * One row of a feedback conversation; type is its view type: 1 the feedback itself, 2 a staff
 * reply, 3 the user's follow-up.
 */
abstract class FeedbackItem(val type: Int)
