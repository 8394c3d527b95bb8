package hyphenation

/** The languages the line breaker can hyphenate, by their two-letter codes. */
enum class Language(val code: String) {
    DE("de"),
    EN("en"),
    ES("es"),
    FR("fr"),
    ID("id"),
    PT("pt"),
    RU("ru"),
    TH("th"),
}
