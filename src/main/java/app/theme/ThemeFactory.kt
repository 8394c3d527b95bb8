package app.theme

import android.graphics.Color

/** The reader's colour themes by the id the settings save ("theme_id"); an unknown id gives the light theme. */
object ThemeFactory {
    val themes = listOf(
        ReaderTheme(),
        ReaderTheme(
            "night_theme",
            Color.parseColor("#FF1E1E1E"),
            Color.parseColor("#FFB0B0B0"),
            Color.parseColor("#FF707070"),
            true
        ),
        // The settings panel's day themes by their buttons' keys (ReaderSettingView.themeIds), page colours as its font bar shows them.
        ReaderTheme("theme.1", Color.parseColor("#FFF1E8D7")),
        ReaderTheme("theme.2", Color.parseColor("#FFF3D89C"), Color.parseColor("#FF454545"), Color.parseColor("#80000000")),
        ReaderTheme("theme.3", Color.parseColor("#FFF0D0DE"), Color.parseColor("#FF3A342B"), Color.parseColor("#80000000")),
        ReaderTheme("theme.4", Color.parseColor("#FFFFFFFF")),
        ReaderTheme("theme.5", Color.parseColor("#FFB3D4B4")),
    )

    fun themeFor(id: String): ReaderTheme = themes.firstOrNull { it.id == id } ?: themes[0]

    fun load(id: String): ReaderTheme = themeFor(id)
}
