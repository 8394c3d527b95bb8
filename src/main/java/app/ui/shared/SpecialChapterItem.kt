package app.ui.shared

/**
 * A chapter item that is not a chapter of the book's text (a cover, an unlock or an error page).
 * Showing one does not count as a chapter change.
 */
abstract class SpecialChapterItem<T> : ResultProvider()
