package app.framework.common.ui.reader_group

import prefs.PreferenceStore

/** When each of the reader's offers (by kind, 2 the Facebook login) was last shown, kept in the store's preferences. */
class PopupRecorder(val preferences: PreferenceStore) {
    fun lastShownTime(kind: Int): Long = preferences.getLong("reader_popup_shown_$kind")

    fun markShown(kind: Int) = preferences.putLong(System.currentTimeMillis(), "reader_popup_shown_$kind")
}
