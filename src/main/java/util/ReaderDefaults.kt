package util

import app.common.util.AppUtils
import app.theme.ReaderTheme
import preferences.ReaderSettings

/** Reader settings on [theme], with every option at its default. */
fun readerSettingsOf(theme: ReaderTheme): ReaderSettings = ReaderSettings(theme)

/**
 * The default reader settings CommonConfig makes at start: the values the reader falls back to for
 * options not saved yet, which it reads as AppUtils.defaultSettings.
 */
var secondary: ReaderSettings?
    get() = AppUtils.defaultSettings
    set(value) {
        AppUtils.defaultSettings = value
    }
