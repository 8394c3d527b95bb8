package zm

import preferences.SettingsListener

/**
 * A screen part that follows the reader's options (ReaderSettings): told which of the theme, the
 * text and the layout changed, in the reader's order of the three.
 */
interface ReaderOptionObserver : SettingsListener {
    fun onOptionChanged(themeChanged: Boolean, textChanged: Boolean, layoutChanged: Boolean)

    override fun onSettingsChanged(typographyChanged: Boolean, layoutChanged: Boolean, themeChanged: Boolean) =
        onOptionChanged(themeChanged, typographyChanged, layoutChanged)
}
