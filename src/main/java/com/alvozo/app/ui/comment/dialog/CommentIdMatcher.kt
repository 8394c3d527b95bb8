/*
 * Tests whether a Comment has the captured comment's id and returns the Boolean as Any?. Every
 * kind runs the same comparison, and a value that is not a Comment throws ClassCastException.
 */
package com.alvozo.app.ui.comment.dialog

import comment.Comment

class CommentIdMatcher(
    @JvmField val comment: Comment,
    @JvmField val kind: Int
) : Function1<Any?, Any?>
{
    override fun invoke(value: Any?): Any?
    {
        when (this.kind)
        {
            0 -> return (value as Comment).id == comment.id
            1 -> return (value as Comment).id == comment.id
            2 -> return (value as Comment).id == comment.id
            else -> return (value as Comment).id == comment.id
        }
    }
}
