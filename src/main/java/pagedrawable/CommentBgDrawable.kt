package pagedrawable

/**
 * The paragraph comment bubbles the reader page draws (normal, author and first-paragraph post):
 * the app's count and label badges.
 */
typealias CommentBgDrawable = badge.TextBadgeBase
