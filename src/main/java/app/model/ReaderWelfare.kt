package app.model

/**
 * Data class: instances with equal deepLink and isOpen compare equal.
 */
data class ReaderWelfare(
    val deepLink: String,
    val isOpen: Boolean
)
