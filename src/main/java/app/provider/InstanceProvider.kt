package app.provider

import com.alvozo.app.ui.reading_preference.ReadingPrefersAdapter

/** Makes a screen's lazily built helper; [kind] 9 is the reading preference list's adapter. */
class InstanceProvider(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        9 -> ReadingPrefersAdapter()
        else -> throw IllegalArgumentException("no instance for kind $kind")
    }
}
