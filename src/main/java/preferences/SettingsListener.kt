package preferences

/** Told when the reader's settings change: the text's look, the page layout or the theme. */
interface SettingsListener {
    fun onSettingsChanged(typographyChanged: Boolean, layoutChanged: Boolean, themeChanged: Boolean)
}
