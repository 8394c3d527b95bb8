package app.book.query

/** A platform locale as the language tag Compose's public Locale constructor takes. */
fun LocaleItem(locale: java.util.Locale): String = locale.toLanguageTag()
