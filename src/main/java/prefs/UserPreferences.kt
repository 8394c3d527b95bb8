package prefs

/** The reader's section preferences by the package some callers import (see app.preferences). */
typealias UserPreferences = app.preferences.UserPreferences
