package app.theme

/** The fourth of the reader's page themes; the catalog draws its rows for it (isThemeFour). */
open class ThemeFour(id: String, background: Int, text: Int, accent: Int) :
    ReaderTheme(id, background, text, accent, false)
