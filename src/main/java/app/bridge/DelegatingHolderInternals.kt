package app.bridge

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.view.View
import androidx.compose.ui.text.font.h_2
import androidx.compose.ui.text.font.y_2
import androidx.compose.ui.text.font.z_2
import androidx.core.view.g0_2
import androidx.media3.common.FlagSet.Builder as l_2
import com.facebook.FacebookSdk
import holder.ValueHolder
import tracking.TrackerClient

/**
 * Library internals that sat in DelegatingHolder: Ktor CIO's char tree (its root constructor and
 * search), the kind constructor (a media3 flag builder, Facebook's access-token preferences, and by
 * default Compose's platform typeface loader), AndroidX Core's keyboard controller (the View
 * constructor) and Compose's platform font resolve. Nothing in the app constructs or calls them, so
 * this file stays out of the build.
 */
class DelegatingHolderInternals {

    @JvmField
    val db: Any?

    constructor(root: io.ktor.http.cio.internals.a) {
        db = root
    }

    constructor(kind: Int) {
        // Kinds 7, 11, 13 and 22 each get their own value. Any other kind gets y_2 on SDK 28 and
        // up, or TrackerClient(3) below 28.
        db = when (kind) {
            7 -> l_2()
            11 -> HashMap<Any?, Any?>()
            13 -> {
                val sharedPreferences: SharedPreferences = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
                sharedPreferences
            }
            22 -> ArrayList<Any?>()
            else -> if (Build.VERSION.SDK_INT >= 28) y_2() else TrackerClient(3)
        }
    }

    constructor(view: View) {
        // On SDK 30 and up, the view is attached to the g0_2 wrapper; below 30 it is held in an
        // ValueHolder.
        db = if (Build.VERSION.SDK_INT >= 30) {
            g0_2(view).also { it.b = view }
        } else ValueHolder(view)
    }

    fun resolve(request: z_2): androidx.compose.ui.text.font.b0_2? {
        val family = request.a
        // Only requests with a null family or an h_2 family are resolved here; all others get
        // null.
        if (family == null || family is h_2) {
            val typeface = (db as androidx.compose.ui.text.font.x_2).d(request.b, request.c)
            return androidx.compose.ui.text.font.b0_2(typeface)
        }
        return null
    }

    companion object {
        @JvmStatic
        fun search(
            holder: DelegatingHolder,
            sequence: io.ktor.http.cio.internals.b_2,
            fromIndex: Int,
            toIndex: Int,
            stopPredicate: (Char, Int) -> Boolean
        ): List<*> {
            // An empty sequence throws even when fromIndex equals toIndex.
            if (sequence.g == 0) {
                throw IllegalArgumentException("Couldn't search in char tree for empty string")
            }
            var node = holder.db as io.ktor.http.cio.internals.a
            var index = fromIndex
            // This walks one child per character from fromIndex. A stop character ends the walk
            // early, and a missing child means no match. When fromIndex >= toIndex, the root's
            // list is returned.
            while (index < toIndex) {
                val ch = sequence[index]
                if (stopPredicate(ch, ch.code)) {
                    break
                }
                node = node.d[ch.code] ?: return emptyList<Any?>()
                index++
            }
            return node.b
        }

    }
}
