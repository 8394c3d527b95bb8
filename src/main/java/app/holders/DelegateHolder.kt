package app.holders

import prefs.PreferenceStore

/**
 * Holds one shared object for its callers ([delegate]) and reads the reader's section, whose
 * index keys per-section caches.
 */
class DelegateHolder(@JvmField val delegate: Any?) {
    fun getSectionIndex(): Int = PreferenceStore.getInstance().getInt(1, "section")
}
