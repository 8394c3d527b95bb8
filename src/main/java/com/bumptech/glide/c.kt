package com.bumptech.glide

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.model.KolInfo
import app.model.Message
import app.model.Pagination
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel

/**
 * The app's own static helpers that the build merged into one class under this short name; this
 * holds the ones written so far.
 */
object c {
    /** Shows message to the user as a short toast. */
    @JvmStatic
    fun O(context: Context?, message: CharSequence?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Prints an ad pool level (10, 30 or 90) as its value class prints: "PoolLevel(value=90)". */
    @JvmStatic
    fun X(value: Int): String = "PoolLevel(value=$value)"

    /** The app's Message for a call's plain result: its code, description, message and reward. */
    @JvmStatic
    fun V(model: MessageModel): Message = Message(model.code, model.desc, model.message, model.rewardValue)

    /** A server cover as the app's Image; no cover gives an Image with neither picture. */
    @JvmStatic
    fun U(model: com.elritix.common.network.model.ImageModel?): com.elritix.domain.model.Image =
        model?.run { com.elritix.domain.model.Image(url, thumbUrl) } ?: com.elritix.domain.model.Image(null, null)

    /**
     * The app's Pagination for one page of a list: each item goes through mapper, the total, next
     * offset and all-total pass through, and the KOL entry becomes the app's KolInfo.
     */
    @JvmStatic
    fun W(model: PaginationModel<*>, mapper: (Any?) -> Any?): Pagination = Pagination(
        model.data.map { mapper(it) as Any },
        model.total,
        model.next,
        model.allTotal,
        model.kolInfo?.let { KolInfo(it.id, it.bookId, it.deepLink) }
    )

    /**
     * The deepest visible view of group under the point (x, y), in window coordinates; group itself
     * when none of its children is there, and null when the point is outside group.
     */
    @JvmStatic
    fun u(group: ViewGroup, x: Int, y: Int): View? {
        if (!contains(group, x, y)) return null
        for (i in group.childCount - 1 downTo 0) {
            val child = group.getChildAt(i)
            if (child.visibility != View.VISIBLE || !contains(child, x, y)) continue
            return if (child is ViewGroup) u(child, x, y) else child
        }
        return group
    }

    private fun contains(view: View, x: Int, y: Int): Boolean {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return x >= location[0] && x < location[0] + view.width && y >= location[1] && y < location[1] + view.height
    }
}
