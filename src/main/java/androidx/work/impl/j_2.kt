package androidx.work.impl

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView

import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference

import org.json.JSONObject

// Runs one of several deferred tasks, selected by a_4, with up to four captured arguments.
class j_2(
    @JvmField val a_4: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d_3: Any?,
    @JvmField val e: Any?
) : Runnable {

    /**
     * The tag a_4 selects the case. Each case casts b, c, d_3 and e to the types it expects, so a
     * tag paired with the wrong arguments fails with a ClassCastException.
     */
    override fun run() {
        when (a_4) {
            // Every task read a library's internals; they stand in j_2Internals.kt, out of the build.
            else -> throw IllegalStateException("kind $a_4")
        }
    }
}
