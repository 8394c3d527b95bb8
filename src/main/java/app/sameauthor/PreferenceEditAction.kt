package app.sameauthor

import android.content.SharedPreferences
import preferences.ReaderSettings

/**
 * Writes the reader's options into the "reader_option" preferences, under the keys the reader
 * reads them back from when it opens (ReaderFragmentProvider kind 16), with the theme's id.
 * [kind] only tells the call sites apart.
 */
class PreferenceEditAction(val settings: ReaderSettings, val kind: Int) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putInt("primary_font_size", settings.primaryFontSize)
            .putInt("secondary_font_size", settings.secondaryFontSize)
            .putInt("margin_top", settings.marginTop)
            .putInt("margin_start", settings.marginStart)
            .putInt("margin_end", settings.marginEnd)
            .putInt("margin_bottom", settings.marginBottom)
            .putInt("line_space_extra", settings.lineSpaceExtra)
            .putInt("paragraph_space_extra", settings.paragraphSpaceExtra)
            .putFloat("paragraph_space_multi", settings.paragraphSpaceMulti)
            .putInt("header_margin_top", settings.headerMarginTop)
            .putInt("header_margin_bottom", settings.headerMarginBottom)
            .putInt("margin_top_extra", settings.marginTopExtra)
            .putBoolean("indent", settings.indent)
            .putBoolean("justify", settings.justify)
            .putString("restoreTheme", settings.restoreTheme)
            .putString("lang", settings.lang.value)
            .putString("theme_id", settings.theme.themeId())
    }
}
