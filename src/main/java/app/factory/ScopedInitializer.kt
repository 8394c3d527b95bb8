package app.factory

import androidx.lifecycle.ViewModelProvider
import app.download.ReaderViewModelFactory
import app.preference.ReadingPreferenceFragment
import app.preference.ReadingPreferenceViewModel

/**
 * A screen's lazily made view model, scoped to its fragment; [kind] 19 is the reading preference
 * screen's (ReaderViewModelFactory kind 2).
 */
class ScopedInitializer(private val owner: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        19 -> ViewModelProvider(owner as ReadingPreferenceFragment, ReaderViewModelFactory(2))[ReadingPreferenceViewModel::class.java]
        else -> throw IllegalArgumentException("no view model for kind $kind")
    }
}
