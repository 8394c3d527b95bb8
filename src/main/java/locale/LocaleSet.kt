package locale

/** Compose's locale list (category 1: the library class under the callers' name). */
typealias LocaleSet = androidx.compose.ui.text.intl.LocaleList

/** Compose's locale (category 1). */
typealias LocaleEntry = androidx.compose.ui.text.intl.Locale
