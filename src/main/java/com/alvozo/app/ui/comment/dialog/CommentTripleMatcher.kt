/*
 * Tests whether a Comment's id equals the triple's second element read as an Int, for either kind.
 * A non-Number element or a non-Comment value throws ClassCastException.
 */
package com.alvozo.app.ui.comment.dialog

import comment.Comment

class CommentTripleMatcher(
    @JvmField val triple: Triple<*, *, *>,
    @JvmField val kind: Int
) : Function1<Any?, Any?>
{
    override fun invoke(value: Any?): Any?
    {
        when (this.kind)
        {
            0 -> return (value as Comment).id == (this.triple.second as Number).toInt()
            else -> return (value as Comment).id == (this.triple.second as Number).toInt()
        }
    }
}
