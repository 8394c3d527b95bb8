package androidx.work.impl.utils

import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import java.util.concurrent.Callable

/**
 * Small background tasks under the short name their callers give them; [kind] picks the job:
 * 6 clears Glide's disk cache (the settings screen's "clear cache", off the main thread as Glide
 * requires), 7 hands back the value it was given (the value a completed save passes on).
 */
class g_2(private val target: Any?, private val kind: Int) : Callable<Any?> {
    private val context = (target as? Fragment)?.context?.applicationContext

    override fun call(): Any? = when (kind) {
        6 -> context?.let { Glide.get(it).clearDiskCache() }
        else -> target
    }
}
