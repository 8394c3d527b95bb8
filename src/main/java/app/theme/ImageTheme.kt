package app.theme

/** A reader theme whose page is a picture rather than a plain colour; the catalog and bookmark lists draw their rows for it. */
open class ImageTheme(id: String, background: Int, text: Int, accent: Int) :
    ReaderTheme(id, background, text, accent, false)
