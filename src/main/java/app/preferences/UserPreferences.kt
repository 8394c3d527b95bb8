package app.preferences

import prefs.PreferenceStore

/**
 * The reader's chosen section (kept in the app's preferences under "section", 1 until one is
 * chosen), as the search requests send it.
 */
class UserPreferences {
    fun currentSection(): Int = PreferenceStore.getInstance().getInt(1, "section")

    fun preferredSection(): Int = currentSection()
}
