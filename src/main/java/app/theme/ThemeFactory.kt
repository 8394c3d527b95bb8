package app.theme

import android.graphics.Color

/** The reader's colour themes by the id the settings save ("theme_id"); an unknown id gives the light theme. */
object ThemeFactory {
    val themes = listOf(
        ReaderTheme(),
        ReaderTheme(
            "default.night",
            Color.parseColor("#FF1E1E1E"),
            Color.parseColor("#FFB0B0B0"),
            Color.parseColor("#FF707070"),
            true
        ),
    )

    fun themeFor(id: String): ReaderTheme = themes.firstOrNull { it.id == id } ?: themes[0]

    fun load(id: String): ReaderTheme = themeFor(id)
}
